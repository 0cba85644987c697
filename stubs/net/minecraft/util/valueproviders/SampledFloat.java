/*
 * Stand-in for the host: a float drawn for each played sound, such as its volume; the stand-in mixes nothing, so it is never drawn.
 */
package net.minecraft.util.valueproviders;

public interface SampledFloat {
}
