// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {}

    /**
     * The only particle type held here.
     */
    public static final SimpleParticleType SMOKE = new SimpleParticleType();
}
