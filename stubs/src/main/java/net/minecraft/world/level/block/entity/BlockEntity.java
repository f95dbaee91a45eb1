// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public abstract class BlockEntity {
    protected Level level;
    protected final BlockPos worldPosition;
    private final BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        // Ignores type, which the game's constructor stores.
        this.worldPosition = pos;
        this.blockState = blockState;
    }

    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setLevel(Level level) { this.level = level; }

    public void onLoad() {
    }

    /**
     * Does nothing; the game's marks the entity removed for isRemoved.
     */
    public void setRemoved() {
    }

    /** Marks the data as changed (the stand-in saves only when asked). */
    public void setChanged() {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    protected void loadAdditional(ValueInput input) {
    }

    public final void saveWithoutMetadata(ValueOutput output) { saveAdditional(output); }

    public final void loadWithComponents(ValueInput input) { loadAdditional(input); }
}
