package com.valtatec.mixin;

import com.valtatec.FlapFlightAccess;

import net.minecraft.class_1309;
import net.minecraft.class_563;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_563.class)
public class ElytraEntityModelMixin<T extends class_1309> {

    @Shadow @Final private class_630 field_27412; // rightWing
    @Shadow @Final private class_630 field_3365; // leftWing

    @Inject(method = "method_17079", at = @At("TAIL"))
    private void onSetAngles(T livingEntity, float limbAngle, float limbDistance,
                              float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        if (livingEntity instanceof FlapFlightAccess access && access.valtatec$isFlapFlying()) {
            // Driven by the entity's tick counter, not the flap timer, so one full flap takes 10
            // ticks and advances once per tick.
            float timer = livingEntity.field_6012 * 0.628f; // 0.1 cycles per tick * 2*PI
            float raw = (float) Math.sin(timer);
            // Asymmetric shaping: full upstroke, half-strength downstroke
            float flap = raw * (0.75f + raw * 0.25f);

            // Map flap to angles: positive (upstroke) = wings unfurled
            float leftRoll;
            float rightRoll;
            if (flap >= 0) {
                // Upstroke: wings extend outward/up
                leftRoll = -0.4f - flap * 1.17f;
                // At flap 1 each roll reaches about ±1.57; at flap 0 both branches give ±0.4, so
                // the pose is continuous.
                rightRoll = 0.4f + flap * 1.17f;
            } else {
                // Downstroke: wings retract
                float t = -flap / 0.5f; // normalize to 0..1
                leftRoll = -0.4f + t * 0.2f;
                rightRoll = 0.4f - t * 0.2f;
            }

            // Pitch: forward lean varying with the flap
            float pitch = 0.26f + flap * 0.2f;

            // Yaw follows the flap, mirrored between the wings
            float yaw = flap * 0.15f;

            // Written at TAIL, so these replace the angles setAngles just set, and only for
            // flap-flying entities.
            this.field_3365.field_3674 = leftRoll;
            this.field_27412.field_3674 = rightRoll;
            this.field_3365.field_3654 = pitch;
            this.field_27412.field_3654 = pitch;
            this.field_3365.field_3675 = yaw;
            this.field_27412.field_3675 = -yaw;
        }
    }
}
