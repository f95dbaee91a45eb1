package de.galvito.prismtorch.client;

import de.galvito.prismtorch.PrismTorch;
import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.menu.MasterMenu;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * The master torch's control panel: each row shows an ON/OFF toggle and a mob category name.
 * The Save button sends the changed rows to the server and closes the menu.
 */
public class MasterTorchScreen extends Screen implements MenuAccess<MasterMenu> {

    /** Panel background sprite. */
    private static final Identifier PANEL = Identifier.fromNamespaceAndPath(
            PrismTorch.MODID, "prism_panel");

    /**
     * Eight rows, one per bit of the master's 8-bit mask.
     */
    private static final int N = PrismCategory.MOB_CATEGORY_COUNT; // mob categories only
    private static final int BH = 18;
    private static final int GAP = 2;
    // padding + toggle width for the left-aligned (toggle, name) rows
    private static final int PAD = 14;
    private static final int TOGGLE_W = 50;
    private static final int GAPX = 8;

    private final MasterMenu menu;
    // per-row widgets and edit state, indexed by category ordinal (always 8 entries)
    private final Button[] toggles = new Button[N];
    /**
     * blocking holds the edited state; original holds the state when the screen opened, so save()
     * can compare the two.
     */
    private final boolean[] blocking = new boolean[N];
    private final boolean[] original = new boolean[N];

    public MasterTorchScreen(MasterMenu menu, Inventory inv, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    public MasterMenu getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        // size the panel to the widest row so names can't overflow it
        int maxName = 0;
        for (PrismCategory cat : mobCats()) {
            maxName = Math.max(maxName, font.width(catName(cat)));
        }
        int rowW = TOGGLE_W + GAPX + maxName;
        int legendW = font.width(legend());
        int titleW = font.width(title);
        // Content is never narrower than 120, even with short names and title.
        int contentW = Math.max(Math.max(rowW, legendW), Math.max(titleW, 120));
        // 8 rows of 18 plus 7 gaps of 2: 144 + 14 = 158.
        int listH = N * BH + (N - 1) * GAP;
        // Header row and gap (18 + 14), list (158), gap (12), Save button (20): 222 in total.
        int contentH = BH + 14 + listH + 12 + 20;
        int panelW = contentW + PAD * 2;
        int panelH = contentH + PAD * 2;
        // Centred on screen; integer division can shift it by one pixel.
        int panelX = width / 2 - panelW / 2;
        int panelY = height / 2 - panelH / 2;

        // panel background (render-only, not interactive)
        ImageWidget panel = ImageWidget.sprite(panelW, panelH, PANEL);
        panel.setPosition(panelX, panelY);
        addRenderableOnly(panel);

        int cx = panelX + PAD;
        int y = panelY + PAD;

        addRenderableWidget(new StringWidget(cx, y, titleW, 12, title, font));
        y += 14;
        addRenderableWidget(new StringWidget(cx, y, legendW, 12, legend(), font));
        y += 16;

        for (int i = 0; i < N; i++) {
            final int idx = i;
            PrismCategory cat = mobCats()[i];
            boolean on = menu.isBlocking(cat);
            blocking[idx] = on;
            original[idx] = on;
            int rowY = y + i * (BH + GAP);
            // toggle FIRST, category name after the spacing - left-aligned in the panel
            Button t = Button.builder(onOff(on), btn -> {
                blocking[idx] = !blocking[idx];
                toggles[idx].setMessage(onOff(blocking[idx]));
            }).bounds(cx, rowY, TOGGLE_W, BH).build();
            toggles[idx] = t;
            addRenderableWidget(t);
            addRenderableWidget(
                new StringWidget(cx + TOGGLE_W + GAPX, rowY, font.width(catName(cat)), BH, catName(cat), font));
        }
        // Save sits 12 below the list and spans the full content width.
        int saveY = y + listH + 12;
        addRenderableWidget(Button.builder(
                    Component.translatable("gui.prismtorch.master.save").withStyle(ChatFormatting.GREEN),
                    btn -> save())
                .bounds(cx, saveY, contentW, 20)
                .build());
    }

    /** Commit the editor state (one container-button click per changed row) and close. */
    private void save() {
        for (int i = 0; i < N; i++) {
            // Only rows that differ from their opening state are sent, so each sent click stands
            // for one flip.
            if (blocking[i] != original[i]) {
                // sends the menu button click for row i to the server
                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, i);
            }
        }
        onClose();
    }

    /** Closing the editor (X / Escape) also closes the container menu. */
    @Override
    public void onClose() {
        // closeContainer also notifies the server, so its menu closes along with this screen.
        if (minecraft != null && minecraft.player != null) {
            minecraft.player.closeContainer();
        }
        super.onClose();
    }

    // --- helpers --------------------------------------------------------------------------

    /** First 8 entries = the mob categories. */
    private static PrismCategory[] mobCats() {
        PrismCategory[] all = PrismCategory.values();
        PrismCategory[] out = new PrismCategory[N];
        // PrismCategory must declare its eight mob categories first; with fewer than eight
        // constants this copy throws.
        System.arraycopy(all, 0, out, 0, N);
        return out;
    }

    /** White label using the category torch's block name. */
    private static Component catName(PrismCategory cat) {
        // The key is built from the id: "block.prismtorch." + id + "_torch".
        return Component.translatable("block.prismtorch." + cat.getId() + "_torch")
                .withStyle(ChatFormatting.WHITE);
    }

    /** Toggle button label: green ON / red OFF. */
    private static Component onOff(boolean on) {
        return Component.literal(on ? "ON" : "OFF").withStyle(on ? ChatFormatting.GREEN : ChatFormatting.RED, ChatFormatting.BOLD);
    }

    /** Legend line explaining the ON / OFF labels. */
    private static Component legend() {
        return Component.literal("ON")
                .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD)
                .append(Component.translatable("gui.prismtorch.master.legend_on").withStyle(ChatFormatting.GRAY))
                .append(Component.literal("OFF").withStyle(ChatFormatting.RED, ChatFormatting.BOLD))
                .append(Component.translatable("gui.prismtorch.master.legend_off").withStyle(ChatFormatting.GRAY));
    }
}
