/*
 * Adds item tooltip lines. The wrench gets one gray hint and stops there. A block item whose block
 * implements PrismTorchLike gets a description keyed by its category id plus the current
 * configured radius in dark gray. Any other item is left unchanged.
 */
package de.galvito.prismtorch.event;

import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.core.PrismConfig;
import de.galvito.prismtorch.core.PrismTorchLike;
import de.galvito.prismtorch.item.PrismWrenchItem;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** Tooltip info for the prism items. */
public final class PrismTooltips {
    private PrismTooltips() {}

    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.getItem() instanceof PrismWrenchItem) {
            event.getToolTip().add(Component.translatable("tooltip.prismtorch.prism_wrench")
                    .withStyle(ChatFormatting.GRAY));
            return;
        }
        // Both checks must pass: the item places a block, and that block reports a PrismCategory.
        if (!(stack.getItem() instanceof BlockItem bi) || !(bi.getBlock() instanceof PrismTorchLike torch)) return;
        PrismCategory c = torch.getCategory();
        // The key is built from the id, e.g. tooltip.prismtorch.hostile.
        event.getToolTip().add(Component.translatable("tooltip.prismtorch." + c.getId())
                .withStyle(ChatFormatting.GRAY));
        // The radius is read live from the config, so a disabled category shows 0.
        event.getToolTip().add(Component.translatable("tooltip.prismtorch.radius", PrismConfig.radius(c))
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
