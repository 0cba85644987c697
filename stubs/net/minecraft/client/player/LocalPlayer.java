/*
 * Stand-in for the host: the player in game. Messages go to standard output instead of the chat
 * window and the action bar.
 */
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println((overlay ? "[Action bar] " : "[Chat] ") + message.getString());
    }
}
