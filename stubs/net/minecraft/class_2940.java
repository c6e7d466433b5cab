// Stand-in for Minecraft's TrackedData: a value's slot on its entity class.
package net.minecraft;

public record class_2940<T>(Class<?> owner, int id) {
}
