/*
 * Defines a torch-like block whose category decides its particle colour. It is a small non-solid
 * pillar that survives only on a block whose top centre can support it, and it creates a
 * PrismTorchBlockEntity at its position. On client animation ticks it sometimes puts out smoke and
 * always puts out three dust particles near the flame head. Master-category torches take their
 * colour from the game time, so their colour can change over time.
 */
package de.galvito.prismtorch.block;

import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.core.PrismTorchLike;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The prism torch block. Particle colour comes from its {@link PrismCategory}. */
public class PrismTorchBlock extends Block implements EntityBlock, PrismTorchLike {

    /**
     * Spans 6 to 10 on x and z and 0 to 10 in height, in sixteenths of a block, which gives a
     * 4x10x4 pillar centred in the block.
     */
    private static final VoxelShape SHAPE = Block.box(6, 0, 6, 10, 10, 10);
    private final PrismCategory category;

    public PrismTorchBlock(PrismCategory category, BlockBehaviour.Properties props) {
        super(props);
        this.category = category;
    }

    @Override
    public PrismCategory getCategory() {
        return category;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        double x = pos.getX() + 0.5;
        // 0.82 of a block sits above the shape's 10/16 (0.625) top, so particles appear just over
        // the pillar.
        double y = pos.getY() + 0.82;
        double z = pos.getZ() + 0.5;
        // faint smoke + coloured dust around the flame head
        if (random.nextInt(2) == 0) {
            double sx = (random.nextDouble() - 0.5) * 0.22;
            double sz = (random.nextDouble() - 0.5) * 0.22;
            level.addParticle(ParticleTypes.SMOKE, x + sx, y + 0.05, z + sz, 0, 0.012, 0);
        }
        // Master torches ask PrismCategory for a colour from the current game time, so their hue
        // can change from tick to tick. Other categories use their fixed colour.
        int col = this.category.isMaster() ? PrismCategory.masterColor(level.getGameTime()) : this.category.getColor();
        for (int i = 0; i < 3; i++) {
            double jx = (random.nextDouble() - 0.5) * 0.24;
            double jz = (random.nextDouble() - 0.5) * 0.24;
            // Each dust particle starts up to 0.16 above y, with a horizontal jitter of ±0.12
            // (0.24 wide), and rises at 0.022 per tick with scale 1.4.
            level.addParticle(new DustParticleOptions(col, 1.4f), x + jx, y + random.nextDouble() * 0.16, z + jz, 0, 0.022, 0);
        }
    }

    @Override
    protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) {
        return SHAPE;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) {
        // The empty collision shape lets entities pass through the torch, while getShape still
        // supplies its outline.
        return Shapes.empty();
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Checks the UP face of the block below, so the torch can no longer survive once that
        // support is removed.
        return Block.canSupportCenter(level, pos.below(), Direction.UP);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PrismTorchBlockEntity(pos, state);
    }
}
