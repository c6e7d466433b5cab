/*
 * Lets the client player toggle flap flight with a double press of jump and keeps the local
 * ability flags in step with the flap flag. The head hook saves the jump state from before input
 * is refreshed. The hook after the input tick compares the new state with it to find a fresh
 * press, toggles the flag and sends a FlapFlightTogglePayload to the server. While the flag is
 * set, the third hook stops the movement tick at the fall-flying check.
 */
package com.valtatec.mixin;

import com.valtatec.FlapFlightAccess;
import com.valtatec.networking.FlapFlightTogglePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1770;
import net.minecraft.class_1802;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public class ClientPlayerEntityMixin {

    /**
     * Starts at -11 so that, at any tick from 0 up, the gap to the first press is at least 11 and
     * can never count as a double tap.
     */
    @Unique
    private int valtatec$lastJumpPress = -DOUBLE_TAP_THRESHOLD - 1;

    /**
     * Jump state from the start of the tick, before the input tick updates it, so afterInputTick
     * can spot a rising edge.
     */
    @Unique
    private boolean valtatec$prevJumping = false;

    /**
     * Largest gap in ticks, inclusive, between two presses that still counts as a double tap.
     */
    @Unique
    private static final int DOUBLE_TAP_THRESHOLD = 10;

    @Inject(method = "method_6007", at = @At("HEAD"))
    private void onTickMovementHead(CallbackInfo ci) {
        class_746 self = (class_746) (Object) this;
        // Must be read here, before the input tick, or it would already hold this tick's value.
        valtatec$prevJumping = self.field_3913.field_3904;

        FlapFlightAccess access = (FlapFlightAccess) self;
        if (access.valtatec$isFlapFlying()) {
            boolean hasUsableElytra = self.method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)
                    && class_1770.method_7804(self.method_6118(class_1304.field_6174));
            // Without a usable elytra the flag and both ability flags are cleared, so flight ends
            // even if no packet arrives.
            if (!hasUsableElytra) {
                access.valtatec$setFlapFlying(false);
                self.method_31549().field_7478 = false;
                self.method_31549().field_7479 = false;
            }
        }
    }

    /**
     * After the input is ticked, jumping will be true if pressed this tick.
     * Detect double-tap: if jumping is true and it wasn't true last tick,
     * and it's within the threshold of the last press.
     */
    @Inject(method = "method_6007", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_744;method_3129(ZF)V", shift = At.Shift.AFTER))
    private void afterInputTick(CallbackInfo ci) {
        class_746 self = (class_746) (Object) this;
        FlapFlightAccess access = (FlapFlightAccess) self;
        boolean isFlapFlying = access.valtatec$isFlapFlying();
        boolean jumping = self.field_3913.field_3904;

        // Only a new press counts; holding jump across ticks never retriggers.
        if (jumping && !valtatec$prevJumping) {
            int currentTick = self.field_6012;
            int ticksSinceLastPress = currentTick - valtatec$lastJumpPress;

            // Presses at ticks 100 and 108 give 8, which toggles; 100 and 111 give 11, which does
            // not; a gap of 0 is rejected.
            if (ticksSinceLastPress <= DOUBLE_TAP_THRESHOLD && ticksSinceLastPress > 0) {
                boolean hasElytra = self.method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)
                        && class_1770.method_7804(self.method_6118(class_1304.field_6174));

                if (hasElytra && !self.method_56992() && !self.method_7325()) {
                    boolean newState = !isFlapFlying;
                    access.valtatec$setFlapFlying(newState);

                    if (newState) {
                        // Trigger fall flying and enable flying ability
                        self.method_23670();
                        self.method_31549().field_7478 = true;
                        self.method_31549().field_7479 = true;
                    } else {
                        self.method_31549().field_7478 = false;
                        self.method_31549().field_7479 = false;
                    }

                    // Notify server so it stays in sync
                    ClientPlayNetworking.send(new FlapFlightTogglePayload(newState));
                }
            }

            // Set on every new press, toggled or not, so a third quick press pairs with the
            // second.
            valtatec$lastJumpPress = currentTick;
        }
    }

    /**
     * Cancels the rest of tickMovement at the checkFallFlying call while flap-flying.
     */
    @Inject(method = "method_6007", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_746;method_23668()Z"),
            cancellable = true)
    private void onCheckFallFlying(CallbackInfo ci) {
        class_746 self = (class_746) (Object) this;
        FlapFlightAccess access = (FlapFlightAccess) self;
        // Cancelling here skips everything after the method_23668 call in this tick.
        if (access.valtatec$isFlapFlying()) {
            ci.cancel();
        }
    }
}
