package de.galvito.prismtorch.block;

import de.galvito.prismtorch.core.PrismCategory;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The prism torch on a wall: same category, block entity and particles as the standing one. */
public class PrismWallTorchBlock extends PrismTorchBlock {

    /** Points out of the wall face the torch was placed on. */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /** The 4x4 post against the wall behind it, 10 high, keyed by FACING. */
    private static final Map<Direction, VoxelShape> SHAPES = Map.of(
            Direction.NORTH, Block.box(6, 3, 12, 10, 13, 16),
            Direction.SOUTH, Block.box(6, 3, 0, 10, 13, 4),
            Direction.WEST, Block.box(12, 3, 6, 16, 13, 10),
            Direction.EAST, Block.box(0, 3, 6, 4, 13, 10));

    public PrismWallTorchBlock(PrismCategory category, BlockBehaviour.Properties props) {
        super(category, props);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) {
        return SHAPES.get(s.getValue(FACING));
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // The block behind must have a sturdy face towards the torch.
        Direction facing = state.getValue(FACING);
        BlockPos behind = pos.relative(facing.getOpposite());
        return level.getBlockState(behind).isFaceSturdy(level, behind, facing);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Only a side face gives a wall torch; it faces away from that face's block.
        Direction face = ctx.getClickedFace();
        return face.getAxis().isHorizontal() ? defaultBlockState().setValue(FACING, face) : null;
    }
}
