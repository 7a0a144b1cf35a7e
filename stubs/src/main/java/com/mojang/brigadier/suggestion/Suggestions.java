// Stand-in for Brigadier's Suggestions: the completions for a partial line; not Mojang's code.
package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * Plain strings, unlike Brigadier's Suggestion objects with ranges.
 */
public record Suggestions(List<String> getList) {
}
