/*
 * Hooks the start of player collision with a class_1542 so items the filter rejects are not picked
 * up. It returns early when the bypass key check passes, when no config is loaded or when
 * filtering is off. Otherwise it asks ItemFilterManager.canPickup about the stack's item, may show
 * a message chosen by the feedback mode, and cancels the callback.
 */
package com.fenvezo.mixin;

import com.fenvezo.ConfigHandler;
import com.fenvezo.ItemFilterManager;
import com.fenvezo.ItemPickupFilterMod;
import com.fenvezo.config.FilterConfig;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public class ItemEntityMixin {

    /**
     * Injecting at HEAD with cancellable set lets ci.cancel() skip the whole original method
     * before any pickup logic runs.
     */
    @Inject(method = "onPlayerCollision", at = @At("HEAD"), cancellable = true)
    private void ipf$onPlayerCollision(class_1657 player, CallbackInfo ci) {
        try {
            if (ItemPickupFilterMod.bypassKey != null && ItemPickupFilterMod.bypassKey.method_1434()) {
                return; // Bypass is active, allow normal pickup
            }

            FilterConfig cfg = ConfigHandler.getConfig();
            if (cfg == null || !cfg.enabled) return;

            class_1542 self = (class_1542) (Object) this;
            class_1799 stack = self.method_6983();
            class_1792 item = stack.method_7909();

            if (!ItemFilterManager.canPickup(item)) {
                // Any mode other than 1 or 2 still cancels the pickup, just without a message.
                int mode = ItemFilterManager.getFeedbackMode();
                if (mode == 1) {
                    player.method_7353(class_2561.method_43470("§cBlocked pickup: §f" + stack.method_7964().getString()), true);
                } else if (mode == 2) {
                    player.method_7353(class_2561.method_43470("§eBlocked (full): §f" + stack.method_7964().getString()), true);
                }
                ci.cancel();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
