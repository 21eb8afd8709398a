// Stand-in for Minecraft's Registries: not the game; a handful of vanilla items, air first as the default.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        for (String id : new String[] {"air", "stone", "cobblestone", "dirt", "diamond", "iron_ingot", "oak_log", "torch"}) {
            field_41178.add(class_2960.method_60654(id), new class_1792());
        }
    }
}
