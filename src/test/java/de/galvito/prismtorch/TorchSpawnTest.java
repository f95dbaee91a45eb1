/*
 * Places torches with TestHost.placeTorch and checks spawn blocking by posting FinalizeSpawnEvent
 * directly and reading isSpawnCancelled. Three entity types registered under vanilla ids, with
 * monster, creature and misc categories, serve as the mobs. Each test works in its own x area and
 * removes its torches and config changes in finally. MasterPanelTest reuses the types and helpers
 * through static imports.
 */
package de.galvito.prismtorch;

import static de.galvito.prismtorch.TestHost.*;
import static de.galvito.prismtorch.core.PrismCategory.*;
import static org.junit.jupiter.api.Assertions.*;

import de.galvito.prismtorch.block.*;
import de.galvito.prismtorch.core.*;
import de.galvito.prismtorch.reg.Registration;

import java.nio.file.*;
import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/** Jobs 2, 3, 4 and 18: torches are placed and tracked, and cancel spawns by category, mask and config. */
class TorchSpawnTest {
    /**
     * Registered when the class loads, so they already exist when MasterPanelTest first reaches
     * them through its static import.
     */
    static final EntityType<Mob> ZOMBIE = type("zombie", MobCategory.MONSTER);
    static final EntityType<Mob> COW = type("cow", MobCategory.CREATURE);
    static final EntityType<Mob> VILLAGER = type("villager", MobCategory.MISC);

