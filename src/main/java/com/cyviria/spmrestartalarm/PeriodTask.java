/*
 * Computes the whole seconds left until the next wall-clock boundary in the given zone:
 * computeInitialDelay uses 4-hour boundaries of the day, and computeInitialDelayDebug uses
 * 4-minute boundaries of the hour.
 */
package com.cyviria.spmrestartalarm;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public class PeriodTask {
    public static long computeInitialDelay(ZoneId tz) {
        ZonedDateTime now = ZonedDateTime.now(tz);
        int currentHour = now.getHour();

        // Next multiple of 4 strictly after the current hour: at 13:25, 13 / 4 = 3, giving 16:00
        // and a delay of 9300 s; exactly at 16:00 it gives 20:00.
        int nextRunHour = (currentHour / 4 + 1) * 4;

        ZonedDateTime nextRunTime;
        // Hours 20 to 23 give 24, which withHour cannot take, so the time rolls to midnight of the
        // next day.
        if (nextRunHour >= 24) {
            nextRunTime = now.plusDays(1)
                    .withHour(0)
                    .withMinute(0)
                    .withSecond(0)
                    .withNano(0);
        } else {
            nextRunTime = now.withHour(nextRunHour)
                    .withMinute(0)
                    .withSecond(0)
                    .withNano(0);
        }

        Duration delay = Duration.between(now, nextRunTime);
        // getSeconds drops the sub-second remainder.
        return delay.getSeconds();
    }

    public static long computeInitialDelayDebug(ZoneId tz) {
        ZonedDateTime now = ZonedDateTime.now(tz);
        int currentMinute = now.getMinute();

        // Same rule per minute: minute 57 gives 60, which is handled by moving to the next hour.
        int nextRunMinute = (currentMinute / 4 + 1) * 4;

        ZonedDateTime nextRunTime;
        if (nextRunMinute >= 60) {
            nextRunTime = now.plusHours(1)
                    .withMinute(0)
                    .withSecond(0)
                    .withNano(0);
        } else {
            nextRunTime = now.withMinute(nextRunMinute)
                    .withSecond(0)
                    .withNano(0);
        }

        Duration delay = Duration.between(now, nextRunTime);
        return delay.getSeconds();
    }
}
