/*
 * Applies client toggle requests on the server. Enabling needs an elytra in the slot and requires
 * method_56992 and method_7325 to be false. Disabling always clears the flag. No reply is sent;
 * clients learn the result only through the tracked flag and the ability update.
 */
package com.valtatec.networking;

import com.valtatec.FlapFlightAccess;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

/**
 * Server-side networking handlers.
 */
public class FlapFlightNetworking {

    /**
     * Registers the server-side receiver for flap flight toggle packets.
     */
    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(FlapFlightTogglePayload.ID, (payload, context) -> {
            // Defers the work to the server thread so that player state is never changed on the
            // network thread.
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (payload.enabled()) {
                    if (player.method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)
                            && !player.method_56992()
                            && !player.method_7325()) {
                        ((FlapFlightAccess) player).valtatec$setFlapFlying(true);
                        player.method_31549().field_7478 = true;
                        player.method_31549().field_7479 = true;
                        // Called after the ability flags change, as in the travel mixin.
                        player.method_7355();
                    }
                } else {
                    ((FlapFlightAccess) player).valtatec$setFlapFlying(false);
                    // When method_56992 is true the ability flags are left as they were, and only
                    // the flap flag is cleared.
                    if (!player.method_56992()) {
                        player.method_31549().field_7478 = false;
                        player.method_31549().field_7479 = false;
                    }
                    player.method_7355();
                }
            });
        });
    }
}
