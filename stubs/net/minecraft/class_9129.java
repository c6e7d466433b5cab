// Stand-in for Minecraft's RegistryByteBuf: bytes read in the order written.
package net.minecraft;

import java.util.ArrayDeque;

public class class_9129 extends ArrayDeque<Byte> {
    public void writeBoolean(boolean value) {
        add((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return remove() != 0;
    }
}
