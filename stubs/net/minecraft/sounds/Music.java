/*
 * Stand-in for the host: a kind of background music, naming its sound event and the range of ticks
 * the music manager waits between songs.
 */
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record Music(ResourceLocation event, int minDelay, int maxDelay) {
}
