// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    public final List<Level.Particle> particles = new ArrayList<>();
    private final MinecraftServer server;
    private final String name;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
        super(level, uuid);
        this.server = server;
        this.name = name;
    }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    public String getScoreboardName() { return name; }

    /** Level 0 for everyone; higher levels for operators. */
    public boolean hasPermissions(int level) { return level <= 0 || server.getPlayerList().isOp(this); }

    /**
     * Stores the message in messages instead of sending it to the client.
     */
    public void sendSystemMessage(Component message) { messages.add(message); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }

    /** Opens the server menu; at this player's client, also the client menu from the extra data, and its screen. */
    public void openMenu(MenuProvider menu, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        // Unlike Minecraft's, a menu already open is not closed first.
        containerCounter = containerCounter % 100 + 1;
        containerMenu = menu.createMenu(containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(data);
        Minecraft mc = Minecraft.getInstance();
        if (mc != null && mc.player != null && mc.player.serverPlayer == this) {
            mc.player.containerMenu = containerMenu.getType().create(containerCounter, mc.player.getInventory(), data);
            mc.setScreen(MenuScreens.create(mc.player.containerMenu, mc.player.getInventory(), menu.getDisplayName()));
        }
    }
}
