/*
 * Stand-in for the host: Brigadier's dispatcher, reduced to what the client command handler needs.
 * It keeps the registered builders as the command tree and walks it one space-separated word at a
 * time: a literal matches its own word, an argument node parses the word with its type.
 */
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
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input.split(" "), arguments);
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * Suggests completions for the last word of a partial input, which may be empty after a
     * trailing space.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> options = start == 0 ? roots : walk(input.substring(0, start - 1).split(" "), arguments).getArguments();
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        for (ArgumentBuilder<S, ?> option : options) {
            if (option instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().startsWith(builder.getRemaining())) {
                    builder.suggest(literal.getLiteral());
                }
                continue;
            }
            SuggestionProvider<S> provider = ((RequiredArgumentBuilder<S, ?>) option).getSuggestionsProvider();
            if (provider != null) {
                provider.getSuggestions(new CommandContext<>(source, arguments), builder);
            }
        }
        return builder.buildFuture();
    }

    private ArgumentBuilder<S, ?> walk(String[] words, Map<String, Object> arguments) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> options = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : words) {
            node = match(options, word, arguments);
            options = node.getArguments();
        }
        return node;
    }

    /**
     * An argument that fails to parse reports its own error, such as a number out of range, when
     * no other branch takes the word.
     */
    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> options, String word, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
        for (ArgumentBuilder<S, ?> option : options) {
            if (option instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().equals(word)) {
                    return option;
                }
                continue;
            }
            RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) option;
            try {
                arguments.put(argument.getName(), argument.getType().parse(word));
                return option;
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }
}
