/*
 * Client-only entry point that registers the client config spec and connects the music, key and
 * pack handlers to NeoForge's event buses.
 */
package com.brararen.classicc418;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = ClassicC418MusicTweaker.MOD_ID, dist = Dist.CLIENT)
public class ClassicC418MusicTweaker {

    public static final String MOD_ID = "classic_c418_music_tweaker";

    public ClassicC418MusicTweaker(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.CLIENT, MusicTweakerConfig.SPEC);
        // Key mappings and pack finders are lifecycle events fired on the mod bus, while ticks,
        // played sounds and client commands are game events on NeoForge.EVENT_BUS. Putting a
        // listener on the other bus would mean it is never called.
        modEventBus.addListener(ClientKeyBindings::registerKeyMappings);
        modEventBus.addListener(BuiltInPacks::onAddPackFinders);
        NeoForge.EVENT_BUS.addListener(ClientMusicEvents::onClientTick);
        NeoForge.EVENT_BUS.addListener(ClientMusicEvents::onPlaySound);
        NeoForge.EVENT_BUS.addListener(ClientMusicEvents::registerClientCommands);
    }
}
