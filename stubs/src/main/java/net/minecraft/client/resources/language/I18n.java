// Stand-in for Minecraft's I18n: client-side translation through the same lang files; not the game's code.
package net.minecraft.client.resources.language;

import net.minecraft.locale.Language;

public class I18n {
    /** get(key, args...) */
    public static String m_118938_(String key, Object... args) {
        // Always English text in this stub.
        return Language.format(key, args);
    }
}
