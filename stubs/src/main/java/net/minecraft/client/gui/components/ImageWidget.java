// Stand-in for Minecraft's ImageWidget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ImageWidget extends AbstractWidget {
    private ImageWidget() { super(Component.literal("")); }

    /**
     * Ignores all three arguments, while Minecraft's keeps the size and draws the sprite.
     */
    public static ImageWidget sprite(int width, int height, Identifier sprite) { return new ImageWidget(); }
}
