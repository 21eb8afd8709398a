/*
 * Holds the pickup filter settings, defaulting to enabled blacklist mode with one preset item.
 */
package com.fenvezo.config;

import java.util.HashSet;
import java.util.Set;

public class FilterConfig {
    public boolean enabled = true;
    public String mode = "blacklist";
    public Set<String> items = new HashSet<>();

    public FilterConfig() {
        // default data
        items.add("minecraft:cobblestone");
    }
}
