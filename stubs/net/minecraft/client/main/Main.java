// Stand-in for the game's main: a server player and a client player joined to it share one elytra (standing in
// for inventory sync). Each input line is a tick, its words the keys held; the optional argument, elytra damage.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import com.valtatec.FlapFlightAccess;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
    public final MinecraftServer server = new MinecraftServer();
    public final class_3222 serverPlayer = new class_3222(new class_1937(false));
    public final class_746 player = new class_746(new class_1937(true));
    public final class_563<class_746> model = new class_563<>();
    public final class_1799 elytra = new class_1799(class_1802.field_8833);

    public Main(int elytraDamage) {
        elytra.damage = elytraDamage;
        serverPlayer.equipStack(class_1304.field_6174, elytra);
        player.equipStack(class_1304.field_6174, elytra);
        ClientPlayNetworking.join(server, serverPlayer);
    }

    /**
     * Reads ticks from standard input, where Minecraft's main parses launch options and starts the
     * client.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println(game.tick(line));
        }
    }

    /** One tick with the given keys held; returns the line that the run prints. */
    public String tick(String keys) {
        List<String> held = List.of(keys.trim().split("\\s+"));
        if (held.contains("unequip")) {
            player.equipStack(class_1304.field_6174, class_1799.EMPTY);
            serverPlayer.equipStack(class_1304.field_6174, class_1799.EMPTY);
        }
        player.field_3913.held = held;
        player.field_6012++;
        player.method_6007();
        server.runTasks();
        // The server player takes the client's keys directly, where Minecraft's server learns of
        // client movement only from packets.
        serverPlayer.jumping = player.field_3913.field_3904;
        serverPlayer.sneaking = player.field_3913.sneaking;
        serverPlayer.forward = player.field_3913.forward;
        serverPlayer.field_6012++;
        serverPlayer.method_6007();
        model.method_17079(player, 0, 0, player.field_6012, 0, 0);
        class_630 wing = model.leftWing();
        return String.format("tick %d | client %s | server %s | exhaustion %.2f | damage %d | wing %.2f %.2f %.2f",
                player.field_6012, state(player), state(serverPlayer), serverPlayer.exhaustion, elytra.damage,
                wing.field_3674, wing.field_3654, wing.field_3675);
    }

    private static String state(class_1657 p) {
        class_243 v = p.method_18798();
        return String.format("flap %s flying %b y %.2f speed %.3f",
                ((FlapFlightAccess) p).valtatec$isFlapFlying() ? "on" : "off", p.method_31549().field_7479, p.y,
                Math.hypot(v.field_1352, v.field_1350));
    }
}
