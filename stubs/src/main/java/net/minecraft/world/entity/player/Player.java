// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    /** The open menu, or null. */
    public AbstractContainerMenu containerMenu;

    public Player(Level level, UUID uuid) {
        super(null, level);
        this.uuid = uuid;
    }

    public Inventory getInventory() { return inventory; }

    /**
     * Sets null here; the game's Player falls back to its inventory menu instead.
     */
    public void closeContainer() { containerMenu = null; }
}
