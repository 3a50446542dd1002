// Stand-in for the game's window: a real GLFW window on GLFW's null platform, so no display is needed.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private final long mHandle;

    public class_1041() {
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        GLFW.glfwInit();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        mHandle = GLFW.glfwCreateWindow(854, 480, "", 0, 0);
        if (mHandle == 0) {
            throw new IllegalStateException("GLFW made no window");
        }
    }

    public long method_4490() {
        return mHandle;
    }
}
