// Stand-in for Minecraft's Entity: age, height, velocity, ground, world and tracked data.
package net.minecraft;

public abstract class class_1297 {
    public int field_6012;
    public float field_6017;
    public double y;
    public boolean spectator;
    protected boolean onGround = true;
    private class_243 velocity = new class_243(0, 0, 0);
    private final class_1937 world;
    private final class_2945 dataTracker;

    protected class_1297(class_1937 world) {
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        dataTracker = builder.build();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    public class_2945 method_5841() {
        return dataTracker;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public boolean method_24828() {
        return onGround;
    }

    public class_1937 method_37908() {
        return world;
    }

    /**
     * Returns a plain settable field, where Minecraft's Entity always returns false and players
     * derive it from their game mode.
     */
    public boolean method_7325() {
        return spectator;
    }
}
