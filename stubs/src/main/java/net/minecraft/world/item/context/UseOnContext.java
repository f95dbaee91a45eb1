// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final BlockPos clickedPos;
    private final Direction clickedFace;

    /**
     * Takes position and face directly, not the game's hand and hit result.
     */
    public UseOnContext(Level level, Player player, BlockPos clickedPos, Direction clickedFace) {
        this.level = level;
        this.player = player;
        this.clickedPos = clickedPos;
        this.clickedFace = clickedFace;
    }

    public Level getLevel() { return level; }
    public Player getPlayer() { return player; }
    public BlockPos getClickedPos() { return clickedPos; }
    public Direction getClickedFace() { return clickedFace; }
}
