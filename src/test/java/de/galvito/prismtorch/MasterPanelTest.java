/*
 * Follows a master torch from a wrench click to its menu and screen, and from Save to the stored
 * mask, in the area around x 5000. master() places the torch and moves the player beside it, and
 * wrench() uses the wrench on a block's top face. Spawn effects are checked with
 * TorchSpawnTest.natural. Both torch positions are cleared after each test, so each test places
 * its own torches.
 */
package de.galvito.prismtorch;

import static de.galvito.prismtorch.TestHost.*;
import static de.galvito.prismtorch.TorchSpawnTest.*;
import static org.junit.jupiter.api.Assertions.*;

import de.galvito.prismtorch.block.PrismTorchBlockEntity;
import de.galvito.prismtorch.client.MasterTorchScreen;
import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.reg.Registration;

import java.util.List;

import org.junit.jupiter.api.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.storage.TagValueOutput;

/** Jobs 5, 6 and 7: the wrench opens the master's panel, Save changes its mask, the mask is saved and loaded. */
class MasterPanelTest {
    /**
     * Both torches stand at y 65 on stone at y 64. The hostile torch is 4 blocks further along z.
     */
    static final BlockPos MASTER = new BlockPos(5000, 65, 0), HOSTILE = new BlockPos(5000, 65, 4);

    static PrismTorchBlockEntity master() {
        // The torch goes on top of the stone one block below, so its block entity ends up at
        // MASTER.
        placeTorch(PrismCategory.MASTER, MASTER.below(), Direction.UP);
        // Puts the player 2 blocks from the torch, within reach for the wrench.
        PLAYER.setPos(5000.5, 65, 2.5);
        return (PrismTorchBlockEntity) LEVEL.getBlockEntity(MASTER);
    }

    static InteractionResult wrench(BlockPos pos) {
        return Registration.PRISM_WRENCH.get().useOn(new UseOnContext(LEVEL, PLAYER, pos, Direction.UP));
    }

    /** The panel's eight row toggles, then Save. */
    static List<Button> buttons() {
        // Buttons are returned in the screen's child order: the eight row toggles, then Save at
        // index 8.
        return Minecraft.getInstance().screen.children().stream().filter(w -> w instanceof Button).map(w -> (Button) w).toList();
    }

    @AfterEach
    void clear() {
        LEVEL.removeBlock(MASTER, false);
        LEVEL.removeBlock(HOSTILE, false);
    }

    @Test
    void wrenchOpensThePanelOfAMasterOnly() {
        placeTorch(PrismCategory.HOSTILE, HOSTILE.below(), Direction.UP);
        // The wrench passes on a plain category torch and on the stone under it, and opens no menu
        // in either case.
        assertEquals(InteractionResult.PASS, wrench(HOSTILE));
        assertEquals(InteractionResult.PASS, wrench(HOSTILE.below()));
        assertNull(PLAYER.containerMenu);

        // ANIMALS is toggled before the panel opens, so the menu reads 0xFB. That is all eight
        // bits except bit 2, shown as the third row OFF.
        master().toggleCategory(PrismCategory.ANIMALS);
        assertEquals(InteractionResult.SUCCESS, wrench(MASTER));
        MasterTorchScreen screen = (MasterTorchScreen) Minecraft.getInstance().screen;
        assertEquals(0xFB, screen.getMenu().mask());
        assertEquals(List.of("ON", "ON", "OFF", "ON", "ON", "ON", "ON", "ON", "Save"),
                buttons().stream().map(b -> b.getMessage().getString()).toList());
        // Closes the screen so the next test starts without an open screen.
        screen.onClose();
    }

    @Test
    void saveSendsTheChangedRowsAndCloses() {
        PrismTorchBlockEntity be = master();
        wrench(MASTER);
        List<Button> buttons = buttons();
        // Row 0 is pressed once, row 1 twice (back to ON) and row 7 once. Clearing bits 0 and 7
        // from 0xFF gives 0x7E.
        for (int row : new int[] {0, 1, 1, 7}) buttons.get(row).onPress();
        assertEquals("OFF", buttons.get(0).getMessage().getString());
        buttons.get(8).onPress();

        // With the hostile row off, a zombie spawn at the torch goes through, while a cow spawn is
        // still cancelled.
        assertEquals(0x7E, be.enabledMask());
        assertFalse(natural(ZOMBIE, 5000, 65, 0));
        assertTrue(natural(COW, 5000, 65, 0));
        // Save closes the client screen and clears the container menu on both the server player
        // and the client player.
        assertNull(Minecraft.getInstance().screen);
        assertNull(PLAYER.containerMenu);
        assertNull(Minecraft.getInstance().player.containerMenu);
    }

    @Test
    void maskSurvivesSavingAndLoading() {
        PrismTorchBlockEntity be = master();
        be.toggleCategory(PrismCategory.HOSTILE);
        TagValueOutput saved = new TagValueOutput();
        be.saveWithoutMetadata(saved);

        // The saved tag is loaded into a new block entity, which then replaces the old one in the
        // level, so the spawn checks below use the loaded mask.
        PrismTorchBlockEntity loaded = Registration.PRISM_TORCH_BE.get().create(MASTER, be.getBlockState());
        loaded.loadWithComponents(saved);
        LEVEL.setBlockEntity(loaded);
        // 0xFE: only bit 0, the hostile row, is cleared.
        assertEquals(0xFE, loaded.enabledMask());
        assertFalse(natural(ZOMBIE, 5000, 65, 0));
        assertTrue(natural(COW, 5000, 65, 0));
    }
}
