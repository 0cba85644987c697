/*
 * Stand-in for the host: the loader's handle on one mod. A client config is loaded as soon as it
 * is registered, with its default values, and kept in memory.
 */
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public void registerConfig(ModConfig.Type type, ModConfigSpec configSpec) {
        configSpec.acceptConfig();
    }
}
