// Stand-in for Minecraft's client: the player, the open screen, the connection and the window; not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance = new Minecraft();

    /** player: null before joining */
    public LocalPlayer f_91074_;
    /** screen: the open screen, or null */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    private ClientPacketListener connection;

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** The host starts a new client. */
    public static Minecraft restart() {
        instance = new Minecraft();
        return instance;
    }

    /** getConnection: non-null while joined */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    public void setConnection(ClientPacketListener connection) {
        this.connection = connection;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** setScreen: posts ScreenEvent.Opening, closes the old screen and initialises the new one */
    public void m_91152_(Screen screen) {
        // The event gets only the old screen and no replacement is read; Forge's Opening event
        // holds the new screen, which a listener can swap.
        if (screen != null && MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(f_91080_))) {
            return;
        }
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        // Null only clears the screen; Minecraft can open the title or death screen instead.
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }
}
