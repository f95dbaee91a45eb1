package de.galvito.prismtorch.event;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.permission.PermissionAPI;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;
import net.neoforged.neoforge.server.permission.nodes.PermissionTypes;

/**
 * Permission nodes for {@code /prismtorch} via the NeoForge PermissionAPI:
 *
 * <ul>
 *   <li>{@link #INFO}: {@code /prismtorch}, {@code /prismtorch info} and {@code /prismtorch update}
 *       (default grants all players).</li>
 *   <li>{@link #SHOW}: {@code /prismtorch show} (default grants all players).</li>
 *   <li>{@link #ADMIN}: {@code /prismtorch reload} and {@code /prismtorch update notify}
 *       (default denies players).</li>
 * </ul>
 *
 * {@link #has} treats a failing permission lookup as "allowed", and
 * non-player sources always pass.
 */
public final class PrismPermissions {
    private PrismPermissions() {}

    public static final PermissionNode<Boolean> INFO =
            new PermissionNode<>("prismtorch", "command.info", PermissionTypes.BOOLEAN,
                    (player, uuid, context) -> true);
    public static final PermissionNode<Boolean> SHOW =
            new PermissionNode<>("prismtorch", "command.show", PermissionTypes.BOOLEAN,
                    (player, uuid, context) -> true);
    public static final PermissionNode<Boolean> ADMIN =
            new PermissionNode<>("prismtorch", "command.admin", PermissionTypes.BOOLEAN,
                    (player, uuid, context) -> player == null);

    public static void gather(PermissionGatherEvent.Nodes event) {
        event.addNodes(INFO, SHOW, ADMIN);
    }

    /** True if the player holds the admin node. */
    public static boolean isAdmin(ServerPlayer player) {
        // This check fails closed: any error from the lookup gives false.
        try {
            return PermissionAPI.getPermission(player, ADMIN);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /** Command gate: server-side players only, console/rcon always True. */
    public static boolean has(CommandSourceStack src, PermissionNode<Boolean> node) {
        // Console, rcon and command blocks have no ServerPlayer entity, so they always pass.
        if (!(src.getEntity() instanceof ServerPlayer player)) return true;
        try {
            return PermissionAPI.getPermission(player, node);
        } catch (Throwable ignored) {
            // Unlike isAdmin, the command gate fails open.
            return true; // lookup failed: commands stay open
        }
    }
}
