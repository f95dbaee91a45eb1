// Stand-in for Minecraft's ContainerLevelAccess: the level and position a menu belongs to.
package net.minecraft.world.inventory;

import java.util.function.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * A record here; the game's ContainerLevelAccess is an interface.
 */
public record ContainerLevelAccess(Level level, BlockPos pos) {
    public static ContainerLevelAccess create(Level level, BlockPos pos) { return new ContainerLevelAccess(level, pos); }

    public void execute(BiConsumer<Level, BlockPos> action) {
        if (level != null) action.accept(level, pos);
    }

    public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T defaultValue) {
        return level == null ? defaultValue : function.apply(level, pos);
    }
}
