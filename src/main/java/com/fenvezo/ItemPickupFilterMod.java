/*
 * Sets up the client side of the item pickup filter: it registers a bypass key binding, loads the
 * saved filter, starts the tick-driven saver and builds the /ipf command tree. Each subcommand
 * reads or changes the static state in ItemFilterManager, then replies through method_9226 on the
 * command source. Changes to enabled, mode and items go through ItemFilterManager's setters, which
 * copy the state into the shared FilterConfig and mark it dirty. The file is therefore written on
 * the next client tick, not inside the command. Feedback level is kept only in memory.
 */
package com.fenvezo;

import com.mojang.brigadier.Command;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1792;
import net.minecraft.class_2170;
import net.minecraft.class_2287;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/**
 * Entry point that Fabric runs once at client start through onInitializeClient. Apart from the key
 * binding handle, it keeps no state of its own.
 */
public class ItemPickupFilterMod implements ClientModInitializer {

    /**
     * Holds the handle returned by KeyBindingHelper.registerKeyBinding. It is public and static so
     * other code can query the bypass key, and it stays null until onInitializeClient has run.
     */
    public static class_304 bypassKey;

    @Override
    public void onInitializeClient() {
        // The binding uses the translation key key.ipf.bypass, defaults to left shift and is
        // grouped under category.ipf.keys. Registering it through KeyBindingHelper is what makes
        // the game aware of it.
        bypassKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.ipf.bypass",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_LEFT_SHIFT,
                        "category.ipf.keys"
                )
        );

        // Loading runs first. It fills ItemFilterManager from the file, or writes a default file
        // with cobblestone and dirt, so the filter holds the saved entries before the tick saver
        // or any command touches it.
        ConfigHandler.init();
        // From here on, each change that ItemFilterManager marks dirty is written to disk at the
        // end of the next client tick. Nothing else in the shown code calls save after startup, so
        // without this call edits would stay in memory only.
        ClientTickHandler.init();

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // A single literal root, ipf, carries every subcommand as a child. Typing /ipf alone
            // runs the executes on the root, which prints the same 21 lines as /ipf help.
            // registryAccess from the callback is needed to build the item argument for add and
            // remove.
            dispatcher.register(
                class_2170.method_9247("ipf")
                    .executes(ctx -> {
                        // Each help line goes through its own method_9226 call on the command
                        // source, with the text built inside a supplier lambda and false as the
                        // second argument, as in every call in this tree. Each § followed by one
                        // character is a game formatting code that styles the text after it.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470("§6========== §eItem Pickup Filter (IPF) §6=========="),
                                false
                        );
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470("§bModrinth: §7<to be added>"),
                                false
                        );
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470("§bSuggestions & Issues: §7<to be added>"),
                                false
                        );
                        // An empty string produces a blank line that separates the header from the
                        // command list. The same is done again before the author line.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(""),
                                false
                        );
                        // The list below names each registered subcommand in the same order as the
                        // .then chain further down: help, toggle, status, mode, feedback, add,
                        // remove, list, clear.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470("§eCommands:"),
                                false
                        );
                        // The same menu is also reached by plain /ipf, because the root's executes
                        // prints these exact lines.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf help §7- Show this help menu"),
                                false
                        );
                        // toggle flips ItemFilterManager's enabled flag. While the flag is off,
                        // canPickup returns true for every item, whatever the list holds.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf toggle §7- Toggle Item Pickup Filter on/off"),
                                false
                        );
                        // status only reads the state; it changes nothing and causes no save.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf status §7- Show current status and mode"),
                                false
                        );
                        // In whitelist mode canPickup allows only listed items. With cobblestone
                        // listed, cobblestone passes and dirt is refused.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf mode whitelist §7- Switch to whitelist mode"),
                                false
                        );
                        // In blocklist mode the test is inverted: listed items are refused and
                        // everything else passes. The config file stores this mode as the word
                        // blacklist, not blocklist.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf mode blocklist §7- Switch to blocklist mode"),
                                false
                        );
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf mode show §7- Show current mode"),
                                false
                        );
                        // The three feedback levels map to the numbers 0, 1 and 2 given to
                        // setFeedbackMode. The level starts at 1, message, at each launch because
                        // it is never written to the config.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf feedback silent §7- Disable all feedback"),
                                false
                        );
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf feedback message §7- Messages only"),
                                false
                        );
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf feedback full §7- Messages + extra feedback"),
                                false
                        );
                        // add and remove both mark the config dirty even when the set does not
                        // change, so repeating an add still triggers a save.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf add <item> §7- Add item to filter"),
                                false
                        );
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf remove <item> §7- Remove item from filter"),
                                false
                        );
                        // list prints the whole set on one line, in HashSet iteration order rather
                        // than the order in which items were added.
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf list §7- Show all filtered items"),
                                false
                        );
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(" §a/ipf clear §7- Clear all filtered items"),
                                false
                        );
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470(""),
                                false
                        );
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470("§eIPF Author: §f@example_author"),
                                false
                        );
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470("§6==================================="),
                                false
                        );
                        // SINGLE_SUCCESS marks the command as successful; every branch in this tree
                        // returns it.
                        return Command.SINGLE_SUCCESS;
                    })

                    // Help subcommand
                    .then(class_2170.method_9247("help")
                            .executes(ctx -> {
                                // This block repeats the root's 21 lines word for word. An edit to
                                // one block has to be copied to the other, or /ipf and /ipf help
                                // will differ.
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470("§6========== §eItem Pickup Filter (IPF) §6=========="),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470("§bModrinth: §7<to be added>"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470("§bSuggestions & Issues: §7<to be added>"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(""),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470("§eCommands:"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf help §7- Show this help menu"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf toggle §7- Toggle Item Pickup Filter on/off"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf status §7- Show current status and mode"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf mode whitelist §7- Switch to whitelist mode"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf mode blocklist §7- Switch to blocklist mode"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf mode show §7- Show current mode"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf feedback silent §7- Disable all feedback"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf feedback message §7- Messages only"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf feedback full §7- Messages + extra feedback"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf add <item> §7- Add item to filter"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf remove <item> §7- Remove item from filter"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf list §7- Show all filtered items"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(" §a/ipf clear §7- Clear all filtered items"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470(""),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470("§eIPF Author: §f@example_author"),
                                        false
                                );
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470("§6==================================="),
                                        false
                                );
                                return Command.SINGLE_SUCCESS;
                            })
                    )

                    // Toggle command
                    .then(class_2170.method_9247("toggle")
                            .executes(ctx -> {
                                // The toggle happens before the state is read, so the reply shows
                                // the new value. Starting from enabled, the call sets false and
                                // the line says DISABLED. toggleEnabled also copies the flag into
                                // the config and marks it dirty.
                                ItemFilterManager.toggleEnabled();
                                // The state is copied into a local assigned once, so it is
                                // effectively final and the lambda below may capture it.
                                boolean state = ItemFilterManager.isEnabled();
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470("§eItem Pickup Filter is now " + (state ? "§aENABLED" : "§cDISABLED")),
                                        false
                                );
                                return Command.SINGLE_SUCCESS;
                            })
                    )

                    // Status command
                    .then(class_2170.method_9247("status")
                            .executes(ctx -> {
                                // These are three plain reads taken at the moment the command
                                // runs.
                                boolean state = ItemFilterManager.isEnabled();
                                boolean mode = ItemFilterManager.isWhitelistMode();
                                int feedback = ItemFilterManager.getFeedbackMode();
                                // This tree only ever passes 0, 1 and 2 to setFeedbackMode. The
                                // default label appears only if some other caller stores a
                                // different number.
                                String feedbackStr = switch (feedback) {
                                    case 0 -> "§7SILENT";
                                    case 1 -> "§eMESSAGE";
                                    case 2 -> "§dFULL";
                                    default -> "§7UNKNOWN";
                                };
                                // All three parts are joined into one line. For example, with the
                                // filter on in blocklist mode and feedback 1, it reads IPF Status:
                                // ENABLED | Mode: BLOCKLIST | Feedback: MESSAGE, with formatting
                                // codes between the words.
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470("§bIPF Status: " +
                                                (state ? "§aENABLED" : "§cDISABLED") +
                                                " §7| Mode: " + (mode ? "§fWHITELIST" : "§fBLOCKLIST") +
                                                " §7| Feedback: " + feedbackStr),
                                        false
                                );
                                return Command.SINGLE_SUCCESS;
                            })
                    )

                    // Mode command
                    .then(class_2170.method_9247("mode")
                            .then(class_2170.method_9247("whitelist")
                                    .executes(ctx -> {
                                        // The mode and feedback literals have no executes of their
                                        // own, so one of their children must follow them. Choosing
                                        // the mode already in effect is not checked:
                                        // setWhitelistMode still writes back and marks the config
                                        // dirty, so the file is rewritten on the next tick.
                                        ItemFilterManager.setWhitelistMode(true);
                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("§bIPF mode set to §fWHITELIST"),
                                                false
                                        );
                                        return Command.SINGLE_SUCCESS;
                                    })
                            )
                            .then(class_2170.method_9247("blocklist")
                                    .executes(ctx -> {
                                        // false selects blocklist behaviour, and writeBack stores
                                        // it as blacklist. When loaded again, any word other than
                                        // the exact string whitelist turns whitelist mode off, so
                                        // this round trip keeps the mode.
                                        ItemFilterManager.setWhitelistMode(false);
                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("§bIPF mode set to §fBLOCKLIST"),
                                                false
                                        );
                                        return Command.SINGLE_SUCCESS;
                                    })
                            )
                            .then(class_2170.method_9247("show")
                                    .executes(ctx -> {
                                        // show is the only child of mode that only reads the flag,
                                        // and the only one that causes no save.
                                        boolean mode = ItemFilterManager.isWhitelistMode();
                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("§bCurrent IPF mode: " + (mode ? "§fWHITELIST" : "§fBLOCKLIST")),
                                                false
                                        );
                                        return Command.SINGLE_SUCCESS;
                                    })
                            )
                    )

                    // Feedback command
                    .then(class_2170.method_9247("feedback")
                            .then(class_2170.method_9247("silent")
                                    .executes(ctx -> {
                                        // Feedback changes do not go through writeBack, so nothing
                                        // is marked dirty and the level is not written to the
                                        // config file. canPickup never reads this value.
                                        ItemFilterManager.setFeedbackMode(0);
                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("§bIPF feedback set to §7SILENT"),
                                                false
                                        );
                                        return Command.SINGLE_SUCCESS;
                                    })
                            )
                            .then(class_2170.method_9247("message")
                                    .executes(ctx -> {
                                        // 1 is also the value the field holds before any feedback
                                        // command runs. Choosing message first therefore changes
                                        // nothing except the reply.
                                        ItemFilterManager.setFeedbackMode(1);
                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("§bIPF feedback set to §eMESSAGE"),
                                                false
                                        );
                                        return Command.SINGLE_SUCCESS;
                                    })
                            )
                            .then(class_2170.method_9247("full")
                                    .executes(ctx -> {
                                        // 2 is the highest level the status switch has a label
                                        // for. Any larger number would show as UNKNOWN there.
                                        ItemFilterManager.setFeedbackMode(2);
                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("§bIPF feedback set to §dFULL"),
                                                false
                                        );
                                        return Command.SINGLE_SUCCESS;
                                    })
                            )
                    )

                    // Add command
                    .then(class_2170.method_9247("add")
                            .then(class_2170.method_9244("item", class_2287.method_9776(registryAccess))
                                    .executes(ctx -> {
                                        // The item comes from the parsed argument named item
                                        // through method_9785. The name must match the string
                                        // given to method_9244 above, or the lookup has nothing to
                                        // find.
                                        class_1792 item = class_2287.method_9777(ctx, "item").method_9785();
                                        // A HashSet ignores an element it already holds, yet add
                                        // still reports success and marks the config dirty.
                                        // writeBack rebuilds the config's item list from the whole
                                        // set using each item's toString, and load later parses
                                        // those strings back as ids.
                                        ItemFilterManager.add(item);
                                        // The reply also uses item.toString(), so the name shown
                                        // matches the string that writeBack puts into the file.
                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("§aAdded §f" + item.toString() + " §ato pickup filter."),
                                                false
                                        );
                                        return Command.SINGLE_SUCCESS;
                                    })
                            )
                    )

                    // Remove command
                    .then(class_2170.method_9247("remove")
                            .then(class_2170.method_9244("item", class_2287.method_9776(registryAccess))
                                    .executes(ctx -> {
                                        // Removing an item that is not in the set leaves the set
                                        // unchanged, but the reply still says Removed and the
                                        // config is still marked dirty.
                                        class_1792 item = class_2287.method_9777(ctx, "item").method_9785();
                                        ItemFilterManager.remove(item);
                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("§cRemoved §f" + item.toString() + " §cfrom pickup filter."),
                                                false
                                        );
                                        return Command.SINGLE_SUCCESS;
                                    })
                            )
                    )

                    // List command
                    .then(class_2170.method_9247("list")
                            .executes(ctx -> {
                                // The set's own toString builds the text, bracketed and comma
                                // separated, so an empty filter shows as [].
                                // ItemFilterManager.list() is called inside the supplier, so it
                                // returns the live set and not a copy taken when the tree was
                                // built.
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470("§eFiltered items: §f" + ItemFilterManager.list()),
                                        false
                                );
                                return Command.SINGLE_SUCCESS;
                            })
                    )

                    // Clear command
                    .then(class_2170.method_9247("clear")
                            .executes(ctx -> {
                                // The mode and the enabled flag are left as they were. With an
                                // empty set and the filter enabled, canPickup returns true for
                                // every item in blocklist mode and false for every item in
                                // whitelist mode.
                                ItemFilterManager.clear();
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43470("§cPickup filter cleared."),
                                        false
                                );
                                return Command.SINGLE_SUCCESS;
                            })
                    )
            );
        });
    }
}
