// Stand-in for Minecraft's ElytraItem.
package net.minecraft;

/**
 * Built from a bare max damage, unlike Minecraft's settings-based item constructor.
 */
public class class_1770 extends class_1792 {
    public class_1770(int maxDamage) {
        super(maxDamage);
    }

    public static boolean method_7804(class_1799 stack) {
        return stack.damage < stack.item.maxDamage - 1;
    }
}
