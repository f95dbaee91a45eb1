// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelReader {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    public record Particle(ParticleOptions options, double x, double y, double z) {
    }

    public final List<Particle> particles = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private long gameTime;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Records it and ignores the speeds, where the game's client level spawns a visible
        // particle.
        particles.add(new Particle(options, x, y, z));
    }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** Sets the state; the old block entity is removed, and an EntityBlock gets a new one. */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.setRemoved();
        blocks.put(pos, state);
        if (state.getBlock() instanceof EntityBlock block) setBlockEntity(block.newBlockEntity(pos, state));
        // Always true; the game's returns false when nothing changed.
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Ignores isMoving and always sets air, where the game's puts back the fluid's block.
        return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    /** Adds the block entity to this level and loads it, replacing the one at its position. */
    public void setBlockEntity(BlockEntity blockEntity) {
        BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
        blockEntity.setLevel(this);
        blockEntity.onLoad();
    }
}
