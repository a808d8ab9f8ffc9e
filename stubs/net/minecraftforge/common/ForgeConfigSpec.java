// Stand-in for Forge's ForgeConfigSpec: values start at their default; set(v) as the config screen would.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class ConfigValue<T> {
        private volatile T value;

        ConfigValue(T value) {
            this.value = value;
        }

        /**
         * Returns the default here before any load, while Forge's get throws until the config is
         * loaded.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class Builder {
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return new ConfigValue<>(defaultValue);
        }

        public ConfigValue<Double> defineInRange(String path, double defaultValue, double min, double max) {
            return new ConfigValue<>(defaultValue);
        }

        public <V extends Enum<V>> ConfigValue<V> defineEnum(String path, V defaultValue) {
            return new ConfigValue<>(defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }
}
