// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): abilities, exhaustion, gliding and plain physics.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public float exhaustion;
    public boolean fallFlying;
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world) {
        super(world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public void method_7322(float exhaustion) {
        this.exhaustion += exhaustion;
    }

    /** sendAbilitiesUpdate: each side keeps its own abilities here. */
    public void method_7355() {
    }

    @Override
    public boolean method_56992() {
        return abilities.creativeMode;
    }

    public boolean method_23668() {
        class_1799 chest = method_6118(class_1304.field_6174);
        if (!onGround && !fallFlying && chest.method_31574(class_1802.field_8833) && class_1770.method_7804(chest)) {
            fallFlying = true;
            return true;
        }
        return false;
    }

    public void method_23670() {
        fallFlying = false;
    }

    /** travel: moves (the ground is y = 0), then gravity or flight, forward push and drag. */
    @Override
    public void method_6091(class_243 movementInput) {
        class_243 v = method_18798();
        y += v.field_1351;
        onGround = y <= 0;
        double vy = v.field_1351;
        if (onGround) {
            y = 0;
            vy = 0;
        }
        if (abilities.field_7479) {
            vy = (vy + (jumping ? 0.15 : 0) - (sneaking ? 0.15 : 0)) * 0.6;
        } else {
            vy = (vy - 0.08) * 0.98;
        }
        method_18800(v.field_1352 * 0.91, vy, (v.field_1350 + movementInput.field_1350 * 0.1) * 0.91);
    }
}
