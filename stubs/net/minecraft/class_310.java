// Stand-in for the game's client: one instance with its window, sound manager, HUD, server entry and task queue.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static class_310 mInstance;

    public final class_329 field_1705 = new class_329();
    private final class_1041 mWindow = new class_1041();
    private final class_1144 mSoundManager = new class_1144();
    private final Queue<Runnable> mTasks = new ConcurrentLinkedQueue<>();
    private class_642 mServer;

    public class_310() {
        mInstance = this;
    }

    public static class_310 method_1551() {
        return mInstance;
    }

    public class_1041 method_22683() {
        return mWindow;
    }

    public class_1144 method_1483() {
        return mSoundManager;
    }

    public class_642 method_1558() {
        return mServer;
    }

    public void setServer(class_642 server) {
        mServer = server;
    }

    /**
     * Always queues, even on the client thread, whereas the game's executor runs such a task at
     * once.
     */
    @Override
    public void execute(Runnable task) {
        mTasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = mTasks.poll()) != null; ) {
            task.run();
        }
    }
}
