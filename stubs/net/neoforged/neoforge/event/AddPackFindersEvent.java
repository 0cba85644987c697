/*
 * Stand-in for the host: posted on the mod bus for each pack type so mods offer packs from their
 * own files. A pack's folder must hold a pack.mcmeta among the mod's resources. No pack is always
 * active in the stand-in: the player enables each one.
 */
package net.neoforged.neoforge.event;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    private final PackType packType;
    private final Consumer<Pack> sources;

    public AddPackFindersEvent(PackType packType, Consumer<Pack> sources) {
        this.packType = packType;
        this.sources = sources;
    }

    public PackType getPackType() {
        return packType;
    }

    public void addPackFinders(ResourceLocation packLocation, PackType packType, Component packNameDisplay, PackSource packSource, boolean alwaysActive,
        Pack.Position packPosition) {
        if (AddPackFindersEvent.class.getClassLoader().getResource(packLocation.getPath() + "/pack.mcmeta") == null) {
            throw new IllegalArgumentException("No pack.mcmeta in " + packLocation);
        }
        if (packType == this.packType) {
            sources.accept(new Pack("mod/" + packLocation, packNameDisplay, packSource, packPosition, packLocation.getPath()));
        }
    }
}
