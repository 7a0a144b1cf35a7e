// Stand-in for Brigadier's CommandDispatcher: parses a line against the command tree, runs it, completes it; not Mojang's code.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    /** Literal nodes match a word; a greedy string takes the rest of the line. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        int pos = 0;
        while (true) {
            String rest = input.substring(pos);
            String word = rest.contains(" ") ? rest.substring(0, rest.indexOf(' ')) : rest;
            ArgumentBuilder<S, ?> next = null;
            int length = 0;
            for (ArgumentBuilder<S, ?> child : children) {
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                    next = child;
                    length = word.length();
                    break;
                }
            }
            for (int i = 0; next == null && i < children.size(); i++) {
                if (children.get(i) instanceof RequiredArgumentBuilder<?, ?> argument && !rest.isEmpty()) {
                    length = argument.getType().length(rest);
                    arguments.put(argument.getName(), argument.getType().parse(rest.substring(0, length)));
                    next = children.get(i);
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }
            node = next;
            pos += length;
            if (pos >= input.length()) {
                break;
            }
            if (input.charAt(pos) != ' ') {
                throw new CommandSyntaxException("Expected whitespace to end one argument: " + input);
            }
            pos++;
            children = node.getArguments();
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Completions for the last, partly typed word of the line. */
    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = roots;
        int pos = 0;
        boolean descended = true;
        while (descended) {
            descended = false;
            for (ArgumentBuilder<S, ?> child : children) {
                if (child instanceof LiteralArgumentBuilder<?> literal && input.startsWith(literal.getLiteral() + " ", pos)) {
                    pos += literal.getLiteral().length() + 1;
                    children = child.getArguments();
                    descended = true;
                    break;
                }
            }
        }
        String partial = input.substring(pos);
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : children) {
            // Case-sensitive here; Brigadier compares in lower case.
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().startsWith(partial)) {
                result.add(literal.getLiteral());
            } else if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
                @SuppressWarnings("unchecked")
                SuggestionProvider<S> provider = (SuggestionProvider<S>) argument.getSuggestionsProvider();
                result.addAll(provider
                        .getSuggestions(new CommandContext<>(source, new HashMap<>()), new SuggestionsBuilder(partial))
                        .join().getList());
            }
        }
        return new Suggestions(result);
    }
}
