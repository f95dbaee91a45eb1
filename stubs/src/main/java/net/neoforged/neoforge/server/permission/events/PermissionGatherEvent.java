// Stand-in for NeoForge's PermissionGatherEvent.
package net.neoforged.neoforge.server.permission.events;

import java.util.*;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

public abstract class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {
        private final List<PermissionNode<?>> nodes = new ArrayList<>();

        /**
         * Keeps duplicates; NeoForge's throws on a repeated node.
         */
        public void addNodes(PermissionNode<?>... nodes) { this.nodes.addAll(List.of(nodes)); }

        public List<PermissionNode<?>> getNodes() { return nodes; }
    }
}
