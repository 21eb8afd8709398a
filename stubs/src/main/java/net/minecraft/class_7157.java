// Stand-in for Minecraft's CommandRegistryAccess: not the game; the stand-in's registries are static, so it holds nothing.
package net.minecraft;

public class class_7157 {
}
