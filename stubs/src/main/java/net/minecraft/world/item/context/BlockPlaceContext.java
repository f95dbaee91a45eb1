// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getClickedPos(), context.getClickedFace());
    }

    /**
     * Always offset, unlike Minecraft for replaceable blocks.
     */
    @Override
    public BlockPos getClickedPos() { return super.getClickedPos().relative(getClickedFace()); }
}
