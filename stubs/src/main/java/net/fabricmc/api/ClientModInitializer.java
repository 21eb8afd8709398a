// Stand-in for Fabric Loader's ClientModInitializer: not the real loader, only what the mod uses.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
