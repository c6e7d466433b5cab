// Stand-in for Minecraft's MinecraftServer: the tasks queued for its next tick.
package net.minecraft.server;

import java.util.ArrayDeque;

public class MinecraftServer extends ArrayDeque<Runnable> {
    public void execute(Runnable task) {
        add(task);
    }

    public void runTasks() {
        while (!isEmpty()) {
            poll().run();
        }
    }
}
