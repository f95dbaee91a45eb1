package de.galvito.prismtorch.core;

/**
 * The independent torch types. Each blocks one group of mobs with its own
 * horizontal radius and vertical range (see {@link PrismConfig}).
 *
 * The grouping mirrors Minecraft's own classification ({@link net.minecraft.world.entity.MobCategory}):
 * all hostile mobs behind one torch, all other animals behind one, plus
 * dedicated torches (Wandering Trader, Phantom/Bat, Warden, Guardian, Iron Golem, Fish/Squid).
 *
 * {@link #MASTER} is special: its block mask selects which of the eight mob
 * categories it blocks ({@link #MOB_CATEGORY_COUNT}).
 */
public enum PrismCategory {
    /**
     * Constant order is load-bearing. Ordinals are the bits of a Master block mask, and
     * masterColor cycles through ordinals 0..7. MASTER must stay last (ordinal 8), outside the
     * eight-bit mask. Reordering changes what stored masks mean.
     */
    HOSTILE("hostile", 64, 32, 0xFF5A2D),

    WANDERING_TRADER("wandering_trader", 48, 16, 0xB84BE0),

    ANIMALS("animals", 48, 16, 0x5FBF3C),

    PHANTOM_BAT("phantom_bat", 64, 48, 0x7A34C8),

    WARDEN("warden", 64, 48, 0x1FBFCF),

    GUARDIAN("guardian", 48, 24, 0x5AC3A0),

    IRON_GOLEM("iron_golem", 48, 16, 0xD8DCE4),

    /** Fish and squid share one torch (axolotls belong to {@link #ANIMALS}). */
    FISH_SQUID("fish_squid", 48, 16, 0x2E6FE0),

    /** Master torch: one range, block membership per mob category. */
    MASTER("master", 96, 48, 0xFFFFFF);

    /** Number of real mob categories a Master torch can toggle. */
    public static final int MOB_CATEGORY_COUNT = 8;

    private final String id;
    private final int defaultRadius;
    private final int defaultVertical;
    private final int color;

    PrismCategory(String id, int defaultRadius, int defaultVertical, int color) {
        this.id = id;
        this.defaultRadius = defaultRadius;
        this.defaultVertical = defaultVertical;
        this.color = color;
    }

    public String getId() { return id; }
    public int getDefaultRadius() { return defaultRadius; }
    public int getDefaultVertical() { return defaultVertical; }

    /** RGB particle color for the {@code /prismtorch show} range visualization. */
    public int getColor() { return color; }

    public boolean isMaster() { return this == MASTER; }

    /** Animated color that cycles through the category colors. */
    public static int masterColor(long gameTime) {
        // 200 ticks = 10 seconds at 20 ticks per second. Each of the 8 colors gets 25 ticks.
        float period = 200f; // ticks for one full hue cycle
        // Example: gameTime 130 gives 130 / 200 * 8 = 5.2, so the color is blended from ordinal 5
        // toward ordinal 6 with f = 0.2.
        float t = (gameTime % (long) period) / period * MOB_CATEGORY_COUNT; // 0..8
        int i0 = (int) t % MOB_CATEGORY_COUNT;
        // The last segment wraps from FISH_SQUID (7) back to HOSTILE (0), so the cycle has no
        // jump.
        int i1 = (i0 + 1) % MOB_CATEGORY_COUNT;
        float f = t - (float) Math.floor(t);
        return lerpColor(values()[i0].color, values()[i1].color, f);
    }

    private static int lerpColor(int a, int b, float f) {
        // This blends each 8-bit channel separately. Example: red 0xFF to 0x5A at f = 0.5 gives
        // 255 + (90 - 255) * 0.5 = 172.5, which rounds to 173.
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        int r = Math.round(ar + (br - ar) * f);
        int g = Math.round(ag + (bg - ag) * f);
        int bl = Math.round(ab + (bb - ab) * f);
        return (r << 16) | (g << 8) | bl;
    }
}
