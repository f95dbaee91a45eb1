// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.util.*;

import net.minecraft.core.BlockPos;

/**
 * Queues the objects themselves instead of encoding bytes as Minecraft's does.
 */
public class RegistryFriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        values.add(pos);
        return this;
    }

    public RegistryFriendlyByteBuf writeVarInt(int value) {
        values.add(value);
        return this;
    }

    public BlockPos readBlockPos() { return (BlockPos) values.remove(); }

    public int readVarInt() { return (Integer) values.remove(); }
}
