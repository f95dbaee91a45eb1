package de.galvito.prismtorch.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobCategory;

/**
 * Maps entities to a {@link PrismCategory} for torch blocking.
 *
 * <p>Uses Minecraft's own classification ({@link MobCategory}), so it works
 * for every vanilla mob and any modded mob without a lookup table. Entities
 * with a dedicated torch (Warden, Guardian/Elder Guardian, Phantom/Bat,
 * Wandering Trader/Trader Llama, Iron Golem, Squid/Glow Squid) are matched by
 * registry path first so they keep their torch type even though they live in
 * other categories. Only the {@code minecraft} namespace is matched by path.
 */
public final class PrismCategories {
    private PrismCategories() {}

    /** Returns the blocking category for this entity, or {@code null} for never-blocked ones. */
    public static PrismCategory categorize(Entity e) {
        // The registry key is checked for null before use, so an unregistered type skips the path
        // match and goes straight to its MobCategory.
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(e.getType());
        // Only vanilla paths are matched, so a modded entity named "warden" in another namespace
        // still goes through its MobCategory.
        if (id != null && "minecraft".equals(id.getNamespace())) {
            // This runs before the MobCategory switch so these mobs keep their own torch. Without
            // it a Warden or Iron Golem would be handled only by its MobCategory.
            PrismCategory specific = switch (id.getPath()) {
                case "warden"                       -> PrismCategory.WARDEN;
                case "guardian", "elder_guardian"   -> PrismCategory.GUARDIAN;
                case "phantom", "bat"               -> PrismCategory.PHANTOM_BAT;
                case "wandering_trader", "trader_llama" -> PrismCategory.WANDERING_TRADER;
                case "iron_golem"                   -> PrismCategory.IRON_GOLEM;
                case "squid", "glow_squid"          -> PrismCategory.FISH_SQUID;
                default                             -> null;
            };
            if (specific != null) return specific;
        }
        // MISC and any category not listed here give null, which callers treat as never blocked by
        // a category torch.
        return switch (e.getType().getCategory()) {
            case MONSTER -> PrismCategory.HOSTILE;
            case CREATURE, AXOLOTLS -> PrismCategory.ANIMALS;
            case WATER_CREATURE, WATER_AMBIENT, UNDERGROUND_WATER_CREATURE -> PrismCategory.FISH_SQUID;
            case AMBIENT -> PrismCategory.PHANTOM_BAT;
            default -> null; // MISC and unknown entities are never blocked.
        };
    }
}
