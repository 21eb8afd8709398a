package com.fenvezo;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import com.fenvezo.config.FilterConfig;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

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
    public static void add(class_1792 item) { filterItems.add(item); writeBack(); }
    public static void remove(class_1792 item) { filterItems.remove(item); writeBack(); }
    public static void clear() { filterItems.clear(); writeBack(); }
    /**
     * Returns the live set rather than a copy, so callers see later changes and can modify it.
     */
    public static Set<class_1792> list() { return filterItems; }
    public static boolean contains(class_1792 item) { return filterItems.contains(item); }

    // Whitelist / Blocklist mode
    public static void setWhitelistMode(boolean mode) { whitelistMode = mode; writeBack(); }
    public static boolean isWhitelistMode() { return whitelistMode; }

    // Enable / Toggle
    public static void toggleEnabled() { enabled = !enabled; writeBack(); }
    public static boolean isEnabled() { return enabled; }

    // Check if item can be picked up
    public static boolean canPickup(class_1792 item) {
        if (!enabled) return true; // if disabled, allow all
        return whitelistMode ? filterItems.contains(item) : !filterItems.contains(item);
    }

    // Config: the file's settings become the filter at start, and every change goes back into it
    public static void load(FilterConfig cfg) {
        enabled = cfg.enabled;
        whitelistMode = "whitelist".equals(cfg.mode);
        filterItems.clear();
        for (String id : cfg.items) filterItems.add(class_7923.field_41178.method_10223(class_2960.method_60654(id)));
    }

    // Marking the config dirty lets the next client tick save the file.
    private static void writeBack() {
        FilterConfig cfg = ConfigHandler.getConfig();
        cfg.enabled = enabled;
        cfg.mode = whitelistMode ? "whitelist" : "blacklist";
        cfg.items = filterItems.stream().map(class_1792::toString).collect(Collectors.toSet());
        ConfigHandler.markDirty();
    }

    // Feedback mode
    public static void setFeedbackMode(int mode) { feedbackMode = mode; }
    public static int getFeedbackMode() { return feedbackMode; }
}
