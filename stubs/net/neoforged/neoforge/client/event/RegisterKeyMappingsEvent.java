/*
 * Stand-in for the host: posted on the mod bus so mods add their key mappings to the controls list.
 */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public void register(KeyMapping key) {
        KeyMapping.ALL.add(key);
    }
}
