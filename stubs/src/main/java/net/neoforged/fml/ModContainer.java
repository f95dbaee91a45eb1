// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import java.util.*;

import org.apache.maven.artifact.versioning.ArtifactVersion;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModInfo;

/**
 * Concrete here and built from just an id and version, while FML's ModContainer is abstract.
 */
public class ModContainer {
    private final IModInfo modInfo;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId, ArtifactVersion version) { modInfo = new ModInfo(modId, version); }

    public String getModId() { return modInfo.getModId(); }
    public IModInfo getModInfo() { return modInfo; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }

    public ModConfigSpec getConfig(ModConfig.Type type) { return configs.get(type); }

    private record ModInfo(String getModId, ArtifactVersion getVersion) implements IModInfo {
    }
}
