// Stand-in for Minecraft's PlayerEntity: not the game, only what the mod and its stand-in host use.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    final List<class_1799> inventory = new ArrayList<>();

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "") + message.getString());
    }
}
