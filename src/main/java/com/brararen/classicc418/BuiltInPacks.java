/*
 * Offers the resource pack bundled in the mod's own files, "+ Menu Music", which adds the four
 * menu tracks to the in-game music. The player turns it on in the Resource Packs screen.
 */
package com.brararen.classicc418;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.neoforge.event.AddPackFindersEvent;

public final class BuiltInPacks {

    private BuiltInPacks() {
    }

    /**
     * Pack finders are asked for data packs too; the menu tracks are client resources only. The
     * pack is not always active, so vanilla music stays as it is until the player enables it.
     */
    public static void onAddPackFinders(AddPackFindersEvent event) {
        if (event.getPackType() != PackType.CLIENT_RESOURCES) {
            return;
        }
        event.addPackFinders(
                ResourceLocation.fromNamespaceAndPath(ClassicC418MusicTweaker.MOD_ID, "resourcepacks/menu_music"),
                PackType.CLIENT_RESOURCES,
                Component.literal("+ Menu Music"),
                PackSource.BUILT_IN,
                false,
                Pack.Position.TOP
        );
    }
}
