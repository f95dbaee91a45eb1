/*
 * Registers, on the client only, a factory that builds a MasterTorchScreen each time a MASTER_MENU
 * container opens. The factory passes on the menu, the player inventory and the title unchanged.
 */
package de.galvito.prismtorch.client;

import de.galvito.prismtorch.PrismTorch;
import de.galvito.prismtorch.menu.MasterMenu;
import de.galvito.prismtorch.reg.Registration;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** Client-only setup: binds the master torch's {@link MasterMenu} to {@link MasterTorchScreen}. */
@EventBusSubscriber(modid = PrismTorch.MODID, value = Dist.CLIENT)
public final class PrismClient {

    /**
     * The private constructor keeps this class a holder for its static subscriber only.
     */
    private PrismClient() {}

    @SubscribeEvent
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        event.register(Registration.MASTER_MENU.get(),
                (menu, inv, title) -> new MasterTorchScreen(menu, inv, title));
    }
}
