// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }

    public boolean clickMenuButton(Player player, int id) { return false; }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    /** Host: copies this server menu's data slots to the client's copy, as the game's sync does. */
    public void sendDataTo(AbstractContainerMenu client) {
        // Copies every value on each call, pairing slots by order; the game sends only changed
        // values.
        for (int i = 0; i < dataSlots.size(); i++) {
            for (int j = 0; j < dataSlots.get(i).getCount(); j++) {
                client.dataSlots.get(i).set(j, dataSlots.get(i).get(j));
            }
        }
    }
}
