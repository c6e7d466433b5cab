// Stand-in for Minecraft's ItemStack: one item that wears and breaks at its max damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    final class_1792 item;
    public int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item && damage < item.maxDamage;
    }

    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        damage += amount;
    }
}
