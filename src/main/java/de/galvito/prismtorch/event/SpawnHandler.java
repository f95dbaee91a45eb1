package de.galvito.prismtorch.event;

import de.galvito.prismtorch.core.PrismCategories;
import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.core.PrismConfig;
import de.galvito.prismtorch.core.PrismTorchManager;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/**
 * Smite-Effekt der PrismTorch.
 *
 * <p>Bricht Mob-Spawns ueber {@link FinalizeSpawnEvent#setSpawnCancelled(boolean)} ab,
 * wenn eine Prism-Torch die Kategorie des Mobs an dieser Position blockiert.
 */
public final class SpawnHandler {

    private SpawnHandler() {
    }

    /** Verursachende Spawn-Arten, bei denen wir NIE eingreifen. */
    private static final Set<String> ALLOWED_REASONS = Set.of(
            "SPAWN_EGG", "BUCKET", "BREEDING", "CONVERSION",
            "COMMAND", "DISPENSER", "SPAWN_ITEM_USE", "TRIGGERED");

    /**
     * Every return without setSpawnCancelled lets the spawn go ahead; the filters run before any
     * torch lookup.
     */
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        if (!(event.getLevel().getLevel() instanceof ServerLevel serverLevel)) {
            return; // nur Server
        }
        Mob entity = event.getEntity();
        // Matched by enum constant name, so a renamed or new spawn type is not excused and falls
        // through to the blocking checks.
        String reason = event.getSpawnType().name();

        // Aktive Eingriffe durch Spieler/System nie blockieren.
        if (ALLOWED_REASONS.contains(reason)) {
            return;
        }
        // Spawner-Spawns nur blockieren, wenn die Config es verlangt.
        if ("SPAWNER".equals(reason) && !PrismConfig.BLOCK_SPAWNERS.get()) {
            return;
        }

        final double x = entity.getX();
        final double y = entity.getY();
        final double z = entity.getZ();

        // Master hat Vorrang und wird auch fuer Mobs ohne Kategorie gefragt.
        PrismCategory cat = PrismCategories.categorize(entity);
        // cat may be null here; the master check runs first so a master can also block mobs that
        // have no category.
        if (PrismTorchManager.isBlockedByMaster(serverLevel, cat, x, y, z)) {
            event.setSpawnCancelled(true);
            return;
        }
        // Ohne Master und ohne Kategorie: Mob bleibt unangetastet.
        if (cat == null) {
            return;
        }
        // Reached only with a non-null category that no master blocked.
        if (PrismTorchManager.isBlocked(serverLevel, cat, x, y, z)) {
            event.setSpawnCancelled(true);
        }
    }
}
