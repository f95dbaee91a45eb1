// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }

    @Override
    public Level getLevel() { return this; }

    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T options, boolean overrideLimiter,
            boolean alwaysShow, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Always records it and returns true, while Minecraft's skips far players and returns
        // false.
        player.particles.add(new Particle(options, x, y, z));
        return true;
    }
}
