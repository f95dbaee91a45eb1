// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

/**
 * Carries no sounds.
 */
public class SoundType {
    public static final SoundType WOOD = new SoundType();
    public static final SoundType METAL = new SoundType();
}
