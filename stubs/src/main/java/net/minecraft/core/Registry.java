// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * A repeated id replaces the earlier value here, where Minecraft's registry throws on a
     * duplicate key.
     */
    public T register(Identifier id, T value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T getValue(Identifier id) { return byId.get(id); }

    /** The value's id, or null when it was never registered. */
    public Identifier getKey(T value) { return ids.get(value); }

    public Set<Identifier> keySet() { return byId.keySet(); }
}
