/*
 * Opens the master configuration menu when a prism torch master is right-clicked with this item,
 * sending the clicked position and the current category mask to the client. Any other block passes
 * the click on to normal handling.
 */
package de.galvito.prismtorch.item;

import de.galvito.prismtorch.block.PrismTorchBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Prism-Schluessel.
 *
 * Rechtsklick auf einen Prism-Torch-Master oeffnet dessen GUI.
 */
public class PrismWrenchItem extends Item {

    public PrismWrenchItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        if (!(level.getBlockEntity(pos) instanceof PrismTorchBlockEntity be) || !be.isMaster()) {
            return InteractionResult.PASS; // nur fuer Master
        }
        if (!level.isClientSide() && ctx.getPlayer() instanceof ServerPlayer sp) {
            // Position und aktuelle Maske an den Client schicken
            sp.openMenu(be, buf -> {
                // Written in the same order that the MASTER_MENU factory in Registration reads
                // them back: the position first, then the mask as a VarInt.
                buf.writeBlockPos(pos);
                buf.writeVarInt(be.enabledMask());
            });
        }
        return InteractionResult.SUCCESS;
    }
}
