// Stand-in for Minecraft's Language: en_us.json of every loaded mod's assets, on the class path; not the game's code.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

public final class Language {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private static final Map<String, String> TABLE = new HashMap<>();

    private Language() {
    }

    /** Reads assets/<ns>/lang/en_us.json for minecraft and each loaded mod. */
    public static synchronized void load() {
        // Only en_us is read, whatever language is chosen, unlike the game, which loads the
        // selected language over English.
        TABLE.clear();
        read("minecraft");
        ModList.get().getModIds().forEach(Language::read);
    }

    private static void read(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> TABLE.put(e.getKey(), e.getValue().getAsString()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The translation of key with %s, %d and %1$s filled; an unknown key shows the key. */
    public static synchronized String format(String key, Object... args) {
        if (TABLE.isEmpty()) {
            load();
        }
        String pattern = TABLE.getOrDefault(key, key);
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String replacement;
            if ("%".equals(m.group(2))) {
                replacement = "%";
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                replacement = arg instanceof Component c ? c.getString() : String.valueOf(arg);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }
}
