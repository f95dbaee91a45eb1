// Stand-in for FML's ModLoader.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {}

    private static final List<ModContainer> MODS = new ArrayList<>();

    public static List<ModContainer> getMods() { return MODS; }

    /** Loads the mod; with Dist.CLIENT a client is there too. */
    public static ModContainer load(Dist dist) throws Exception {
        URL modsFile = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Config info = new TomlParser().parse(modsFile).<List<Config>>get("mods").get(0);
        ModContainer mod = new ModContainer(info.get("modId"), new DefaultArtifactVersion(info.get("version")));
        MODS.add(mod);
        if (dist == Dist.CLIENT) new Minecraft();
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = classesBeside(modsFile);
        for (Class<?> c : classes) {
            // Needs a public (IEventBus, ModContainer) constructor, or getConstructor throws; FML
            // also accepts other constructor shapes, such as one that takes Dist as well.
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, mod);
        }
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(dist)) modBus.register(c);
        }
        // RegisterEvent goes out for only these five registries, in this order, while NeoForge
        // posts one for every registry.
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        if (dist == Dist.CLIENT) modBus.post(new RegisterMenuScreensEvent());
        return mod;
    }

    /** The classes in the jar or folder that holds the mods file. */
    private static List<Class<?>> classesBeside(URL modsFile) throws IOException, URISyntaxException, ClassNotFoundException {
        List<String> names;
        if (modsFile.openConnection() instanceof JarURLConnection jar) {
            names = jar.getJarFile().stream().map(e -> e.getName()).toList();
        } else {
            Path root = Path.of(modsFile.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(p -> root.relativize(p).toString().replace('\\', '/')).toList();
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class") && !name.endsWith("module-info.class")) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
