// Stand-in for Fabric API's ClientPlayNetworking: the client is joined to one server player; payloads cross as bytes.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private static MinecraftServer server;
    private static class_3222 player;

    public static void join(MinecraftServer server, class_3222 player) {
        ClientPlayNetworking.server = server;
        ClientPlayNetworking.player = player;
    }

    /**
     * Decodes and handles the payload at once on the calling thread, where Fabric API sends it
     * over the connection.
     */
    public static <T extends class_8710> void send(T payload) {
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playC2S().<T>codec(payload.method_56479()).encode(buf, payload);
        ServerPlayNetworking.receive(payload.method_56479(), buf, server, player);
    }
}
