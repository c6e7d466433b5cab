// Stand-in for Fabric API's ServerPlayNetworking: a receiver for each payload ID, handed decoded payloads.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id,
                                                                       PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** The server's end of a sent payload: decodes it and hands it to the receiver for its ID. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_8710.class_9154<?> id, class_9129 buf,
                                                      MinecraftServer server, class_3222 player) {
        T payload = PayloadTypeRegistry.playC2S().<T>codec(id).decode(buf);
        ((PlayPayloadHandler<T>) RECEIVERS.get(id)).receive(payload, new Context(server, player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
