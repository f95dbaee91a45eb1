/*
 * Registers the Brigadier /prismtorch command tree and implements its handlers. Each branch checks
 * a PrismPermissions node in requires, so a source without it cannot run that branch. Bare
 * /prismtorch and info list every category's configured radius and vertical reach plus the spawner
 * flag. show toggles the particle view through PrismShow, reload reruns PrismUpdate.check and then
 * prints the same listing, update reports PrismUpdate's state, and update notify writes the
 * notification flag into PrismConfig. Handlers return 1 on success and 0 when show comes from a
 * non-player.
 */
package de.galvito.prismtorch.event;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.core.PrismConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** {@code /prismtorch} with several subcommands. */
public final class PrismCommands {
    private PrismCommands() {}

    public static void register(RegisterCommandsEvent event) {
        // Children sit below the root, whose requires checks INFO, so each subcommand needs INFO
        // as well as its own node; for example reload needs both INFO and ADMIN.
        event.getDispatcher().register(
            Commands.literal("prismtorch")
                .requires(s -> PrismPermissions.has(s, PrismPermissions.INFO)) // base command gate
                .executes(PrismCommands::info)
                .then(Commands.literal("info")
                    .requires(s -> PrismPermissions.has(s, PrismPermissions.INFO))
                    .executes(PrismCommands::info))
                .then(Commands.literal("show")
                    .requires(s -> PrismPermissions.has(s, PrismPermissions.SHOW))
                    .executes(PrismCommands::show))
                .then(Commands.literal("reload")
                    .requires(s -> PrismPermissions.has(s, PrismPermissions.ADMIN))
                    .executes(PrismCommands::reload))
                .then(Commands.literal("update")
                    .requires(s -> PrismPermissions.has(s, PrismPermissions.INFO))
                    .executes(PrismCommands::updateStatus)
                    .then(Commands.literal("notify")
                        .requires(s -> PrismPermissions.has(s, PrismPermissions.ADMIN))
                        .then(Commands.argument("enabled", BoolArgumentType.bool())
                            .executes(PrismCommands::updateNotify))))
        );
    }

    /**
     * Prints a header, one line per category in enum order, and the spawner flag, reading all
     * values live from PrismConfig.
     */
    private static int info(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        src.sendSuccess(() -> Component.translatable("command.prismtorch.info.header"), false);
        for (PrismCategory c : PrismCategory.values()) {
            int r = PrismConfig.radius(c);
            int v = PrismConfig.vertical(c);
            // The id, radius and vertical reach fill the translation's arguments, e.g. hostile,
            // 64, 32 at the default values.
            MutableComponent line = Component.translatable("command.prismtorch.info.line", c.getId(), r, v);
            // A radius of 0 disables the category, so the line gets an extra off marker.
            if (r == 0) line = line.append(Component.translatable("command.prismtorch.info.off"));
            // line is reassigned above, so the supplier lambda needs this effectively final copy.
            Component out = line;
            // false keeps each line from being broadcast to other operators.
            src.sendSuccess(() -> out, false);
        }
        src.sendSuccess(() -> Component.translatable("command.prismtorch.info.spawners",
                PrismConfig.BLOCK_SPAWNERS.get()), false);
        return 1;
    }

    private static int show(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        // Console and other non-entity sources have no ServerPlayer, so they get a failure and 0.
        if (!(src.getEntity() instanceof ServerPlayer player)) {
            src.sendFailure(Component.translatable("command.prismtorch.players_only"));
            return 0;
        }
        // toggle returns the new state; when on, the message carries the 20-second duration.
        boolean on = PrismShow.toggle(player);
        src.sendSuccess(() -> on
                ? Component.translatable("command.prismtorch.show.on", PrismShow.DURATION_SECONDS)
                : Component.translatable("command.prismtorch.show.off"), false);
        return 1;
    }

    private static int reload(CommandContext<CommandSourceStack> ctx) {
        // Re-runs the update check and prints the current settings.
        PrismUpdate.check();
        // true broadcasts the reload notice to operators, unlike the info lines that follow.
        ctx.getSource().sendSuccess(() -> Component.translatable("command.prismtorch.reloaded"), true);
        // Returns info's result, so a successful reload yields 1.
        return info(ctx);
    }

    /** Shows the update status and (when one is available) the download link. */
    private static int updateStatus(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        // Both branches show the current version; only the available branch also shows the newer
        // version and the homepage link.
        if (PrismUpdate.isAvailable()) {
            src.sendSuccess(() -> Component.translatable("update.prismtorch.available",
                    PrismUpdate.latest(), PrismUpdate.current()), false);
            src.sendSuccess(() -> Component.translatable("update.prismtorch.link",
                    PrismUpdate.homepage()), false);
        } else {
            src.sendSuccess(() -> Component.translatable("update.prismtorch.uptodate",
                    PrismUpdate.current()), false);
        }
        return 1;
    }

    /** Toggles the in game join notification at runtime. */
    private static int updateNotify(CommandContext<CommandSourceStack> ctx) {
        boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
        // Changes the value at runtime, which PrismCommands does not read itself; the join notice
        // checks the flag.
        PrismConfig.UPDATE_NOTIFY.set(enabled);
        // true broadcasts the change to operators.
        ctx.getSource().sendSuccess(() -> Component.translatable(enabled
                ? "command.prismtorch.notify.on"
                : "command.prismtorch.notify.off"), true);
        return 1;
    }
}
