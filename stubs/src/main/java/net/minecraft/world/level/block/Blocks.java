// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = new Block(BlockBehaviour.Properties.of()) {
        @Override
        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.empty();
        }
    };
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
}
