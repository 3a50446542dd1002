/*
 * Drives the mod end to end through the stub launcher and counts the lines that the stub sound
 * manager and HUD print to System.out. All tests share one launcher and one capture buffer, and
 * run() both ticks the client and empties the buffer, so each check sees only output produced
 * since the previous run() call. The tests check that the command and a matching announcement each
 * give 30 sounds and 5 titles and that near-miss messages give nothing. They also check that both
 * delay helpers land on Moscow hours or minutes divisible by four, that the server check accepts
 * spm.spworlds.ru:25565 but neither no server nor spworlds.org, and that Repeater counts down,
 * spaces its calls and stops.
 */
package com.cyviria.spmrestartalarm;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.List;
import java.util.function.ToLongFunction;

import launcher.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_642;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SPmRestartAlarmTest {
    private static final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
    private static final String AUTHOR = "{\"text\":\"[Виктор Корнеплод] \"}";
    private static final String CONTENT = "{\"text\":\"Здравствуйте, приближается некий рестарт!\"}";
    // Started once: each start would add another alarm to every tick.
    private static Launcher mLauncher;

    @BeforeAll
    static void start() throws Exception {
        // Replaces System.out for the whole test run; UTF-8 is used both here and in toString so
        // non-ASCII output survives the round trip.
        System.setOut(new PrintStream(mOut, true, StandardCharsets.UTF_8));
        // A null address leaves the client without a server, which the first isOnAllowedServer
        // check in the timer test expects.
        mLauncher = new Launcher(null);
    }

    private static String run(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            mLauncher.tick();
            // With 50 ms per tick, run(120) spans about six seconds of real time.
            Thread.sleep(50);
        }
        String out = mOut.toString(StandardCharsets.UTF_8);
        // Clearing here means the next call returns only output produced after it.
        mOut.reset();
        return out;
    }

    private static void assertWholeAlarm(String out) {
        // Lines must match exactly as the stubs print them, e.g. the title is the content, a
        // space, the formatting list, then fade-in/stay/fade-out "8/8/8".
        assertEquals(30, out.lines().filter("sound field_14833 pitch 1.0 volume 1.0"::equals).count());
        assertEquals(5, out.lines().filter("title VIKTOR KORNEPLOD [field_1061, field_1067] 8/8/8"::equals).count());
    }

    private static String message(String... siblings) {
        // Builds a root with empty text and the given parts as siblings, the shape Launcher.toText
        // turns back into text nodes.
        return "{\"text\":\"\",\"extra\":[" + String.join(",", siblings) + "]}";
    }

    @Test
    void commandPlaysWholeAlarm() throws Exception {
        mLauncher.handle("/korneplod");
        assertWholeAlarm(run(120));
    }

    @Test
    void announcementPlaysAlarmOnceAndOtherMessagesNothing() throws Exception {
        // Near misses: author alone, author without the trailing space, other wording, and the
        // right wording as "translate" instead of "text"; each must print nothing within one tick.
        for (String other : List.of(message(AUTHOR), message("{\"text\":\"[Виктор Корнеплод]\"}", CONTENT),
                message(AUTHOR, "{\"text\":\"Здравствуйте!\"}"),
                message(AUTHOR, "{\"translate\":\"Здравствуйте, приближается некий рестарт!\"}"))) {
            mLauncher.handle(other);
            assertEquals("", run(1), other);
        }
        mLauncher.handle(message(AUTHOR, CONTENT));
        String started = run(10);
        // A repeat announcement 10 ticks into the alarm must not start a second one, so the 120
        // ticks still hold exactly 30 sounds and 5 titles.
        mLauncher.handle(message(AUTHOR, CONTENT));
        assertWholeAlarm(started + run(110));
    }

    @Test
    void timerFiresOnMoscowBoundariesOnListedServersOnly() {
        // 14400 s is four hours and 240 s is four minutes, the largest delay to the next boundary.
        assertNextBoundary(PeriodTask::computeInitialDelay, ChronoField.HOUR_OF_DAY, 14400);
        assertNextBoundary(PeriodTask::computeInitialDelayDebug, ChronoField.MINUTE_OF_HOUR, 240);

        class_310 client = class_310.method_1551();
        assertFalse(Utils.isOnAllowedServer());
        client.setServer(new class_642("spm.spworlds.ru:25565"));
        assertTrue(Utils.isOnAllowedServer());
        client.setServer(new class_642("spworlds.org"));
        assertFalse(Utils.isOnAllowedServer());
    }

    // The delay is truncated to whole seconds: the boundary lies within two seconds after it.
    private static void assertNextBoundary(ToLongFunction<ZoneId> delayFrom, ChronoField field, long max) {
        ZoneId moscow = ZoneId.of("Europe/Moscow");
        ZonedDateTime before = ZonedDateTime.now(moscow);
        long delay = delayFrom.applyAsLong(moscow);
        // Example: a delay ending at 11:59:59 becomes 12:00:01 after the two spare seconds and is
        // truncated to 12:00.
        ZonedDateTime boundary = before.plusSeconds(delay + 2).truncatedTo(field.getBaseUnit());
        assertTrue(delay >= 0 && delay <= max);
        assertFalse(boundary.isBefore(before.plusSeconds(delay)));
        // The boundary's hour (or minute) must be a multiple of four.
        assertEquals(0, boundary.get(field) % 4);
    }

    @Test
    void pacingCountsDownSpacedAndStops() throws Exception {
        List<Integer> counts = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        // Three calls at least 100 ms apart; the callback records each count and the time it was
        // made.
        Repeater repeater = new Repeater(3, 100, count -> {
            counts.add(count);
            times.add(System.currentTimeMillis());
            return null;
        });
        repeater.start();
        while (repeater.isRunning()) {
            repeater.tick();
            Thread.sleep(10);
        }
        assertEquals(List.of(3, 2, 1), counts);
        assertTrue(times.get(1) - times.get(0) >= 100 && times.get(2) - times.get(1) >= 100);

        repeater.start();
        // Stopping straight after start must cancel every call, even once the delay has passed.
        repeater.stop();
        Thread.sleep(110);
        repeater.tick();
        assertEquals(3, counts.size());

        Alarm alarm = new Alarm();
        alarm.play();
        assertTrue(alarm.isPlaying());
        alarm.stop();
        assertFalse(alarm.isPlaying());

        assertEquals(2, Utils.timeToTicks(120));
        assertEquals(3, Utils.timeToTicks(130));
    }
}
