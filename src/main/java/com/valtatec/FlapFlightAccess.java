package com.valtatec;

/**
 * Interface implemented by PlayerEntity via mixin to track flap-flying state.
 */
public interface FlapFlightAccess {
    /**
     * The valtatec$ prefix keeps these members from clashing with names on the mixed-in
     * class.
     */
    boolean valtatec$isFlapFlying();
    void valtatec$setFlapFlying(boolean flapFlying);

    float valtatec$getFlapTimer();
    void valtatec$setFlapTimer(float timer);
}
