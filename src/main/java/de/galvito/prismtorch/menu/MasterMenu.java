/*
 * Menu for a master prism torch that has no item slots, only one synced integer holding a bitmask
 * of blocked categories. Reads go through that data slot. Button clicks change the block entity at
 * the stored position, and that same position decides whether the menu stays open.
 */
package de.galvito.prismtorch.menu;

import de.galvito.prismtorch.block.PrismTorchBlockEntity;
import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.reg.Registration;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Menue des Master-Prism-Torch.
 *
 * Jeder Button schaltet die Blockierung einer Kategorie am Master um.
 */
public class MasterMenu extends AbstractContainerMenu {

    private final ContainerLevelAccess access;
    private final ContainerData data;

    public MasterMenu(int id, Inventory inv, ContainerData data, ContainerLevelAccess access) {
        super(Registration.MASTER_MENU.get(), id);
        this.data = data;
        this.access = access;
        // Registering the data as data slots keeps it synchronised to the client, so the client
        // does not rely only on the mask it received at opening.
        addDataSlots(data);
    }

    /** Bit-Maske der blockierten Kategorien (Bit n = PrismCategory.values()[n]). */
    public int mask() {
        return data.get(0);
    }

    public boolean isBlocking(PrismCategory cat) {
        // Tests the bit at the category's ordinal; a mask of 5 (binary 101) reports the categories
        // with ordinals 0 and 2 as blocking.
        return (mask() & (1 << cat.ordinal())) != 0;
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Button-ID = Ordinal der Kategorie
        if (buttonId < 0 || buttonId >= PrismCategory.MOB_CATEGORY_COUNT) {
            return false;
        }
        PrismCategory cat = PrismCategory.values()[buttonId];
        access.execute((level, pos) -> {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof PrismTorchBlockEntity ptbe) {
                ptbe.toggleCategory(cat);
            }
        });
        // Reports true for every valid id, even when no prism torch block entity is found at the
        // position.
        return true;
    }

    @Override
    public boolean stillValid(Player player) {
        return access.evaluate((level, pos) -> {
            BlockEntity be = level.getBlockEntity(pos);
            // Valid only while the block is still a master and the player is within 8 blocks of
            // its centre (squared distance 64); at 9 blocks the value is 81 and the check fails.
            return be instanceof PrismTorchBlockEntity ptbe && ptbe.isMaster()
                    && player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 64.0D;
        }, true);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY; // keine Slots
    }
}
