package de.galvito.prismtorch.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Registry of placed prism torches per dimension and category. The {@link #isBlocked} query runs on the
 * spawn path, so it only looks at the torch set of the queried dimension and category.
 */
public final class PrismTorchManager {
    private PrismTorchManager() {}

    /**
     * Dimension, then category, then torch positions. Every query touches only the one set it
     * needs.
     */
    private static final Map<ResourceKey<Level>, Map<PrismCategory, Set<BlockPos>>> TORCHES = new ConcurrentHashMap<>();

    // Per-master-torch block mask (bit ordinal = category ordinal of an entity).
    // Default = all bits set (all MOB_CATEGORY_COUNT mob categories blocked).
    private static final Map<ResourceKey<Level>, Map<BlockPos, Integer>> MASTER_MASKS = new ConcurrentHashMap<>();
    /**
     * Eight categories give 0xFF. Example: a mask of 0b101 blocks HOSTILE (bit 0) and ANIMALS (bit
     * 2).
     */
    private static final int MASTER_FULL_MASK = (1 << PrismCategory.MOB_CATEGORY_COUNT) - 1;

    public static void setMasterMask(Level level, BlockPos pos, int mask) {
        MASTER_MASKS.computeIfAbsent(level.dimension(), k -> new ConcurrentHashMap<>())
                .put(pos.immutable(), mask);
    }

    /**
     * Masks live apart from TORCHES. Removing a master via remove() leaves its mask in place until
     * this is called.
     */
    public static void clearMasterMask(Level level, BlockPos pos) {
        Map<BlockPos, Integer> m = MASTER_MASKS.get(level.dimension());
        if (m != null) m.remove(pos.immutable());
    }

    /** Block membership at a master torch. Untouched = all MOB_CATEGORY_COUNT categories. */
    private static int masterMask(ServerLevel level, BlockPos pos) {
        Map<BlockPos, Integer> m = MASTER_MASKS.get(level.dimension());
        if (m == null) return MASTER_FULL_MASK;
        // A master with no stored mask blocks all eight categories.
        return m.getOrDefault(pos, MASTER_FULL_MASK);
    }

    public static void add(Level level, PrismCategory cat, BlockPos pos) {
        TORCHES.computeIfAbsent(level.dimension(), k -> new ConcurrentHashMap<>())
                .computeIfAbsent(cat, k -> ConcurrentHashMap.newKeySet())
                .add(pos.immutable());
    }

    public static void remove(Level level, PrismCategory cat, BlockPos pos) {
        Map<PrismCategory, Set<BlockPos>> byCat = TORCHES.get(level.dimension());
        if (byCat == null) return;
        Set<BlockPos> set = byCat.get(cat);
        if (set != null) set.remove(pos.immutable());
    }

    /**
     * True if a torch of this category blocks a spawn at the position:
     * inside the horizontal radius and the vertical reach of that category.
     */
    public static boolean isBlocked(ServerLevel level, PrismCategory cat, double x, double y, double z) {
        int r = PrismConfig.radius(cat);
        // A radius of 0 disables the category even when torches of it are placed.
        if (r <= 0) return false;
        Map<PrismCategory, Set<BlockPos>> byCat = TORCHES.get(level.dimension());
        if (byCat == null) return false;
        Set<BlockPos> set = byCat.get(cat);
        if (set == null || set.isEmpty()) return false;
        int vr = PrismConfig.vertical(cat);
        // Distances are measured from the block centre (+0.5) and compared squared. Example: r =
        // 32 allows dx² + dz² ≤ 1024.
        long r2 = (long) r * r;
        for (BlockPos p : set) {
            double dy = (p.getY() + 0.5) - y;
            // The vertical band is checked first and is an inclusive box, |dy| ≤ vr. The
            // horizontal area is a circle.
            if (Math.abs(dy) > vr) continue;
            double dx = (p.getX() + 0.5) - x;
            double dz = (p.getZ() + 0.5) - z;
            if (dx * dx + dz * dz <= r2) return true;
        }
        return false;
    }

    /**
     * Master torch query. {@code entityCat} is the entity's real mob category, or {@code null}
     * for entities without one. A master blocks an entity when the entity's
     * category is selected in that torch's block mask ({@code mask & bit(entityCat)}).
     */
    public static boolean isBlockedByMaster(ServerLevel level, PrismCategory entityCat, double x, double y, double z) {
        int r = PrismConfig.radius(PrismCategory.MASTER);
        if (r <= 0) return false;
        Map<PrismCategory, Set<BlockPos>> byCat = TORCHES.get(level.dimension());
        if (byCat == null) return false;
        Set<BlockPos> masters = byCat.get(PrismCategory.MASTER);
        if (masters == null || masters.isEmpty()) return false;
        int vr = PrismConfig.vertical(PrismCategory.MASTER);
        long r2 = (long) r * r;
        // A null category has no bit. It is handled by the full-mask rule below instead.
        int catBit = entityCat != null ? (1 << entityCat.ordinal()) : 0;
        for (BlockPos p : masters) {
            double dy = (p.getY() + 0.5) - y;
            if (Math.abs(dy) > vr) continue;
            double dx = (p.getX() + 0.5) - x;
            double dz = (p.getZ() + 0.5) - z;
            if (dx * dx + dz * dz > r2) continue; // horizontal check
            // The mask is read only for masters already in range, one lookup per candidate.
            int mask = masterMask(level, p);
            if (entityCat == null) {
                // entities without a category: only an all category torch blocks them
                if (mask == MASTER_FULL_MASK) return true;
            } else if ((mask & catBit) != 0) return true;
        }
        return false;
    }

    /** Torches of all categories within a sphere of {@code range} around {@code center}. */
    public static List<Map.Entry<BlockPos, PrismCategory>> getNearby(ServerLevel level, BlockPos center, int range) {
        List<Map.Entry<BlockPos, PrismCategory>> out = new ArrayList<>();
        Map<PrismCategory, Set<BlockPos>> byCat = TORCHES.get(level.dimension());
        if (byCat == null) return out;
        // This is a sphere in block coordinates, vertical distance included, unlike the cylinder
        // used by isBlocked.
        long r2 = (long) range * range;
        for (var e : byCat.entrySet()) {
            for (BlockPos p : e.getValue()) {
                if (center.distSqr(p) <= r2) out.add(Map.entry(p.immutable(), e.getKey()));
            }
        }
        return out;
    }
}
