// Stand-in for Minecraft's TagValueOutput.
package net.minecraft.world.level.storage;

import java.util.*;

/**
 * Also reads back, which the game's TagValueOutput does not.
 */
public class TagValueOutput implements ValueOutput, ValueInput {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public void putInt(String key, int value) { values.put(key, value); }

    @Override
    public Optional<Integer> getInt(String key) {
        return values.get(key) instanceof Integer i ? Optional.of(i) : Optional.empty();
    }
}
