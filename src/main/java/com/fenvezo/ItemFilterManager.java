package com.fenvezo;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1792;

public class ItemFilterManager {

    /**
     * Items are compared by the set's equals and hashCode, so adding an item twice keeps one
     * entry.
     */
    private static final Set<class_1792> filterItems = new HashSet<>();
    private static boolean whitelistMode = false;
    private static boolean enabled = true;
    private static int feedbackMode = 1; // 0 = silent, 1 = message, 2 = full

    // Add / Remove / List / Clear
    public static void add(class_1792 item) { filterItems.add(item); }
    public static void remove(class_1792 item) { filterItems.remove(item); }
    public static void clear() { filterItems.clear(); }
    /**
     * Returns the live set rather than a copy, so callers see later changes and can modify it.
     */
    public static Set<class_1792> list() { return filterItems; }
    public static boolean contains(class_1792 item) { return filterItems.contains(item); }

    // Whitelist / Blocklist mode
    public static void setWhitelistMode(boolean mode) { whitelistMode = mode; }
    public static boolean isWhitelistMode() { return whitelistMode; }

    // Enable / Toggle
    public static void toggleEnabled() { enabled = !enabled; }
    public static boolean isEnabled() { return enabled; }

    // Check if item can be picked up
    public static boolean canPickup(class_1792 item) {
        if (!enabled) return true; // if disabled, allow all
        return whitelistMode ? filterItems.contains(item) : !filterItems.contains(item);
    }

    // Feedback mode
    public static void setFeedbackMode(int mode) { feedbackMode = mode; }
    public static int getFeedbackMode() { return feedbackMode; }
}
