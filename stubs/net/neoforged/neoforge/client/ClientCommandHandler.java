/*
 * Stand-in for the host: NeoForge's client command handler. It collects the client commands and
 * runs a typed command, showing its error in chat, styled red as in the game.
 */
package net.neoforged.neoforge.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ClientCommandHandler {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    public static void init() {
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(DISPATCHER));
    }

    public static CommandDispatcher<CommandSourceStack> getDispatcher() {
        return DISPATCHER;
    }

    /**
     * Takes the command without its leading slash.
     */
    public static void runCommand(String command) {
        try {
            DISPATCHER.execute(command, new CommandSourceStack());
        } catch (CommandSyntaxException e) {
            Minecraft.getInstance().player.displayClientMessage(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED), false);
        }
    }
}
