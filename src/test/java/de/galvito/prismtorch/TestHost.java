package de.galvito.prismtorch;

import com.electronwill.nightconfig.core.Config;

import de.galvito.prismtorch.core.*;
import de.galvito.prismtorch.reg.Registration;

import java.io.*;
import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Boots the mod once inside the stand-in host, with a client whose player is PLAYER. Each test class has its own area. */
public final class TestHost {
    private TestHost() {}

    public static final MinecraftServer SERVER;
    public static final ServerLevel LEVEL;
    public static final ServerPlayer PLAYER;
    /** Nothing listens there: no test reaches the real update address. */
    public static final String NO_UPDATE_SERVER = "http://127.0.0.1:9/update.json";

    static {
        System.setProperty("prismtorch.updateUrl", NO_UPDATE_SERVER);
        try {
            ModLoader.load(Dist.CLIENT);
            SERVER = new MinecraftServer(Files.createTempDirectory("prismtorch"));
            SERVER.start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        LEVEL = SERVER.overworld();
        PLAYER = join("Steve", false);
    }

    public static void boot() {
    }

    /** A new player joins, as an operator when op. */
    public static ServerPlayer join(String name, boolean op) {
        ServerPlayer player = new ServerPlayer(SERVER, LEVEL, name, UUID.randomUUID());
        if (op) SERVER.getPlayerList().op(player);
        SERVER.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** The config with one value set (none for a null path), the rest at their defaults. */
    public static void config(String path, Object value) {
        Config config = Config.inMemory();
        if (path != null) config.set(path, value);
        PrismConfig.SPEC.acceptConfig(config);
    }

    /** Runs the command as the player; what it was told, a line a message. */
    public static String run(ServerPlayer player, String command) {
        player.messages.clear();
        SERVER.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return told(player);
    }

    public static String told(ServerPlayer player) {
        return String.join("\n", player.messages.stream().map(Component::getString).toList());
    }

    /** Runs the command as the console; what it printed. */
    public static String console(String command) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            SERVER.getCommands().performPrefixedCommand(SERVER.createCommandSourceStack(), command);
        } finally {
            System.setOut(stdout);
        }
        return out.toString();
    }

    /** Uses the category's torch item on a face of a stone block set at pos. */
    public static InteractionResult placeTorch(PrismCategory cat, BlockPos pos, Direction face) {
        LEVEL.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        return Registration.TORCH_ITEMS.get(cat).get().useOn(new UseOnContext(LEVEL, PLAYER, pos, face));
    }
}
