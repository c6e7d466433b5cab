/*
 * Backs FlapFlightAccess on players. The flap flag lives in a tracked data entry that gets a false
 * default when each player's tracker is built. The flap timer is a plain per-instance float.
 */
package com.valtatec.mixin;

import com.valtatec.FlapFlightAccess;

import net.minecraft.class_1657;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements FlapFlightAccess {

    /**
     * One key for the whole player class, created when the class loads, so every player instance
     * uses the same entry.
     */
    @Unique
    private static final class_2940<Boolean> FLAP_FLYING =
            class_2945.method_12791(class_1657.class, class_2943.field_13323);

    /**
     * Not tracked, so each instance advances its own copy from 0.
     */
    @Unique
    private float valtatec$flapTimer = 0.0f;

    @Inject(method = "method_5693", at = @At("TAIL"))
    private void onInitDataTracker(class_2945.class_9222 builder, CallbackInfo ci) {
        // Added at TAIL, after the class's own entries have been added.
        builder.method_56912(FLAP_FLYING, false);
    }

    @Override
    public boolean valtatec$isFlapFlying() {
        return ((class_1657) (Object) this).method_5841().method_12789(FLAP_FLYING);
    }

    @Override
    public void valtatec$setFlapFlying(boolean flapFlying) {
        ((class_1657) (Object) this).method_5841().method_12778(FLAP_FLYING, flapFlying);
    }

    @Override
    public float valtatec$getFlapTimer() {
        return this.valtatec$flapTimer;
    }

    @Override
    public void valtatec$setFlapTimer(float timer) {
        this.valtatec$flapTimer = timer;
    }
}
