// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    /** The size every screen is initialised at. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Font font = new Font();
    public final Level level = new Level(Level.OVERWORLD, true);
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public LocalPlayer player;
    public Screen screen;

    public Minecraft() { instance = this; }

    /** The client, or null on a dedicated server. */
    public static Minecraft getInstance() { return instance; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
