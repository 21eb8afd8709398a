/*
 * Saves the config at the end of any client tick in which a change has marked it dirty.
 */
package com.fenvezo;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class ClientTickHandler {
    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (ConfigHandler.isDirty()) {
                ConfigHandler.save();
            }
        });
    }
}
