// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(Level level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getUUID());
        this.serverPlayer = serverPlayer;
    }

    /** Closes the menu here and on the server. */
    @Override
    public void closeContainer() {
        serverPlayer.closeContainer();
        super.closeContainer();
    }
}
