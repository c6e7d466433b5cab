package com.valtatec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Consumer;

import com.valtatec.networking.FlapFlightTogglePayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class FlapFlightTest {
    private final Main game = new Main(0);

    /**
     * The stub players don't declare FlapFlightAccess, so this cast depends on the interface being
     * added as Launcher loads the class.
     */
    private static FlapFlightAccess access(class_1657 player) {
        return (FlapFlightAccess) player;
    }

    private static void assertFlight(boolean on, class_1657 player) {
        assertEquals(List.of(on, on, on), List.of(access(player).valtatec$isFlapFlying(),
                player.method_31549().field_7478, player.method_31549().field_7479));
    }

    private static void ticks(Main game, int count, String keys) {
        for (int i = 0; i < count; i++) {
            game.tick(keys);
        }
    }

    /** Idles past the first ticks, then taps jump twice, gap ticks apart. */
    private static void doubleTap(Main game, int gap) {
        // Main counts ticks from 1, so with gap 3 the taps fall on ticks 13 and 16.
        ticks(game, 12, "");
        game.tick("jump");
        ticks(game, gap - 1, "");
        game.tick("jump");
    }

    private void send(boolean enabled) {
        ClientPlayNetworking.send(new FlapFlightTogglePayload(enabled));
        // Runs what the receiver queued with server.execute before any assertion reads the server
        // player.
        game.server.runTasks();
    }

    @Test
    void serverReceiverEnablesOnlyWithElytraAndAlwaysDisables() {
        send(true);
        assertFlight(true, game.serverPlayer);
        // Only the server player loses the elytra and the client still wears it, so the last
        // refusal comes from server state.
        game.serverPlayer.equipStack(class_1304.field_6174, class_1799.EMPTY);
        send(false);
        assertFlight(false, game.serverPlayer);
        send(true);
        assertFlight(false, game.serverPlayer);
    }

    @Test
    void payloadIdAndCodecRoundTrip() {
        assertEquals(class_2960.method_60655("valtatec", "flap_toggle"), FlapFlightTogglePayload.ID.id());
        for (boolean enabled : new boolean[] {true, false}) {
            class_9129 buf = new class_9129();
            FlapFlightTogglePayload.CODEC.encode(buf, new FlapFlightTogglePayload(enabled));
            assertEquals(enabled, FlapFlightTogglePayload.CODEC.decode(buf).enabled());
        }
    }

    @Test
    void doubleTapWithinTenTicksTogglesBothSides() {
        // At y 50 both players stay airborne, so landing cannot end flight here.
        game.player.y = game.serverPlayer.y = 50;
        doubleTap(game, 11);
        assertFlight(false, game.player);
        // Taps on ticks 13 and 24, 11 apart, do nothing. Jump held on ticks 34 to 37 toggles on
        // once, 10 ticks after tick 24, and the tap on tick 39 toggles off.
        ticks(game, 9, "");
        ticks(game, 4, "jump");
        assertFlight(true, game.player);
        assertFlight(true, game.serverPlayer);
        game.tick("");
        game.tick("jump");
        assertFlight(false, game.player);
        assertFlight(false, game.serverPlayer);
    }

    @Test
    void noToggleWithoutUsableElytraOrInCreativeOrAsSpectator() {
        // Damage 431 still matches the elytra (431 < 432) but fails method_7804, which needs
        // damage below 431; creative and spectator are set on the client only.
        for (Consumer<Main> setup : List.<Consumer<Main>>of(g -> g.elytra.damage = 431,
                g -> g.player.method_31549().creativeMode = true, g -> g.player.spectator = true)) {
            Main other = new Main(0);
            setup.accept(other);
            doubleTap(other, 5);
            assertFlight(false, other.player);
            assertFlight(false, other.serverPlayer);
        }
    }

    @Test
    void flapTravelCapsSpeedKeepsDirectionResetsFallAndRocksVertically() {
        class_746 player = game.player;
        access(player).valtatec$setFlapFlying(true);
        player.method_31549().field_7479 = true;
        player.y = 10;
        player.field_6017 = 5;
        // Horizontal speed starts at 1.0; the test expects 0.50 plus the rocking term, with the
        // 0.6 : 0.8 = 0.75 ratio kept.
        player.method_18800(0.6, 0, 0.8);
        player.method_6091(new class_243(0, 0, 0));
        double phase = (float) Math.sin(0.628f);
        class_243 velocity = player.method_18798();
        assertEquals(0.50 + phase * 0.04, Math.hypot(velocity.field_1352, velocity.field_1350), 1e-6);
        assertEquals(0.75, velocity.field_1352 / velocity.field_1350, 1e-9);
        assertEquals(phase * 0.025, velocity.field_1351, 1e-6);
        assertEquals(0, player.field_6017);
    }

    @Test
    void serverPaysExhaustionBySpeedAndElytraWear() {
        // Flight starts on tick 16; 14 idle ticks must bring the server's exhaustion to exactly
        // 0.1, and 30 forward ticks must take it past 0.5.
        doubleTap(game, 3);
        ticks(game, 14, "");
        assertEquals(0.1f, game.serverPlayer.exhaustion, 1e-6);
        ticks(game, 30, "forward");
        assertTrue(game.serverPlayer.exhaustion > 0.5f);
        assertEquals(0, game.player.exhaustion);
        // Both players wear one shared stack, so this 3 is the wear from either side.
        assertEquals(3, game.elytra.damage);
    }

    @Test
    void flightEndsOnLandingWithoutElytraAndWhenWornOut() {
        doubleTap(game, 3);
        ticks(game, 15, "sneak");
        assertFlight(false, game.player);
        assertFlight(false, game.serverPlayer);

        Main unequipped = new Main(0);
        doubleTap(unequipped, 3);
        // The unequip key empties both chest slots before either player moves in this tick.
        unequipped.tick("unequip");
        assertFlight(false, unequipped.player);
        assertFlight(false, unequipped.serverPlayer);
        // The client dropped out before it moved, so gravity held it below the server's last flight.
        assertTrue(unequipped.player.method_18798().field_1351 < unequipped.serverPlayer.method_18798().field_1351);

        // 430 is the highest usable damage (method_7804 needs damage below 432 - 1), so one point
        // of wear ends flight.
        Main worn = new Main(430);
        doubleTap(worn, 3);
        ticks(worn, 5, "");
        assertFlight(false, worn.player);
        assertFlight(false, worn.serverPlayer);
    }

    @Test
    void checkFallFlyingSkipsRestOfTickMovementWhileFlapFlying() {
        // A normal tick here would jump from the still-set ground flag and move y from 5 to 5.42,
        // so an unchanged y shows the movement was skipped.
        ticks(game, 12, "");
        access(game.player).valtatec$setFlapFlying(true);
        game.player.y = 5;
        game.tick("jump");
        assertEquals(5, game.player.y);
        assertFalse(game.player.fallFlying);
    }

    @Test
    void wingsFlapFromAgeOnlyWhileFlapFlying() {
        // Animation progress is zero, so age is the only input that changes between calls.
        game.player.field_6012 = 3;
        game.model.method_17079(game.player, 0, 0, 0, 0, 0);
        assertEquals(-0.26f, game.model.leftWing().field_3674);
        access(game.player).valtatec$setFlapFlying(true);
        // Each row is an age, then the expected field_3674, field_3654 and field_3675.
        for (float[] expected : new float[][] {{3, -1.4992f, 0.4479f, 0.1409f}, {8, -0.2051f, 0.1625f, -0.0731f}}) {
            game.player.field_6012 = (int) expected[0];
            game.model.method_17079(game.player, 0, 0, 0, 0, 0);
            class_630 wing = game.model.leftWing();
            assertArrayEquals(new float[] {expected[1], expected[2], expected[3]},
                    new float[] {wing.field_3674, wing.field_3654, wing.field_3675}, 1e-3f);
        }
    }
}
