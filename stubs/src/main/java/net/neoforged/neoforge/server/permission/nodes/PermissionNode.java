// Stand-in for NeoForge's PermissionNode.
package net.neoforged.neoforge.server.permission.nodes;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class PermissionNode<T> {
    private final String nodeName;
    private final PermissionResolver<T> defaultResolver;

    public PermissionNode(String modId, String nodeName, PermissionType<T> type, PermissionResolver<T> defaultResolver) {
        // The type argument is dropped here; NeoForge keeps it for getType.
        this.nodeName = modId + ":" + nodeName;
        this.defaultResolver = defaultResolver;
    }

    public String getNodeName() { return nodeName; }

    public T getDefaultResolutionValue(ServerPlayer player, UUID playerUUID) {
        return defaultResolver.resolve(player, playerUUID);
    }

    @FunctionalInterface
    public interface PermissionResolver<T> {
        T resolve(ServerPlayer player, UUID playerUUID, Object... context);
    }
}