    static EntityType<Mob> type(String id, MobCategory category) {
        // register returns the type that was passed in, so the unchecked cast only restores its
        // generic type.
        return (EntityType<Mob>) BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(id), new EntityType<>(category));
    }

    /** Whether the spawn is cancelled; x and z are those of the torch's block, z offset by dz. */
    static boolean cancelled(EntityType<Mob> type, int x, double y, double dz, EntitySpawnReason reason) {
        // The spawn is placed at the block centre (+0.5) on x and z, and y is used as given. With
        // dz = 63, for example, the spawn is at z 63.5, which is 63 blocks from a torch centred at
        // z 0.5.
        return NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(new Mob(type, LEVEL), LEVEL, x + 0.5, y, dz + 0.5, reason)).isSpawnCancelled();
    }

    static boolean natural(EntityType<Mob> type, int x, double y, double dz) {
        return cancelled(type, x, y, dz, EntitySpawnReason.NATURAL);
    }

    @Test
    void torchesArePlacedOnFloorsAndWallsAndTracked() {
        // The standing torch goes on top of stone at y 64. The wall torch goes on the east face of
        // stone one block west of it, so it faces EAST.
        BlockPos standing = new BlockPos(1000, 65, 0), wall = new BlockPos(1011, 64, 0);
        placeTorch(HOSTILE, standing.below(), Direction.UP);
        placeTorch(ANIMALS, wall.relative(Direction.WEST), Direction.EAST);
        assertSame(Registration.TORCH_BLOCKS.get(HOSTILE).get(), LEVEL.getBlockState(standing).getBlock());
        assertSame(Registration.WALL_BLOCKS.get(ANIMALS).get(), LEVEL.getBlockState(wall).getBlock());
        assertEquals(Direction.EAST, LEVEL.getBlockState(wall).getValue(PrismWallTorchBlock.FACING));
        // A radius of 0 around a torch's own position finds exactly that torch, paired with its
        // category.
        assertEquals(List.of(Map.entry(standing, HOSTILE)), PrismTorchManager.getNearby(LEVEL, standing, 0));
        assertEquals(List.of(Map.entry(wall, ANIMALS)), PrismTorchManager.getNearby(LEVEL, wall, 0));

        // A removed torch is no longer counted; nothing holds one above or beside air, and none hangs under a block.
        LEVEL.removeBlock(standing, false);
        LEVEL.removeBlock(wall, false);
        // Removing the stone under the standing torch leaves air where both test placements below
        // aim.
        LEVEL.removeBlock(standing.below(), false);
        var item = Registration.TORCH_ITEMS.get(HOSTILE).get();
        // Placing upward onto air fails, and so does placing eastward from the same air block.
        assertEquals(InteractionResult.FAIL, item.useOn(new UseOnContext(LEVEL, PLAYER, standing.below(), Direction.UP)));
        assertEquals(InteractionResult.FAIL, item.useOn(new UseOnContext(LEVEL, PLAYER, standing.below(), Direction.EAST)));
        // Using the DOWN face of stone fails, because neither block variant hangs under a block.
        assertEquals(InteractionResult.FAIL, placeTorch(HOSTILE, new BlockPos(1020, 64, 0), Direction.DOWN));
        // The removed torches are no longer tracked, even within 30 blocks.
        assertEquals(List.of(), PrismTorchManager.getNearby(LEVEL, standing, 30));
    }

    @Test
    void categoryTorchCancelsItsGroupInsideItsCylinder() {
        placeTorch(HOSTILE, new BlockPos(2000, 64, 0), Direction.UP); // centre y 65.5, radius 64, vertical 32
        try {
            // dz 63 is inside radius 64, and y 97.5 is exactly 65.5 + 32, so both are cancelled.
            // In the next line, dz 65 is outside, and y 98 (32.5 above the centre) is outside.
            assertTrue(natural(ZOMBIE, 2000, 65, 63) && natural(ZOMBIE, 2000, 97.5, 0));
            assertFalse(natural(COW, 2000, 65, 0) || natural(ZOMBIE, 2000, 65, 65) || natural(ZOMBIE, 2000, 98, 0));
            // Spawns from spawn items are never cancelled. Spawner spawns are cancelled only while
            // the spawner switch is on.
            assertFalse(cancelled(ZOMBIE, 2000, 65, 0, EntitySpawnReason.SPAWN_ITEM_USE));
            assertTrue(cancelled(ZOMBIE, 2000, 65, 0, EntitySpawnReason.SPAWNER));
            PrismConfig.BLOCK_SPAWNERS.set(false);
            assertFalse(cancelled(ZOMBIE, 2000, 65, 0, EntitySpawnReason.SPAWNER));
        } finally {
            PrismConfig.BLOCK_SPAWNERS.set(true);
            LEVEL.removeBlock(new BlockPos(2000, 65, 0), false);
        }
    }

    @Test
    void masterTorchCancelsByItsMask() {
        BlockPos master = new BlockPos(3000, 65, 0);
        placeTorch(MASTER, master.below(), Direction.UP); // radius 96
        try {
            // dz 90 is inside the master radius of 96 for all three kinds of mob, while dz 97 is
            // outside.
            assertTrue(natural(ZOMBIE, 3000, 65, 90) && natural(COW, 3000, 65, 90) && natural(VILLAGER, 3000, 65, 90));
            assertFalse(natural(ZOMBIE, 3000, 65, 97));
            ((PrismTorchBlockEntity) LEVEL.getBlockEntity(master)).toggleCategory(HOSTILE);
            // After HOSTILE is toggled off, both the zombie and the misc-category villager spawn,
            // while the cow is still cancelled.
            assertFalse(natural(ZOMBIE, 3000, 65, 90) || natural(VILLAGER, 3000, 65, 90));
            assertTrue(natural(COW, 3000, 65, 90));
        } finally {
            LEVEL.removeBlock(master, false);
        }
    }

    @Test
    void serverConfigFileSetsRangesAndSwitches() throws Exception {
        placeTorch(HOSTILE, new BlockPos(4000, 64, 0), Direction.UP);
        placeTorch(ANIMALS, new BlockPos(4100, 64, 0), Direction.UP);
        // Writes a server config TOML into a new server directory. Starting a server on that
        // directory loads it into the shared PrismConfig.
        Path dir = Files.createTempDirectory("prismtorch");
        Files.createDirectories(dir.resolve("serverconfig"));
        Files.writeString(dir.resolve("serverconfig/prismtorch-server.toml"),
                "general.blockSpawnerSpawns = false\nradius.hostile.radius = 0\nradius.animals.verticalRadius = 2\n");
        try {
            // Before the file is loaded, the default animal vertical radius covers y 68, which is
            // 2.5 above the centre at 65.5.
            assertTrue(natural(COW, 4100, 68, 0));
            new MinecraftServer(dir).start();
            // Once the file is loaded, spawner spawns are allowed, a hostile radius of 0 turns the
            // hostile torch off, and a vertical radius of 2 leaves y 68 outside.
            assertFalse(PrismConfig.BLOCK_SPAWNERS.get() || natural(ZOMBIE, 4000, 65, 0) || natural(COW, 4100, 68, 0));
            // y 67.5 is exactly 2 above the centre, so the vertical edge counts as inside. The
            // unset horizontal animal radius stays at its default of 48.
            assertTrue(natural(COW, 4100, 67.5, 0));
            assertEquals(48, PrismConfig.radius(ANIMALS));
        } finally {
            // Resets the shared config to its defaults for the later tests.
            config(null, null);
            LEVEL.removeBlock(new BlockPos(4000, 65, 0), false);
            LEVEL.removeBlock(new BlockPos(4100, 65, 0), false);
        }
    }
}
