/*
 * Wall-clock deadline: isPassed turns true once currentTimeMillis reaches the last scheduled end,
 * and is already true before any schedule call.
 */
package com.cyviria.spmrestartalarm;

public class CountdownTimer {
    private long mEndTime;

    public void schedule(long milliseconds) {
        mEndTime = System.currentTimeMillis() + milliseconds;
    }

    public boolean isPassed() {
        return System.currentTimeMillis() >= mEndTime;
    }
}
