// Stand-in for Minecraft's KeyBinding: not the game, only what the mod and its stand-in host use.
package net.minecraft;

public class class_304 {
    final int keyCode;
    boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public boolean method_1434() { return pressed; }
}
