/*
 * Runs /prismtorch through TestHost.run, which returns what a player was told, and
 * TestHost.console, which returns what the server printed. The server, level and player are shared
 * with the other test classes, so each test undoes its config changes and removes its blocks in
 * finally. The shared player joined as a non-operator, and the permission checks rely on that.
 */
package de.galvito.prismtorch;

import static de.galvito.prismtorch.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import de.galvito.prismtorch.core.*;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.core.*;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.permission.PermissionAPI;

/** Jobs 8, 9, 10, 12 and 13: the /prismtorch commands, their gates and the range display. */
class CommandsTest {

    /**
     * Advances the shared server one tick at a time. This lets the range display emit particles
     * and later run out.
     */
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.tickServer();
    }

    @Test
    void infoListsEveryCategoryAndMarksOffOnes() {
        // A warden radius of 0 makes the info output mark that line "(off)" and leaves the other
        // lines unchanged.
        config("radius.warden.radius", 0);
        try {
            String info = run(PLAYER, "prismtorch info");
            // Eleven lines: the header, one line per category, and the spawner switch.
            assertEquals(11, info.lines().count());
            assertTrue(info.startsWith("PrismTorch ranges:\nhostile: radius 64, vertical 32\n"), info);
            assertTrue(info.contains("\nwarden: radius 0, vertical 48 (off)\nguardian: radius 48, vertical 24\n"), info);
            assertTrue(info.endsWith("\nBlock spawner spawns: true"), info);
            // A bare /prismtorch prints the same text as info.
            assertEquals(info, run(PLAYER, "prismtorch"));
        } finally {
            config(null, null);
        }
    }

    @Test
    void showDrawsRingsForItsPlayerAndTurnsOff() {
        // The torch is placed on top of stone at y 64, so it stands at y 65. Both players stand 40
        // blocks away along z.
        placeTorch(PrismCategory.HOSTILE, new BlockPos(6000, 64, 0), Direction.UP);
        PLAYER.setPos(6000, 65, 40);
        // A second non-operator at the same spot checks that the rings are drawn only for the
        // player who ran show.
        ServerPlayer other = join("Alex", false);
        other.setPos(6000, 65, 40);
        try {
            assertEquals("Showing torch ranges for 20 seconds.", run(PLAYER, "prismtorch show"));
            tick(10);
            assertTrue(PLAYER.particles.stream().allMatch(p -> ((DustParticleOptions) p.options()).color() == 0xFF5A2D));
            // The rings appear at three heights: the centre at 65.5, plus and minus the hostile
            // vertical radius of 32, which gives 33.5, 65.5 and 97.5.
            assertEquals(Set.of(33.5, 65.5, 97.5), PLAYER.particles.stream().map(p -> p.y()).collect(Collectors.toSet()));
            assertTrue(other.particles.isEmpty());

            // A second show toggles the display off instead of restarting it.
            assertEquals("Torch ranges hidden.", run(PLAYER, "prismtorch show"));
            PLAYER.particles.clear();
            tick(10);
            assertTrue(PLAYER.particles.isEmpty());

            run(PLAYER, "prismtorch show");
            // 410 ticks is more than the 20 seconds (400 ticks at 20 per second), so the display
            // ends by itself and tells the player.
            tick(410);
            assertTrue(told(PLAYER).endsWith("Torch range display ended."));
            PLAYER.particles.clear();
            tick(10);
            assertTrue(PLAYER.particles.isEmpty());
            assertEquals("Only players can use this command.\n", console("prismtorch show"));
        } finally {
            SERVER.getPlayerList().remove(other);
            // Only the torch at y 65 is removed. The stone under it stays.
            LEVEL.removeBlock(new BlockPos(6000, 65, 0), false);
        }
    }

    @Test
    void reloadAndNotifyRunForTheConsole() {
        // Reload prints its confirmation followed by the same ranges text as info.
        assertTrue(console("prismtorch reload").startsWith("PrismTorch reloaded.\nPrismTorch ranges:\nhostile: radius 64"));
        try {
            assertEquals("Update notices on join are off.\n", console("prismtorch update notify false"));
            assertFalse(PrismConfig.UPDATE_NOTIFY.get());
        } finally {
            PrismConfig.UPDATE_NOTIFY.set(true);
        }
    }

    @Test
    void permissionNodesGateThePlayersCommands() {
        // For a non-operator the gated subcommands behave as unknown commands rather than failing
        // with a permission message, and the notify flag stays true.
        assertEquals("Unknown or incomplete command: prismtorch reload", run(PLAYER, "prismtorch reload"));
        assertEquals("Unknown or incomplete command: prismtorch update notify false", run(PLAYER, "prismtorch update notify false"));
        assertTrue(PrismConfig.UPDATE_NOTIFY.get());
        assertEquals("Unknown or incomplete command: prismtorch bogus\n", console("prismtorch bogus"));
        // "maybe" fails Brigadier's boolean argument parsing before the command runs.
        assertTrue(console("prismtorch update notify maybe").startsWith("Invalid boolean"));
        assertEquals(Set.of("prismtorch:command.info", "prismtorch:command.show", "prismtorch:command.admin"),
                PermissionAPI.getRegisteredNodes().stream().map(n -> n.getNodeName()).collect(Collectors.toSet()));
    }
}
