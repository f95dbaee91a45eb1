package de.galvito.prismtorch.block;

import de.galvito.prismtorch.core.PrismCategory;
import de.galvito.prismtorch.core.PrismTorchLike;
import de.galvito.prismtorch.core.PrismTorchManager;
import de.galvito.prismtorch.menu.MasterMenu;
import de.galvito.prismtorch.reg.Registration;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Block entity for the prism torches. Every torch registers/unregisters itself in
 * {@link PrismTorchManager}. The master torch additionally stores an 8-bit category toggle mask
 * (one bit per category ordinal). It also acts as a {@link MenuProvider}, exposing that mask to
 * {@link MasterMenu} via {@link ContainerData}.
 */
public class PrismTorchBlockEntity extends BlockEntity implements MenuProvider {

    // all 8 category bits set
    public static final int MASTER_FULL_MASK = 0xFF;
    /**
     * Every bit is set, so a new master starts with all eight categories on.
     */
    private int enabledMask = MASTER_FULL_MASK;

    /** ContainerData view of {@code enabledMask} (one slot) synced to the GUI client. */
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            // Single slot, so the index is ignored.
            return enabledMask;
        }

        @Override
        public void set(int index, int value) {
            enabledMask = value;
        }

        @Override
        public int getCount() {
            return 1;
        }
    };

    public PrismTorchBlockEntity(BlockPos pos, BlockState state) {
        super(Registration.PRISM_TORCH_BE.get(), pos, state);
    }

    /** Category of the owning block (null if the block is not a prism torch). */
    private PrismCategory category() {
        // Read from the current block on each call; null when the block is not PrismTorchLike.
        return getBlockState().getBlock() instanceof PrismTorchLike t ? t.getCategory() : null;
    }

    public boolean isMaster() {
        return category() == PrismCategory.MASTER;
    }

    public int enabledMask() {
        return enabledMask;
    }

    /** Flips the category's bit in the mask and publishes it to the manager (server side). */
    public void toggleCategory(PrismCategory cat) {
        // MASTER has no bit of its own, so toggling it (or null) does nothing.
        if (cat == null || cat == PrismCategory.MASTER) {
            return;
        }
        // XOR flips one bit, e.g. ordinal 2 on 0xFF gives 0xFB, and a second call restores 0xFF.
        enabledMask ^= (1 << cat.ordinal());
        // Only the server copy is published to the manager; on the client only the field changes.
        if (level != null && !level.isClientSide()) {
            PrismTorchManager.setMasterMask(level, getBlockPos(), enabledMask);
        }
        // Marks the entity dirty so the new mask is saved.
        setChanged();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration runs only on the server, whenever this entity joins a loaded level.
        if (level != null && !level.isClientSide()) {
            PrismCategory c = category();
            if (c != null) {
                PrismTorchManager.add(level, c, getBlockPos());
                if (c == PrismCategory.MASTER) {
                    // loadAdditional has already run, so this publishes the saved mask, not the
                    // default.
                    PrismTorchManager.setMasterMask(level, getBlockPos(), enabledMask);
                }
            }
        }
    }

    @Override
    public void setRemoved() {
        // Mirrors onLoad, so every add and mask entry in the manager has a matching removal.
        if (level != null && !level.isClientSide()) {
            PrismCategory c = category();
            if (c != null) {
                PrismTorchManager.remove(level, c, getBlockPos());
                if (c == PrismCategory.MASTER) {
                    PrismTorchManager.clearMasterMask(level, getBlockPos());
                }
            }
        }
        // super last, so the block state and position are still usable above.
        super.setRemoved();
    }

    // --- MenuProvider ---------------------------------------------------------------------
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        // The menu gets the live dataAccess view, so it reads and writes this entity's field.
        return new MasterMenu(id, inv, dataAccess, ContainerLevelAccess.create(level, worldPosition));
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("gui.prismtorch.master.title");
    }

    // --- NBT (ValueInput/ValueOutput) -----------------------------------------------------
    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("EnabledMask", enabledMask);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // default = full mask when the tag is missing
        enabledMask = input.getInt("EnabledMask").orElse(MASTER_FULL_MASK);
    }
}
