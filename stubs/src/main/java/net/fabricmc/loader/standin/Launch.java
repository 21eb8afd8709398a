// Stand-in for Fabric Loader: not the real loader. It weaves the mod's mixins with the real Mixin library,
// calls the mod's client entrypoints and starts the stand-in game (net.minecraft.class_310).
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Defines the game's and the mod's classes itself, passing each through the Mixin transformer. */
public class Launch extends ClassLoader {
    // Left to the parent: the JDK, Mixin with its ASM, Gson, and this launcher.
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "com.google.", Launch.class.getPackageName() + ".");

    static Launch loader;
    private static IMixinTransformer transformer;

    private Launch(ClassLoader parent) { super(parent); }

    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (InputStream in = Launch.class.getResourceAsStream("/fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        loader = new Launch(Launch.class.getClassLoader());

        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Without going through the phases the configs are never applied.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = MixinServiceStandin.transformerFactory.createTransformer();

        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Object initializer = loader.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
            initializer.getClass().getMethod("onInitializeClient").invoke(initializer);
        }
        loader.loadClass("net.minecraft.class_310").getMethod("run").invoke(null);
    }

    /** The untransformed bytes of a class, read through the parent's resources. */
    static byte[] classBytes(String name) throws IOException, ClassNotFoundException {
        try (InputStream in = Launch.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_FIRST.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            try {
                byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
