/*
 * Declares every block, item, block entity type, creative tab and menu type under the prismtorch
 * namespace, and attaches the registers to the mod event bus in init. Static fields initialise
 * from top to bottom, so the registers and category maps exist before the static block fills them.
 * The lambdas resolve other entries only when the game invokes them. Each category gets a standing
 * torch, a wall torch and a single item that places either one, and the block entity type and the
 * menu factory build on those entries.
 */
package de.galvito.prismtorch.reg;

import de.galvito.prismtorch.block.PrismTorchBlock;
import de.galvito.prismtorch.block.PrismTorchBlockEntity;
import de.galvito.prismtorch.block.PrismWallTorchBlock;
import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.item.PrismWrenchItem;
import de.galvito.prismtorch.menu.MasterMenu;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Zentrale Registrierung aller Bloecke, Block-Entities, Items, Tabs und MenuTypes.
 */
public final class Registration {

    private Registration() {
    }

    // ------------------------------ Deferred Registries ------------------------------
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("prismtorch");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("prismtorch");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "prismtorch");
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "prismtorch");
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "prismtorch");

    /** Stehende Fackeln, Wandfackeln und Fackel-Items je Kategorie. */
    public static final Map<PrismCategory, DeferredBlock<PrismTorchBlock>> TORCH_BLOCKS = new EnumMap<>(PrismCategory.class);
    public static final Map<PrismCategory, DeferredBlock<PrismWallTorchBlock>> WALL_BLOCKS = new EnumMap<>(PrismCategory.class);
    public static final Map<PrismCategory, DeferredItem<Item>> TORCH_ITEMS = new EnumMap<>(PrismCategory.class);

    static {
        // The item lambda captures this iteration's two block holders and only resolves them when
        // items are created, which happens after the blocks exist.
        for (PrismCategory cat : PrismCategory.values()) {
            // A category whose getId() returned "hostile" would get "hostile_torch" and
            // "hostile_wall_torch", and the item reuses the standing name.
            String standingName = cat.getId() + "_torch";
            String wallName = cat.getId() + "_wall_torch";

            var standing = BLOCKS.registerBlock(standingName,
                    p -> new PrismTorchBlock(cat, props(p)));
            var wall = BLOCKS.registerBlock(wallName,
                    p -> new PrismWallTorchBlock(cat, props(p)));
            TORCH_BLOCKS.put(cat, standing);
            WALL_BLOCKS.put(cat, wall);

            // Direction.DOWN is the same attachment direction that the vanilla torch item uses to
            // choose between the standing and the wall variant.
            DeferredItem<Item> item = ITEMS.registerItem(standingName, ip ->
                    new StandingAndWallBlockItem(standing.get(), wall.get(), Direction.DOWN, ip));
            TORCH_ITEMS.put(cat, item);
        }
    }

    public static final DeferredItem<PrismWrenchItem> PRISM_WRENCH =
            ITEMS.registerItem("prism_wrench", p -> new PrismWrenchItem(p.stacksTo(1)));

    // ------------------------------ Menues ------------------------------
    public static final Supplier<MenuType<MasterMenu>> MASTER_MENU =
            MENUS.register("master", () -> IMenuTypeExtension.create((id, inv, buf) -> {
                // Client-side factory that reads the position and the mask in the order
                // PrismWrenchItem writes them, so a change on one side needs the same change on
                // the other.
                BlockPos pos = buf.readBlockPos();
                int mask = buf.readVarInt();
                // A single slot is seeded with the mask, so the menu shows the right state as soon
                // as it opens; later changes arrive through the synced data slot.
                var data = new SimpleContainerData(1);
                data.set(0, mask);
                // The access binds the menu to the player's level and the clicked position, which
                // MasterMenu uses for its toggles and for stillValid.
                return new MasterMenu(id, inv, data, ContainerLevelAccess.create(inv.player.level(), pos));
            }));

    // ------------------------------ Nether-Stern-Block ------------------------------
    public static final DeferredBlock<Block> NETHER_STAR_BLOCK =
            BLOCKS.registerBlock("nether_star_block", p -> new Block(
                    p.strength(5.0F, 1200.0F).sound(SoundType.METAL).lightLevel(s -> 8)));
    /**
     * The block above has strength 5, blast resistance 1200 and light level 8; this is its plain
     * block item.
     */
    public static final DeferredItem<BlockItem> NETHER_STAR_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem(NETHER_STAR_BLOCK);

    // ------------------------------ Block Entities ------------------------------
    public static final Supplier<BlockEntityType<PrismTorchBlockEntity>> PRISM_TORCH_BE =
            BLOCK_ENTITIES.register("prism_torch", () -> {
                // Gathers every standing and wall torch block so that one block entity type serves
                // all of them; this runs after the static block has filled both maps.
                Set<Block> blocks = new HashSet<>();
                TORCH_BLOCKS.values().forEach(b -> blocks.add(b.get()));
                WALL_BLOCKS.values().forEach(b -> blocks.add(b.get()));
                return new BlockEntityType<>(PrismTorchBlockEntity::new, blocks);
            });

    // ------------------------------ Creative-Tab ------------------------------
    public static final Supplier<CreativeModeTab> TAB = TABS.register("main", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.prismtorch"))
                    .icon(() -> new ItemStack(TORCH_BLOCKS.get(PrismCategory.HOSTILE).get()))
                    .displayItems((params, output) -> {
                        // Tab order is the torches in enum order, then the nether star block, then
                        // the wrench.
                        for (PrismCategory cat : PrismCategory.values()) {
                            output.accept(TORCH_ITEMS.get(cat).get());
                        }
                        output.accept(NETHER_STAR_BLOCK_ITEM.get());
                        output.accept(PRISM_WRENCH.get());
                    })
                    .build()
    );

    // ------------------------------ Hilfsfunktionen ------------------------------

    /** Einheitliche Block-Eigenschaften fuer alle Prism-Fackeln. */
    private static BlockBehaviour.Properties props(BlockBehaviour.Properties p) {
        // Strength 0 makes the torch break instantly, every state gives light level 14, and
        // DESTROY makes a piston break the torch instead of moving it.
        return p.strength(0.0F).lightLevel(s -> 14).sound(SoundType.WOOD).pushReaction(PushReaction.DESTROY);
    }

    // ------------------------------ Bus-Registrierung ------------------------------
    public static void init(IEventBus bus) {
        // Must be called once with the mod event bus; until these registers are attached, no
        // deferred entry is filled and calling get() on one fails.
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BLOCK_ENTITIES.register(bus);
        TABS.register(bus);
        MENUS.register(bus);
    }
}
