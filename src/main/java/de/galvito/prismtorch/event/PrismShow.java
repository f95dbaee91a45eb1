package de.galvito.prismtorch.event;

import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.core.PrismConfig;
import de.galvito.prismtorch.core.PrismTorchManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Particle based visualization of the torch ranges ({@code /prismtorch show}).
 *
 * Every range is drawn as a ring of its horizontal radius at torch height,
 * plus one ring at the top and one at the bottom of the vertical reach, all in
 * the category color. Particles are sent only to the viewing player. It lasts
 * {@value DURATION_SECONDS} seconds and turns itself off afterwards.
 *
 * Only a capped number of nearby torches is drawn per pass.
 */
public final class PrismShow {
    private PrismShow() {}

    /** Length of one activation; after that viewers switch off automatically. */
    public static final int DURATION_SECONDS = 20;

    /**
     * 20 seconds at 20 ticks per second is 400 ticks.
     */
    private static final int DURATION_TICKS = DURATION_SECONDS * 20;
    /** Redraw interval in ticks. */
    private static final int INTERVAL = 10;
    /** Only torches within this distance of the viewer are drawn. */
    private static final int SEARCH_RANGE = 48;
    /** Hard cap on the amount of torches drawn per viewer per pass. */
    private static final int MAX_TORCHES = 8;

    /** Viewers that ran {@code /prismtorch show}, mapped to their expiry tick. */
    private static final Map<UUID, Long> ENABLED = new ConcurrentHashMap<>();
    /**
     * This counts server ticks since start, not game time, so expiry is independent of any one
     * level's clock.
     */
    private static long tick = 0;

    /** Toggles the visualization for the player. Returns the new state. */
    public static boolean toggle(ServerPlayer player) {
        UUID id = player.getUUID();
        // A viewer already listed is removed and reported off. Otherwise it is added with a fresh
        // expiry.
        if (ENABLED.remove(id) != null) return false;
        ENABLED.put(id, tick + DURATION_TICKS);
        return true;
    }

    public static void onServerTick(ServerTickEvent.Post event) {
        tick++;
        // tick still advances when nobody is viewing, so expiries set later stay relative to the
        // real count.
        if (ENABLED.isEmpty() || tick % INTERVAL != 0) return;
        MinecraftServer server = event.getServer();
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            Long expiry = ENABLED.get(p.getUUID());
            if (expiry == null) continue;
            // The check runs only every 10 ticks, so switch-off can lag expiry by up to one
            // interval.
            if (tick > expiry) {
                ENABLED.remove(p.getUUID());
                p.sendSystemMessage(Component.translatable("command.prismtorch.show.auto_off"));
                continue;
            }
            drawFor(p);
        }
    }

    private static void drawFor(ServerPlayer viewer) {
        ServerLevel level = viewer.level();
        BlockPos center = viewer.blockPosition();
        int drawn = 0;
        // The order comes from getNearby's map iteration. Which 8 torches are drawn when more are
        // in range is not defined here.
        for (var e : PrismTorchManager.getNearby(level, center, SEARCH_RANGE)) {
            if (drawn >= MAX_TORCHES) break;
            // Only drawn rings count toward the cap, so disabled categories do not use up slots.
            if (drawRing(viewer, level, e.getKey(), e.getValue())) drawn++;
        }
    }

    /** @return true if the ring was actually drawn (not disabled via radius 0). */
    private static boolean drawRing(ServerPlayer viewer, ServerLevel level, BlockPos pos, PrismCategory cat) {
        int r = PrismConfig.radius(cat);
        if (r <= 0) return false;
        int vr = PrismConfig.vertical(cat);
        double cx = pos.getX() + 0.5;
        double cy = pos.getY() + 0.5;
        double cz = pos.getZ() + 0.5;
        DustParticleOptions dust = new DustParticleOptions(cat.getColor(), 1.5f);
        // The point count is clamped to 32..90. Example: r = 10 gives 20, raised to 32. r = 64
        // gives 128, cut to 90.
        int points = Math.max(32, Math.min(90, r * 2));
        for (int i = 0; i < points; i++) {
            double ang = 2 * Math.PI * i / points;
            double x = cx + Math.cos(ang) * r;
            double z = cz + Math.sin(ang) * r;
            // Three rings per point means up to 270 particles per torch, and up to 2160 per viewer
            // every 10 ticks.
            level.sendParticles(viewer, dust, true, true, x, cy, z, 1, 0, 0, 0, 0);
            level.sendParticles(viewer, dust, true, true, x, cy + vr, z, 1, 0, 0, 0, 0);
            level.sendParticles(viewer, dust, true, true, x, cy - vr, z, 1, 0, 0, 0, 0);
        }
        return true;
    }
}
