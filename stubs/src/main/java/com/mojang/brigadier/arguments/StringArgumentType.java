// Stand-in for Brigadier's StringArgumentType: only the greedy string, which takes the rest of the line; not Mojang's code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public int length(String remaining) {
        return remaining.length();
    }

    @Override
    public String parse(String text) {
        return text;
    }
}
