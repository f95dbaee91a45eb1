// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext ctx = new BlockPlaceContext(context);
        BlockState state = getPlacementState(ctx);
        if (state == null || !state.canSurvive(ctx.getLevel(), ctx.getClickedPos())) return InteractionResult.FAIL;
        // Places without checking what already stands there and without using up the stack, unlike
        // the game's BlockItem.
        ctx.getLevel().setBlockAndUpdate(ctx.getClickedPos(), state);
        return InteractionResult.SUCCESS;
    }

    protected BlockState getPlacementState(BlockPlaceContext context) { return block.getStateForPlacement(context); }
}
