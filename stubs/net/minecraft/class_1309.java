// Stand-in for Minecraft's LivingEntity: equipment, held keys and movement.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public boolean jumping;
    public boolean sneaking;
    public boolean forward;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    protected class_1309(class_1937 world) {
        super(world);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.EMPTY);
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public boolean method_56992() {
        return false;
    }

    /** tickMovement: jumps from the ground, then travels with the forward key. */
    public void method_6007() {
        if (jumping && onGround) {
            method_18800(method_18798().field_1352, 0.42, method_18798().field_1350);
        }
        // Only the forward key feeds the input, where Minecraft also passes sideways movement.
        method_6091(new class_243(0, 0, forward ? 1 : 0));
    }

    public abstract void method_6091(class_243 movementInput);
}
