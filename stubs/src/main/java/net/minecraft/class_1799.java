// Stand-in for Minecraft's ItemStack: not the game, only what the mod and its stand-in host use.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return item; }

    /**
     * Gives the id as text, where the game gives the item's translated name.
     */
    public class_2561 method_7964() { return class_2561.method_43470(item.toString()); }

    @Override
    public String toString() { return count + " " + item; }
}
