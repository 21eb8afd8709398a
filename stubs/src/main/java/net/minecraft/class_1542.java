// Stand-in for Minecraft's ItemEntity: not the game, only what the mod and its stand-in host use.
package net.minecraft;

public class class_1542 {
    private final class_1799 stack;
    boolean removed;

    public class_1542(class_1799 stack) { this.stack = stack; }

    public class_1799 method_6983() { return stack; }

    /** Named as the mixin targets it: the player takes the stack and the item leaves the ground. */
    public void onPlayerCollision(class_1657 player) {
        // The whole stack is always taken. The game first checks pickup delay and inventory room.
        player.inventory.add(stack);
        removed = true;
    }
}
