// Stand-in for Brigadier's ArgumentType: reads an argument from the rest of the line; not Mojang's code.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** How many characters of the remaining input this argument takes. */
    int length(String remaining);

    /**
     * Takes plain text, not Brigadier's StringReader.
     */
    T parse(String text);
}
