// Stand-in for Minecraft's Text: not the game, only what the mod and its stand-in host use.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_43470(String literal) { return () -> literal; }
}
