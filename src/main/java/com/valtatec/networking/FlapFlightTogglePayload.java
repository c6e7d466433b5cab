package com.valtatec.networking;

import com.valtatec.ValtaTecMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload sent from client to server to toggle flap-flight mode.
 */
public record FlapFlightTogglePayload(boolean enabled) implements class_8710 {

    /**
     * The channel is valtatec:flap_toggle; client and server must both use this same ID.
     */
    public static final class_8710.class_9154<FlapFlightTogglePayload> ID =
            new class_8710.class_9154<>(ValtaTecMod.id("flap_toggle"));

    /**
     * Encodes only the single boolean; adding a record component requires changing this codec.
     */
    public static final class_9139<class_9129, FlapFlightTogglePayload> CODEC =
            class_9139.method_56434(class_9135.field_48547, FlapFlightTogglePayload::enabled, FlapFlightTogglePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
