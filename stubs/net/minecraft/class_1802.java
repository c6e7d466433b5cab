// Stand-in for Minecraft's Items: the elytra.
package net.minecraft;

public interface class_1802 {
    class_1792 field_8833 = new class_1770(432);
}
