// Stand-in for Fabric API's KeyBindingHelper: not the real library, only what the mod uses.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_310.keyBindings.add(keyBinding);
        return keyBinding;
    }
}
