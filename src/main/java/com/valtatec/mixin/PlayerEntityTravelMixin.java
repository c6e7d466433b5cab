/*
 * Runs after each movement step of a flap-flying player. Each step advances the flap timer, caps
 * horizontal speed and nudges vertical speed by the sine of the timer. Exhaustion and elytra
 * damage are charged at fixed tick intervals when the world's field_9236 flag is false. Flight
 * ends once the elytra is unusable or the player is on the ground.
 */
package com.valtatec.mixin;

import com.valtatec.FlapFlightAccess;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1770;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies the flap-flight physics override at the END of travel(),
 * after the vanilla movement physics have run.
 */
@Mixin(class_1657.class)
public class PlayerEntityTravelMixin {

    @Inject(method = "method_6091", at = @At("TAIL"))
    private void onTravelTail(class_243 movementInput, CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;

        if (!(self instanceof FlapFlightAccess access)) return;
        if (!access.valtatec$isFlapFlying()) return;

        // Advance the flap timer
        float timer = access.valtatec$getFlapTimer();
        // 0.628 per tick gives one sine cycle about every 10 ticks, matching the wing animation.
        timer += 0.628f;
        access.valtatec$setFlapTimer(timer);

        // Reset fall distance while flap-flying
        self.field_6017 = 0f;

        // Ranges from -1 to 1 and drives both the speed cap and the vertical nudge.
        float phase = (float) Math.sin(timer);

        // Cap horizontal speed
        class_243 vel = self.method_18798();
        double hSpeed = Math.sqrt(vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350);
        // With hSpeed 0.6 and phase 0 the cap is 0.5, so x and z are scaled by 0.833, keeping the
        // direction; y is read fresh and left unchanged.
        double maxSpeed = 0.50 + phase * 0.04; // 0.46 to 0.54 blocks/tick
        if (hSpeed > maxSpeed) {
            double scale = maxSpeed / hSpeed;
            self.method_18800(vel.field_1352 * scale, self.method_18798().field_1351, vel.field_1350 * scale);
        }

        // Drain hunger every 30 ticks, scaled by current speed
        if (!self.method_37908().field_9236 && self.field_6012 % 30 == 0) {
            class_243 currentVel = self.method_18798();
            double currentHSpeed = Math.sqrt(currentVel.field_1352 * currentVel.field_1352
                    + currentVel.field_1350 * currentVel.field_1350);
            // The cap above keeps the ratio at most 1; moving at full speed gives 0.1 + 0.4 = 0.5,
            // and hovering gives 0.1.
            float hungerCost = 0.1f + (float)(currentHSpeed / maxSpeed) * 0.4f;
            self.method_7322(hungerCost); // ~0.1 to 0.5 exhaustion per 30 ticks
        }

        // Oscillate vertical velocity with the flap phase
        class_243 vel2 = self.method_18798();
        // Adds up to ±0.025 to the vertical speed that the normal movement step left.
        self.method_18800(
                vel2.field_1352,
                vel2.field_1351 + phase * 0.025,
                vel2.field_1350
        );

        // Damage elytra once every 20 ticks
        if (!self.method_37908().field_9236 && self.field_6012 % 20 == 0) {
            class_1799 chest = self.method_6118(class_1304.field_6174);
            if (chest.method_31574(class_1802.field_8833) && class_1770.method_7804(chest)) {
                // One point of damage every 20 ticks, only while the elytra is usable.
                chest.method_7970(1, self, class_1304.field_6174);
            }
        }

        // Safety: if elytra broke or ground hit, stop flap-flying
        class_1799 chest = self.method_6118(class_1304.field_6174);
        boolean hasUsableElytra = chest.method_31574(class_1802.field_8833) && class_1770.method_7804(chest);
        // Returns straight after so the ground check below does not clear the same state twice.
        if (!hasUsableElytra) {
            access.valtatec$setFlapFlying(false);
            self.method_31549().field_7478 = false;
            self.method_31549().field_7479 = false;
            if (!self.method_37908().field_9236) {
                self.method_7355();
            }
            return;
        }

        // Touching ground also ends flight, with the same reset as a broken elytra.
        if (self.method_24828()) {
            access.valtatec$setFlapFlying(false);
            self.method_31549().field_7478 = false;
            self.method_31549().field_7479 = false;
            if (!self.method_37908().field_9236) {
                self.method_7355();
            }
        }
    }
}
