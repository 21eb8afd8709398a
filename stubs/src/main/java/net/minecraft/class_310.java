// Stand-in for Minecraft's client (MinecraftClient) with its integrated server: not the game. It reads
// standard input a line at a time and prints what the player would see; see the README for its lines.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import org.lwjgl.glfw.GLFW;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class class_310 {
    public static final List<class_304> keyBindings = new ArrayList<>();

    /** Started by the launcher once every entrypoint has run. */
    public static void run() throws Exception {
        class_310 client = new class_310();
        class_1657 player = new class_1657();
        class_2168 source = new class_2168();
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), source);
                } catch (CommandSyntaxException e) {
                    System.out.println("[red] " + e.getMessage());
                }
            } else if (words[0].equals("drop") && words.length > 1) {
                class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(words[1]));
                class_1542 entity = new class_1542(new class_1799(item, words.length > 2 ? Integer.parseInt(words[2]) : 1));
                entity.onPlayerCollision(player);
                System.out.println(entity.removed
                        ? "Picked up " + entity.method_6983() + "; inventory: " + player.inventory
                        : entity.method_6983() + " stays on the ground");
            } else if (words[0].equals("shift") && words.length > 1) {
                for (class_304 key : keyBindings) {
                    if (key.keyCode == GLFW.GLFW_KEY_LEFT_SHIFT) key.pressed = words[1].equals("down");
                }
            } else if (!line.isBlank()) {
                System.out.println("Unknown line; try /ipf, drop <item> [count], shift down or shift up");
            }
            // Fires after every line, blank or failing ones included, so ticks follow the input
            // rather than the game's fixed rate of twenty per second.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }
}
