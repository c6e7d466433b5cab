// Stand-in for Minecraft's ElytraEntityModel: two wings in a resting pose, no rendering.
package net.minecraft;

public class class_563<T extends class_1309> {
    private final class_630 field_27412 = new class_630();
    private final class_630 field_3365 = new class_630();

    public class_630 leftWing() {
        return field_3365;
    }

    public void method_17079(T entity, float limbAngle, float limbDistance, float animationProgress,
                             float headYaw, float headPitch) {
        // Always rests; Minecraft's model also angles the wings for gliding and crouching.
        for (class_630 wing : new class_630[] {field_3365, field_27412}) {
            wing.field_3654 = 0.26f;
            wing.field_3674 = wing == field_3365 ? -0.26f : 0.26f;
            wing.field_3675 = 0;
        }
    }
}
