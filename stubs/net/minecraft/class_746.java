// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the player that reads the keys.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_744 field_3913 = new class_744();

    public class_746(class_1937 world) {
        super(world);
    }

    /** tickMovement: reads the keys, tries to glide when jump is held out of flight, then moves. */
    @Override
    public void method_6007() {
        field_3913.method_3129(false, 1.0f);
        jumping = field_3913.field_3904;
        sneaking = field_3913.sneaking;
        forward = field_3913.forward;
        if (jumping && !method_31549().field_7479) {
            method_23668();
        }
        super.method_6007();
    }
}
