/*
 * Stand-in for the host: NeoForge's config kinds.
 */
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT
    }
}
