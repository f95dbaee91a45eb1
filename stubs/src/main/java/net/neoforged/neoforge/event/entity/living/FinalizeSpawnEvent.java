// Stand-in for NeoForge's FinalizeSpawnEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.Event;

public class FinalizeSpawnEvent extends Event {
    private final Mob entity;
    private final ServerLevelAccessor level;
    private final EntitySpawnReason spawnType;
    private boolean spawnCancelled;

    /** The mob is placed at the spawn position, as the game does before posting. */
    public FinalizeSpawnEvent(Mob entity, ServerLevelAccessor level, double x, double y, double z, EntitySpawnReason spawnType) {
        this.entity = entity;
        this.level = level;
        this.spawnType = spawnType;
        // The coordinates go only to the mob; NeoForge's event also keeps them for getX, getY and
        // getZ.
        entity.setPos(x, y, z);
    }

    public Mob getEntity() { return entity; }
    public ServerLevelAccessor getLevel() { return level; }
    public EntitySpawnReason getSpawnType() { return spawnType; }

    public void setSpawnCancelled(boolean cancel) { spawnCancelled = cancel; }
    public boolean isSpawnCancelled() { return spawnCancelled; }
}
