package de.galvito.prismtorch;

import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.reg.Registration;

import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Boots the mod once per test run inside the stand-in host, with a client, and starts a server whose
 * first player plays at that client. Each test class works in its own area of the overworld.
 */
public final class TestHost {
    private TestHost() {}

    public static final MinecraftServer SERVER;
    public static final ServerLevel LEVEL;
    /** The player at the client. */
    public static final ServerPlayer PLAYER;

    static {
        // Nothing listens there: no test reaches the real update address.
        System.setProperty("prismtorch.updateUrl", "http://127.0.0.1:9/update.json");
        try {
            ModLoader.load(Dist.CLIENT);
            SERVER = new MinecraftServer(Files.createTempDirectory("prismtorch"));
            SERVER.start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        LEVEL = SERVER.overworld();
        PLAYER = join("Steve");
    }

    /** Loads this class, and so boots the host, once. */
    public static void boot() {
    }

    public static ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(SERVER, LEVEL, name, UUID.randomUUID());
        SERVER.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Uses the category's torch item on the given face of a stone block set at pos. */
    public static InteractionResult placeTorch(PrismCategory cat, BlockPos pos, Direction face) {
        LEVEL.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        return Registration.TORCH_ITEMS.get(cat).get().useOn(new UseOnContext(LEVEL, PLAYER, pos, face));
    }
}
