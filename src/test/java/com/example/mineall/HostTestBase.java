/*
 * Gives each test a fresh temporary run folder, boots the console host in it and feeds it typed
 * lines, returning what they printed. start may be called again within one test: it replaces host
 * but keeps the folder, so the next boot reads config files left by write, edit or an earlier run.
 * read, edit and write all address the same mineall-<type>.toml under config and rethrow IO
 * failures as unchecked.
 */
package com.example.mineall;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.io.TempDir;

/**
 * Boots the console host in a fresh run folder and feeds it typed lines, as a player would; each
 * line's printed output is returned for the assertions.
 */
abstract class HostTestBase {
    @TempDir
    Path dir;
    Main host;

    Main start(boolean jei) {
        host = Main.start(dir, jei);
        return host;
    }

    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            // Outputs are joined in order, so a check on the result cannot tell which line printed
            // a match.
            out.append(host.exec(line));
        }
        return out.toString();
    }

    Path config(String type) {
        return dir.resolve("config").resolve("mineall-" + type + ".toml");
    }

    String read(String type) {
        try {
            return Files.readString(config(type));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Rewrites a config file on disk, replacing one piece of its text. */
    void edit(String type, String from, String to) {
        try {
            String text = read(type);
            if (!text.contains(from)) {
                // Fails loudly when the text is absent, so a changed default cannot turn an edit
                // into a silent no-op.
                throw new AssertionError(type + " config lacks " + from + ":\n" + text);
            }
            Files.writeString(config(type), text.replace(from, to));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes a config file before the host starts. */
    void write(String type, String text) {
        try {
            // Creates the config folder, which does not exist yet before the first start.
            Files.createDirectories(config(type).getParent());
            Files.writeString(config(type), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
