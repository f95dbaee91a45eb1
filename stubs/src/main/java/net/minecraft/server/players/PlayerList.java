// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public List<ServerPlayer> getPlayers() { return players; }

    /** Joins the player; with a client there, the first player to join plays at it. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        Minecraft mc = Minecraft.getInstance();
        // Setting the client's player here has no counterpart in the game's PlayerList, where the
        // client gets its player over the network.
        if (mc != null && mc.player == null) mc.player = new LocalPlayer(mc.level, player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) { players.remove(player); }

    public void op(ServerPlayer player) { ops.add(player.getUUID()); }

    public boolean isOp(ServerPlayer player) { return ops.contains(player.getUUID()); }
}
