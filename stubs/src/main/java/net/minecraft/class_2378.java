// Stand-in for Minecraft's Registry: not the game, only what the mod and its stand-in host use.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** The first entry registered is the default, which an unknown id gets, as the game's item registry does with air. */
public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    void add(class_2960 id, T entry) { entries.put(id, entry); }

    public T method_10223(class_2960 id) {
        return entries.getOrDefault(id, entries.values().iterator().next());
    }

    public class_2960 method_10221(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) if (e.getValue() == entry) return e.getKey();
        return entries.keySet().iterator().next();
    }
}
