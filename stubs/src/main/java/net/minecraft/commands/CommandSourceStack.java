// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission, and where feedback goes; not the game's code.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
    private final Entity entity;
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, MinecraftServer server, int permissionLevel) {
        this.entity = entity;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    /** getEntity: null for the console */
    public Entity m_81373_() {
        return entity;
    }

    /** getServer */
    public MinecraftServer m_81377_() {
        return server;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored here; the game also tells operators.
        send(message.get());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        // The message's own styling is flattened to plain red text.
        send(Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED));
    }

    private void send(Component message) {
        if (entity instanceof Player player) {
            player.m_213846_(message);
        } else {
            System.out.println("[console] " + message);
        }
    }
}
