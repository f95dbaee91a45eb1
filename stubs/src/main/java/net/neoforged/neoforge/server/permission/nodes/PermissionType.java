// Stand-in for NeoForge's PermissionType.
package net.neoforged.neoforge.server.permission.nodes;

public final class PermissionType<T> {
}
