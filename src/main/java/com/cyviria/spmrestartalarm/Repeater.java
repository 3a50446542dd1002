/*
 * Calls a callback a fixed number of times with a minimum wall-clock gap, advancing only when tick
 * is called from outside; the callback receives the remaining count, from ticksCount down to 1.
 */
package com.cyviria.spmrestartalarm;

import java.util.function.Function;

public class Repeater {
    private final int mTicksCount;
    private final long mDelayBetweenTicks;
    private final Function<Integer, Void> mCallback;
    private final CountdownTimer mTimer = new CountdownTimer();

    private int mRemainingTicks;

    public Repeater(int ticksCount, long delayBetweenTicks, Function<Integer, Void> callback) {
        mTicksCount = ticksCount;
        mDelayBetweenTicks = delayBetweenTicks;
        mCallback = callback;
    }

    public void start() {
        // Checked only when assertions are enabled; otherwise start simply resets the count.
        assert !isRunning();
        mRemainingTicks = mTicksCount;
    }

    public void stop() {
        mRemainingTicks = 0;
    }

    public boolean isRunning() {
        return mRemainingTicks > 0;
    }

    public void tick() {
        if (mRemainingTicks <= 0) {
            return;
        }

        // The timer's end time starts at 0, so a fresh Repeater fires on its first tick; after a
        // run, the last scheduled gap still delays a restart.
        if (!mTimer.isPassed()) {
            return;
        }

        mCallback.apply(mRemainingTicks);
        mTimer.schedule(mDelayBetweenTicks);
        mRemainingTicks--;
    }
}
