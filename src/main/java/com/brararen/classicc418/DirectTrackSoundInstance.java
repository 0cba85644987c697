/*
 * Plays one music file, named by its TrackCatalog track id, directly on the music channel. The
 * game resolves a sound instance through a sound event, and no event is named after a single file,
 * so resolve is overridden to give the file itself: getSound then reports the track's own path,
 * which ClientMusicEvents.resolveTrackId turns back into the catalog id.
 */
package com.brararen.classicc418;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.valueproviders.ConstantFloat;

public class DirectTrackSoundInstance extends AbstractSoundInstance {

    /**
     * trackId is a sound path in the minecraft namespace, such as music/game/sweden.
     */
    public DirectTrackSoundInstance(String trackId) {
        super(ResourceLocation.withDefaultNamespace(trackId), SoundSource.MUSIC, SoundInstance.createUnseededRandom());
        // Background music is heard the same everywhere: not positional and never fading with
        // distance. The defaults already give full volume and pitch and a single play.
        this.relative = true;
        this.attenuation = SoundInstance.Attenuation.NONE;
    }

    /**
     * Streamed like every music track, so the long file is not loaded into memory at once.
     */
    @Override
    public WeighedSoundEvents resolve(SoundManager manager) {
        this.sound = new Sound(getLocation(), ConstantFloat.of(1.0F), ConstantFloat.of(1.0F), 1, Sound.Type.FILE, true, false, 16);
        return new WeighedSoundEvents(getLocation(), null);
    }
}
