// Stand-in for Minecraft's Input (intermediary class_744): reads the keys that the game holds this tick.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_744 {
    public Collection<String> held = List.of();
    public boolean field_3904;
    public boolean sneaking;
    public boolean forward;

    /** tick */
    public void method_3129(boolean slowDown, float slowDownFactor) {
        field_3904 = held.contains("jump");
        sneaking = held.contains("sneak");
        forward = held.contains("forward");
    }
}
