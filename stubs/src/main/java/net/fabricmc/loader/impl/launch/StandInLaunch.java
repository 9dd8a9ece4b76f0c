// Stand-in for Fabric Loader: starts the stand-in game the way Knot starts Minecraft with the mods loaded.
package net.fabricmc.loader.impl.launch;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.runtime.StandInEmiRuntime;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.StandInJeiRuntime;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2966;
import net.minecraft.class_310;

public final class StandInLaunch {
    private static boolean started;
    private static Throwable failure;
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    private StandInLaunch() {
    }

    // Runs once per JVM; later calls return at once, or repeat the first call's failure.
    public static synchronized void launch() {
        if (started) {
            if (failure != null) {
                throw new IllegalStateException("The launch failed earlier", failure);
            }
            return;
        }
        started = true;
        // SLF4J's simple logger writes to standard error; a copy of it is kept so tests can read what the
        // launch logged, whichever test launched first.
        PrintStream err = System.err;
        System.setErr(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                err.write(b);
                LOG.write(b);
            }

            @Override
            public void write(byte[] bytes, int offset, int length) {
                err.write(bytes, offset, length);
                LOG.write(bytes, offset, length);
            }
        }, true, StandardCharsets.UTF_8));
        try {
            // Without the agent the game would run with none of the mods' mixins.
            if (!MixinAgent.active) {
                throw new IllegalStateException("Start the JVM with -javaagent: pointing at the loader stand-in's agent jar");
            }
            FabricLoader loader = FabricLoader.getInstance();
            class_2966.method_12851();
            loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            class_310.method_1551();
            StandInJeiRuntime.run(loader.getEntrypoints("jei_mod_plugin", IModPlugin.class));
            StandInEmiRuntime.run(loader.getEntrypoints("emi", EmiPlugin.class));
        } catch (RuntimeException | Error e) {
            failure = e;
            throw e;
        } finally {
            System.setErr(err);
        }
    }

    // What was written to standard error during the launch.
    public static String log() {
        return LOG.toString(StandardCharsets.UTF_8);
    }

    // The mods log through SLF4J (to standard error); this adds which mods were started.
    public static void main(String[] args) {
        launch();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            System.out.println("Started " + mod.getMetadata().getId() + " " + mod.getMetadata().getVersion().getFriendlyString());
        }
    }
}
