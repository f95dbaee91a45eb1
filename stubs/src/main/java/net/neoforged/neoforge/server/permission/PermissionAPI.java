// Stand-in for NeoForge's PermissionAPI.
package net.neoforged.neoforge.server.permission;

import java.util.*;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

public final class PermissionAPI {
    private PermissionAPI() {}

    private static final List<PermissionNode<?>> NODES = new ArrayList<>();

    public static void initializePermissionAPI() {
        NODES.clear();
        NODES.addAll(NeoForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes()).getNodes());
    }

    public static List<PermissionNode<?>> getRegisteredNodes() { return NODES; }

    /** Throws for a node that was never gathered. */
    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node) {
        if (!NODES.contains(node)) throw new IllegalStateException("Unregistered permission node " + node.getNodeName());
        // Always the node's default resolver; NeoForge asks the active permission handler.
        return node.getDefaultResolutionValue(player, player.getUUID());
    }
}
