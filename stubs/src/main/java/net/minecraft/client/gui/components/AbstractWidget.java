// Stand-in for Minecraft's AbstractWidget: a widget's message (the stand-in draws nothing, so keeps no bounds).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private Component message;

    protected AbstractWidget(Component message) { this.message = message; }

    public void setPosition(int x, int y) {
    }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }
}
