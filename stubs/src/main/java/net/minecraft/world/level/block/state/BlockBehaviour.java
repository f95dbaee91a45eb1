// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Always the outline shape; the game's gives an empty one for blocks without collision.
        return getShape(state, level, pos, context);
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }

    /** Strength, light, sound and push reaction: the stand-in does not use them. */
    public static class Properties {
        public static Properties of() { return new Properties(); }

        public Properties strength(float strength) { return this; }

        public Properties strength(float destroyTime, float explosionResistance) { return this; }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { return this; }

        public Properties sound(SoundType soundType) { return this; }

        public Properties pushReaction(PushReaction pushReaction) { return this; }
    }
}
