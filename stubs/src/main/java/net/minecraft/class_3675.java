// Stand-in for Minecraft's InputUtil: not the game, only what the mod uses.
package net.minecraft;

/**
 * Holds only the keyboard type, unlike the game, which also has scancode and mouse types.
 */
public class class_3675 {
    /** The input type; field_1668 is the keyboard's keys. */
    public enum class_307 { field_1668 }
}
