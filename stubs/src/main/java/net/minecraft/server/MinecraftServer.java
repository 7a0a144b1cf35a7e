// Stand-in for Minecraft's MinecraftServer: the integrated server's levels, players and commands; not the game's code.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private boolean singleplayer = true;

    public MinecraftServer() {
        // Always exactly these three dimensions, unlike a real save with datapack dimensions.
        for (ResourceKey<Level> key : new ResourceKey[] {Level.f_46428_, Level.f_46429_, Level.f_46430_}) {
            levels.put(key, new ServerLevel(key));
        }
    }

    /** isSingleplayer */
    public boolean m_129792_() {
        return singleplayer;
    }

    /** Opens the world to others: it is then no longer a singleplayer server. */
    public void setSingleplayer(boolean singleplayer) {
        // No such setter exists in the game, whose isSingleplayer rests on the singleplayer
        // profile.
        this.singleplayer = singleplayer;
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getLevel: null for an unknown dimension */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** getCommands */
    public Commands m_129892_() {
        return commands;
    }

    /** createCommandSourceStack: the server console */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(null, this, 4);
    }
}
