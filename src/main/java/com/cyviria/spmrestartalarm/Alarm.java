/*
 * Drives a timed alert: play requests window attention through GLFW and starts two Repeaters, one
 * calling onDoSound and one calling onDoText. At the start of each client tick, both Repeaters
 * advance, because the constructor registers this instance for that event. The alert counts as
 * playing while either Repeater still has firings left, and stop clears both at once.
 */
package com.cyviria.spmrestartalarm;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

import org.lwjgl.glfw.GLFW;

public class Alarm implements ClientTickEvents.StartTick {
    private final class_310 mc;
    private final class_2561 KORNEPLOD_TITLE;

    private final Repeater mSoundRepeater;
    private final Repeater mTextRepeater;

    public Alarm() {
        mc = class_310.method_1551();

        KORNEPLOD_TITLE = class_2561.method_43470("VIKTOR KORNEPLOD").method_27695(class_124.field_1061, class_124.field_1067);

        // Fifteen firings at least 100 ms apart; because Repeaters only advance on ticks, the real
        // spacing rounds up to the next tick boundary.
        mSoundRepeater = new Repeater(15, 100, this::onDoSound);
        // Five firings 24 ticks apart: ticksToTime(24) = 24 × 50 = 1200 ms.
        mTextRepeater = new Repeater(5, Utils.ticksToTime(24), this::onDoText);

        ClientTickEvents.START_CLIENT_TICK.register(this);
    }

    public void play() {
        GLFW.glfwRequestWindowAttention(mc.method_22683().method_4490());
        mSoundRepeater.start();
        mTextRepeater.start();
    }

    public void stop() {
        mSoundRepeater.stop();
        mTextRepeater.stop();
    }

    public boolean isPlaying() {
        return mSoundRepeater.isRunning() || mTextRepeater.isRunning();
    }

    @Override
    public void onStartTick(class_310 client) {
        mSoundRepeater.tick();
        mTextRepeater.tick();
    }

    private Void onDoSound(int ticks) {
        class_3414 event = class_3417.field_14833;
        mc.method_1483().method_4873(class_1109.method_4757(event, 1.0f, 1.0f));
        mc.method_1483().method_4873(class_1109.method_4757(event, 1.0f, 1.0f));
        return null;
    }

    private Void onDoText(int ticks) {
        mc.field_1705.method_34001(8, 8, 8);
        mc.field_1705.method_34004(KORNEPLOD_TITLE);
        return null;
    }
}
