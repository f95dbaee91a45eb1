/*
 * Checks what the client shows: tooltip lines collected by posting an ItemTooltipEvent, dust
 * particles from one animateTick of a torch block, and the order of items in the mod's creative
 * tab. Every test calls TestHost.boot first, so the shared server, level and player exist before
 * any registry lookup. A test that changes the config restores the defaults with config(null,
 * null), because later tests read the same config.
 */
package de.galvito.prismtorch;

import static org.junit.jupiter.api.Assertions.*;

import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.reg.Registration;

import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** Jobs 15, 16 and 17: tooltips, torch particles and the creative tab. */
class ClientSideTest {

    /**
     * Builds a tooltip the way the client does: the event starts with an empty line list,
     * listeners append to it, and each Component is flattened to plain text so it can be compared
     * with strings.
     */
    static List<String> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item), lines));
        return lines.stream().map(Component::getString).toList();
    }

    /** The dust a torch adds in a client tick at the given game time. */
    static List<DustParticleOptions> dust(PrismCategory cat, long gameTime) {
        // Particles from earlier calls are cleared first, so only this tick's particles are
        // counted.
        Level level = Minecraft.getInstance().level;
        level.particles.clear();
        // The game time is set because the master torch's colour depends on it. Seeding the
        // RandomSource with the same value makes each call repeatable.
        level.setGameTime(gameTime);
        Block block = Registration.TORCH_BLOCKS.get(cat).get();
        block.animateTick(block.defaultBlockState(), level, new BlockPos(0, 70, 0), RandomSource.create(gameTime));
        // The torch sits in the block at y 70, so every particle has to appear within the top 0.2
        // of that block.
        assertTrue(level.particles.stream().allMatch(p -> p.y() > 70.8 && p.y() < 71));
        // Only dust particles are returned. Other particle kinds must still pass the height check
        // above, but they are dropped here.
        return level.particles.stream().map(p -> p.options()).filter(o -> o instanceof DustParticleOptions)
                .map(o -> (DustParticleOptions) o).toList();
    }

    @Test
    void tooltipsShowCategoryAndLiveRadius() {
        TestHost.boot();
        Item hostile = Registration.TORCH_ITEMS.get(PrismCategory.HOSTILE).get();
        // The second line reads the config when the tooltip is built. After radius.hostile.radius
        // is set to 10, the same item shows 10 without being registered again.
        assertEquals(List.of("Stops hostile mobs from spawning nearby.", "Radius: 64 blocks"), tooltip(hostile));
        TestHost.config("radius.hostile.radius", 10);
        assertEquals("Radius: 10 blocks", tooltip(hostile).get(1));
        TestHost.config(null, null);
        assertEquals(List.of("Use on a master prism torch to choose what it blocks."), tooltip(Registration.PRISM_WRENCH.get()));
        // A vanilla block item gets no lines, so the listener adds nothing to items from outside
        // the mod.
        assertEquals(List.of(), tooltip(new BlockItem(Blocks.STONE, new Item.Properties())));
    }

    @Test
    void torchesShowDustInTheirColour() {
        TestHost.boot();
        // At game time 0 a hostile torch emits exactly three dust particles in its fixed colour.
        // At time 130 the master torch uses masterColor(130) for all three.
        assertEquals(Collections.nCopies(3, 0xFF5A2D), dust(PrismCategory.HOSTILE, 0).stream().map(d -> d.color()).toList());
        assertEquals(Collections.nCopies(3, PrismCategory.masterColor(130)),
                dust(PrismCategory.MASTER, 130).stream().map(d -> d.color()).toList());
    }

    @Test
    void creativeTabListsTorchesThenStarBlockThenWrench() {
        TestHost.boot();
        List<Item> expected = new ArrayList<>();
        // The expected order is each category's torch in enum order, then the nether star block
        // item, then the wrench. The tab's icon is the first category's torch.
        for (PrismCategory cat : PrismCategory.values()) expected.add(Registration.TORCH_ITEMS.get(cat).get());
        expected.add(Registration.NETHER_STAR_BLOCK_ITEM.get());
        expected.add(Registration.PRISM_WRENCH.get());
        assertEquals(expected, Registration.TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(expected.get(0), Registration.TAB.get().getIconItem().getItem());
    }
}
