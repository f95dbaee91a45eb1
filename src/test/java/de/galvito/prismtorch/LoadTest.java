/*
 * Checks that after boot each category has a standing and a wall torch block whose default state
 * the single block entity type accepts, and a torch item under the same id. It also counts the
 * registered entries in the mod's namespace and checks that VERSION equals the build's
 * project.version system property.
 */
package de.galvito.prismtorch;

import static org.junit.jupiter.api.Assertions.*;

import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.reg.Registration;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

/** Job 1: the loader constructs the mod and every registry entry resolves. */
class LoadTest {

    /**
     * Every lookup in this test is by an id in the mod's namespace.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(PrismTorch.MODID, path);
    }

    @Test
    void loaderRegistersEverything() {
        TestHost.boot();
        var beType = Registration.PRISM_TORCH_BE.get();
        for (PrismCategory cat : PrismCategory.values()) {
            for (String suffix : new String[] {"_torch", "_wall_torch"}) {
                Block block = BuiltInRegistries.BLOCK.getValue(id(cat.getId() + suffix));
                assertNotNull(block, cat + suffix);
                // Both torch variants must be valid for the one shared block entity type.
                // Otherwise placing either variant would leave no block entity.
                assertTrue(beType.isValid(block.defaultBlockState()), cat + suffix);
            }
            assertSame(Registration.TORCH_ITEMS.get(cat).get(), BuiltInRegistries.ITEM.getValue(id(cat.getId() + "_torch")));
        }
        // Nineteen blocks are two per category plus the nether star block. Eleven items are one
        // torch item per category, the star block item and the wrench, so wall torches have no
        // item of their own.
        assertEquals(19, BuiltInRegistries.BLOCK.keySet().stream().filter(k -> k.getNamespace().equals(PrismTorch.MODID)).count());
        assertEquals(11, BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals(PrismTorch.MODID)).count());
        // This counts the whole block entity type registry, not only the mod's namespace.
        assertEquals(1, BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet().size());
        assertEquals(1, BuiltInRegistries.ITEM.getValue(id("prism_wrench")).getDefaultMaxStackSize());
        BlockItem starItem = (BlockItem) BuiltInRegistries.ITEM.getValue(id("nether_star_block"));
        assertSame(BuiltInRegistries.BLOCK.getValue(id("nether_star_block")), starItem.getBlock());
        assertSame(Registration.MASTER_MENU.get(), BuiltInRegistries.MENU.getValue(id("master")));
        assertSame(Registration.TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("main")));
        assertEquals(System.getProperty("project.version"), PrismTorch.VERSION);
    }
}
