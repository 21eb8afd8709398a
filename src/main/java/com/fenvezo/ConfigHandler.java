/*
 * Keeps the filter settings in a pretty-printed JSON file under config, a path resolved against
 * the working directory. init reads the file into a FilterConfig, or writes one with two example
 * items when none exists, then passes it to ItemFilterManager.load. Later edits change that same
 * object in place and only set the dirty flag, which the client tick handler checks before it
 * calls save.
 */
package com.fenvezo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenvezo.config.FilterConfig;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class ConfigHandler {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File("config/ipf_config.json");

    private static FilterConfig config = new FilterConfig();
    private static boolean dirty = false;

    public static void init() {
        try {
            if (CONFIG_FILE.exists()) {
                try (FileReader fr = new FileReader(CONFIG_FILE)) {
                    // The loaded object replaces the default one entirely, so the example items
                    // below are never merged into an existing file. An empty file parses to null
                    // and keeps the default.
                    FilterConfig loaded = GSON.fromJson(fr, FilterConfig.class);
                    if (loaded != null) config = loaded;
                }
            } else {
                // default example config
                config.items.add("minecraft:cobblestone");
                config.items.add("minecraft:dirt");
                save();
            }
            ItemFilterManager.load(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FilterConfig getConfig() { return config; }

    public static void save() {
        try {
            CONFIG_FILE.getParentFile().mkdirs();
            try (FileWriter fw = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(config, fw);
            }
            // The flag is cleared only after the write succeeds. If opening or writing throws, it
            // stays set and the next tick tries again.
            dirty = false;
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static boolean isDirty() { return dirty; }
    public static void markDirty() { dirty = true; }
}
