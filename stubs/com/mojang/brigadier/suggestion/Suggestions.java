/*
 * Stand-in for the host: Brigadier's completion list, as sorted plain strings.
 */
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list.stream().sorted().toList();
    }

    public List<String> getList() {
        return list;
    }
}
