/*
 * Stand-in for the host: suggestion helpers shared by command sources.
 */
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    /**
     * Suggests each string that starts with the word typed so far, in any case.
     */
    static CompletableFuture<Suggestions> suggest(Iterable<String> strings, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String string : strings) {
            if (string.toLowerCase(Locale.ROOT).startsWith(typed)) {
                builder.suggest(string);
            }
        }
        return builder.buildFuture();
    }
}
