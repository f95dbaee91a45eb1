// Stand-in for Minecraft's ServerLevelAccessor.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
    /** Typed Level here (the game's gives ServerLevel), so the mod's "instanceof ServerLevel" compiles on Java 17. */
    Level getLevel();
}
