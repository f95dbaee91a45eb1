// Stand-in for Minecraft's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = minecraft.player.serverPlayer;
        AbstractContainerMenu menu = player.containerMenu;
        // As the server does: only the open menu, while it is still valid.
        if (menu != null && menu.containerId == containerId && menu.stillValid(player)
                && menu.clickMenuButton(player, buttonId)) { menu.sendDataTo(minecraft.player.containerMenu); }
    }
}
