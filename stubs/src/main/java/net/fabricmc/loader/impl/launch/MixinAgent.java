// Stand-in for Fabric Loader: applies the mods' mixins at class load, as Knot's class loader does.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    static volatile boolean active;

    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        FabricLoaderImpl.INSTANCE.mixinConfigs().forEach(Mixins::addConfiguration);
        // gotoPhase is private; Fabric Loader calls it the same way to finish Mixin's start.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = ((MixinStandInService) MixinService.getService()).createTransformer();
        List<String> mixinPackages = Mixins.getConfigs().stream()
                .map(config -> config.getConfig().getMixinPackage().replace('.', '/'))
                .toList();
        // Classes that Mixin generates (a mixin's nested record, say) exist on no class path; Knot defines
        // them on request, and here they are defined beside the class that names them.
        instrumentation.redefineModule(ClassLoader.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        Method define = ClassLoader.class.getDeclaredMethod("defineClass",
                String.class, byte[].class, int.class, int.class, ProtectionDomain.class);
        define.setAccessible(true);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // The configs' mixin packages are passed too, so Mixin can open up a mixin's synthetic
                // classes (a switch map) that the merged code uses.
                if (name == null || !(name.startsWith("net/minecraft/") || mixinPackages.stream().anyMatch(name::startsWith))) {
                    return null;
                }
                try {
                    byte[] result = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    for (String generated : generatedNames(name, result == null ? bytes : result, loader)) {
                        byte[] generatedBytes = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), generated.replace('/', '.'));
                        if (generatedBytes != null) {
                            define.invoke(loader, generated.replace('/', '.'), generatedBytes, 0, generatedBytes.length, domain);
                        }
                    }
                    return result;
                } catch (Throwable error) {
                    // The JVM would swallow the error and load the class without its mixins; a failed
                    // required mixin stops the game instead, as it does under Fabric Loader.
                    System.err.println("Mixin failed on " + name + "; stopping.");
                    error.printStackTrace();
                    System.err.flush();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
        active = true;
    }

    /**
     * Nested classes the transformed class names that no class file on the class path holds.
     */
    private static Set<String> generatedNames(String owner, byte[] bytes, ClassLoader loader) {
        Set<String> names = new LinkedHashSet<>();
        new ClassReader(bytes).accept(new ClassRemapper(new ClassVisitor(Opcodes.ASM9) {
        }, new Remapper() {
            @Override
            public String map(String internalName) {
                if (internalName.startsWith(owner + "$") && loader.getResource(internalName + ".class") == null) {
                    names.add(internalName);
                }
                return internalName;
            }
        }), 0);
        return names;
    }
}
