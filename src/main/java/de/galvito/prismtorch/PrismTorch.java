/*
 * Serves as the mod's entry point: the loader constructs it with the mod event bus and container,
 * and the constructor records the mod version, hands the mod bus to the registration holder,
 * registers the server config spec and subscribes seven static handlers to the game-wide NeoForge
 * bus.
 */
package de.galvito.prismtorch;

import de.galvito.prismtorch.core.PrismConfig;
import de.galvito.prismtorch.event.PrismCommands;
import de.galvito.prismtorch.event.PrismPermissions;
import de.galvito.prismtorch.event.PrismShow;
import de.galvito.prismtorch.event.PrismTooltips;
import de.galvito.prismtorch.event.PrismUpdate;
import de.galvito.prismtorch.event.SpawnHandler;
import de.galvito.prismtorch.reg.Registration;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Mod entry: wires registries, server config and event handlers.
 */
@Mod(PrismTorch.MODID)
public final class PrismTorch {

    public static final String MODID = "prismtorch";
    /** Read once at construction from the mod container. */
    public static String VERSION = "0.0.0";

    public PrismTorch(IEventBus modBus, ModContainer container) {
        // Replaces the "0.0.0" default, so code that reads VERSION before construction still sees
        // the placeholder.
        VERSION = container.getModInfo().getVersion().toString();

        // Registration gets modBus, not NeoForge.EVENT_BUS; the game-wide bus below only carries
        // gameplay events.
        Registration.init(modBus);

        container.registerConfig(ModConfig.Type.SERVER, PrismConfig.SPEC);

        // Each method reference's parameter type decides which event it receives, so these calls
        // can be reordered freely.
        NeoForge.EVENT_BUS.addListener(SpawnHandler::onFinalizeSpawn);
        NeoForge.EVENT_BUS.addListener(PrismCommands::register);
        NeoForge.EVENT_BUS.addListener(PrismTooltips::onTooltip);
        NeoForge.EVENT_BUS.addListener(PrismPermissions::gather);
        NeoForge.EVENT_BUS.addListener(PrismShow::onServerTick);
        NeoForge.EVENT_BUS.addListener(PrismUpdate::onServerStarted);
        NeoForge.EVENT_BUS.addListener(PrismUpdate::onLogin);
    }
}
