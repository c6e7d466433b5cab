package com.valtatec;

import com.valtatec.networking.FlapFlightNetworking;
import com.valtatec.networking.FlapFlightPayloads;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValtaTecMod implements ModInitializer {
    public static final String MOD_ID = "valtatec";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an identifier in the mod's namespace, e.g. id("flap_toggle") gives
     * valtatec:flap_toggle.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Elytra Flapping mod initializing...");

        // Register networking payloads (shared between client and server)
        FlapFlightPayloads.register();
        // Runs after the payload type is registered, so the receiver's ID already has a codec
        // behind it.
        FlapFlightNetworking.register();

        LOGGER.info("Elytra Flapping mod initialized!");
    }
}
