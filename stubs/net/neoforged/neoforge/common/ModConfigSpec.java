/*
 * Stand-in for the host: NeoForge's config spec. When the loader hands it its config file, each
 * value is read from the file with NightConfig, as NeoForge does; a value that is missing, of the
 * wrong type or out of its range takes its default, and the file is written back with every value
 * under its comment. As in NeoForge, a value cannot be read or written before its config is
 * loaded, and set changes it in memory only.
 */
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void acceptConfig(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                value.load(config);
            }
            config.save();
        }
        loaded = true;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> sections = new ArrayList<>();
        private String comment;

        public Builder push(String path) {
            sections.add(path);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(defaultValue), path);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue, min, max), path);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(defaultValue), path);
        }

        private <T extends ConfigValue<?>> T add(T value, String name) {
            ConfigValue<?> defined = value;
            defined.path = new ArrayList<>(sections);
            defined.path.add(name);
            defined.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(values);
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public abstract static class ConfigValue<T> {
        private ModConfigSpec spec;
        private List<String> path;
        private String comment;
        private final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        /**
         * The value the file holds, or null where it holds none that this value accepts.
         */
        abstract T read(Object stored);

        Object toFile(T value) {
            return value;
        }

        void load(CommentedFileConfig config) {
            value = read(config.get(path));
            if (value == null) {
                value = defaultValue;
                config.set(path, toFile(defaultValue));
            }
            config.setComment(path, comment);
        }

        public T get() {
            checkLoaded();
            return value;
        }

        public void set(T value) {
            checkLoaded();
            this.value = value;
        }

        private void checkLoaded() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }

        @Override
        Boolean read(Object stored) {
            return stored instanceof Boolean b ? b : null;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer read(Object stored) {
            return stored instanceof Integer i && i >= min && i <= max ? i : null;
        }
    }

    /**
     * Held in the file by its constant's name.
     */
    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> type;

        EnumValue(T defaultValue) {
            super(defaultValue);
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        T read(Object stored) {
            return Arrays.stream(type.getEnumConstants()).filter(constant -> constant.name().equals(stored)).findFirst().orElse(null);
        }

        @Override
        Object toFile(T value) {
            return value.name();
        }
    }
}
