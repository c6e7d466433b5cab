package com.valtatec.networking;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Payload registration shared between client and server.
 * Must be called in ModInitializer.onInitialize() so both sides register payloads.
 */
public class FlapFlightPayloads {

    public static void register() {
        // Registered only for client-to-server play traffic; there is no reply payload.
        PayloadTypeRegistry.playC2S().register(FlapFlightTogglePayload.ID, FlapFlightTogglePayload.CODEC);
    }
}
