/*
 * Declares every tunable value in one NeoForge config spec, all inside a static initializer. The
 * spec has a general section with the spawner toggle, an updates section with the join
 * notification toggle, and a radius section with one subsection per PrismCategory. Each subsection
 * holds a horizontal and a vertical range, both limited to 0..1024 and defaulting to the enum's
 * values. The two range handles per category go into EnumMaps, so radius and vertical can look
 * them up by category.
 */
package de.galvito.prismtorch.core;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * All tunable values. Per category there is:
 *
 * <ul>
 *   <li>{@code radius}: horizontal block radius. 0 disables the category.</li>
 *   <li>{@code verticalRadius}: how many blocks up and down the torch reaches.</li>
 * </ul>
 */
public final class PrismConfig {
    private PrismConfig() {}

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue BLOCK_SPAWNERS;

    /** Notify admins about updates. The update source URL is fixed. */
    public static final ModConfigSpec.BooleanValue UPDATE_NOTIFY;
    /**
     * Filled for every PrismCategory constant in the static block, so each real category has an
     * entry in both maps.
     */
    private static final Map<PrismCategory, ModConfigSpec.IntValue> RADIUS = new EnumMap<>(PrismCategory.class);
    private static final Map<PrismCategory, ModConfigSpec.IntValue> VERTICAL = new EnumMap<>(PrismCategory.class);

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.comment("General settings").push("general");
        BLOCK_SPAWNERS = b
                .comment("If true, prism torches also cancel spawns from mob-spawner blocks (SPAWNER reason).")
                .define("blockSpawnerSpawns", true);
        b.pop();

        b.comment("Update checker").push("updates");
        UPDATE_NOTIFY = b
                .comment("Notify admins (op / permission) on join when a newer version is available.",
                         "This only silences the message. The update source URL is fixed and cannot be changed here.")
                .define("update_notifications", true);
        b.pop();

        // Each push opens a nested section and must be matched by a pop before build, or later
        // keys land in the wrong section.
        b.comment("Per-category ranges.",
                  "radius = horizontal radius in blocks (a cylinder around the torch).",
                  "verticalRadius = how many blocks up and down the torch reaches.",
                  "Set radius to 0 to disable that torch type.")
         .push("radius");
        for (PrismCategory cat : PrismCategory.values()) {
            // Nesting under the category id gives keys such as radius.hostile.radius and
            // radius.hostile.verticalRadius, which default to 64 and 32 for HOSTILE.
            b.push(cat.getId());
            RADIUS.put(cat, b.defineInRange("radius", cat.getDefaultRadius(), 0, 1024));
            VERTICAL.put(cat, b.defineInRange("verticalRadius", cat.getDefaultVertical(), 0, 1024));
            b.pop();
        }
        b.pop();

        // Built only after every section is popped, so SPEC covers all values defined above.
        SPEC = b.build();
    }

    public static int radius(PrismCategory c) { return RADIUS.get(c).get(); }

    public static int vertical(PrismCategory c) { return VERTICAL.get(c).get(); }
}
