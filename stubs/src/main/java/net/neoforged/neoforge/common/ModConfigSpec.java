// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.*;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Sets every value from the config; a missing or invalid one takes its default. */
    public void acceptConfig(UnmodifiableConfig config) { values.forEach(v -> v.load(config.get(v.path))); }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments go into a written file; the stand-in writes none. */
        public Builder comment(String... comment) { return this; }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(pathTo(name), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(pathTo(name), defaultValue, min, max));
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }

        private List<String> pathTo(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return p;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Gives the default before any config is loaded; NeoForge's get throws until then.
         */
        public T get() { return value; }

        public void set(T value) { this.value = value; }

        @SuppressWarnings("unchecked")
        void load(Object raw) { value = accepts(raw) ? (T) raw : defaultValue; }

        boolean accepts(Object raw) { return defaultValue.getClass().isInstance(raw); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) { super(path, defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(Object raw) { return raw instanceof Integer i && i >= min && i <= max; }
    }
}
