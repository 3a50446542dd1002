/*
 * Sets up one shared Alarm and three ways to start it. The first is a /korneplod client command.
 * The second is a repeating timer aligned to 4-hour boundaries in the Europe/Moscow zone, which
 * acts only while connected to an allowed server. The third is a chat listener that matches one
 * specific two-part game message. Only the message path skips starting when the alarm is already
 * playing.
 */
package com.cyviria.spmrestartalarm;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SPmRestartAlarm implements ModInitializer {
    public static final String MOD_ID = "spmrestartalarm";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final ZoneId TIME_ZONE = ZoneId.of("Europe/Moscow");
    /**
     * 14400 seconds, matching the 4-hour boundaries of PeriodTask.computeInitialDelay, so later
     * runs stay on those boundaries.
     */
    private static final long TIME_PERIOD = TimeUnit.HOURS.toSeconds(4);
    private static final String KORNEPLOD_MESSAGE_AUTHOR = "[Виктор Корнеплод] ";
    private static final String KORNEPLOD_MESSAGE = "Здравствуйте, приближается некий рестарт!";

    /**
     * The timer waits on this one background thread and hands each run to the client thread that
     * ticks the alarm.
     */
    private static final ScheduledExecutorService mScheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Built in onInitialize; its constructor registers for tick events, so this single instance
     * serves all three triggers.
     */
    private Alarm mAlarm;

    @Override
    public void onInitialize() {
        // здесь все инициализируется

        mAlarm = new Alarm();

        final ClientCommandRegistrationCallback commandCallback = (dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("korneplod")
                    .executes(ctx -> {
                        LOGGER.info("playing alarm due to /korneplod");
                        mAlarm.play();
                        return 1;
                    }));
        };

        ClientCommandRegistrationCallback.EVENT.register(commandCallback);

        // The server check happens at run time, so the timer keeps going while disconnected and
        // just skips those runs.
        Runnable task = () -> {
            if (!Utils.isOnAllowedServer()) {
                return;
            }

            ZonedDateTime now = ZonedDateTime.now(TIME_ZONE);
            LOGGER.info("playing alarm due to timer: {}", now);
            mAlarm.play();
        };

        long initialDelay = PeriodTask.computeInitialDelay(TIME_ZONE);

        // The first run comes after initialDelay seconds, then one every 14400 s at a fixed rate,
        // for example 16:00, 20:00, 00:00.
        mScheduler.scheduleAtFixedRate(() -> class_310.method_1551().execute(task), initialDelay, TIME_PERIOD, TimeUnit.SECONDS);

        LOGGER.info("scheduled task, initial: {}s ({}m), period: {}s ({}m)", initialDelay, TimeUnit.SECONDS.toMinutes(initialDelay), TIME_PERIOD, TimeUnit.SECONDS.toMinutes(TIME_PERIOD));

        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            List<class_2561> siblings = message.method_10855();
            // Expects exactly two sibling components, the author prefix and then the text; any
            // other shape is ignored before strings are compared.
            if (siblings.size() != 2) {
                return;
            }

            class_2561 siblingAuthor = siblings.get(0);
            // Exact match, including the brackets and trailing space in the author constant.
            if (!Utils.textEqual(siblingAuthor, KORNEPLOD_MESSAGE_AUTHOR)) {
                return;
            }

            class_2561 siblingContent = siblings.get(1);
            if (!Utils.textEqual(siblingContent, KORNEPLOD_MESSAGE)) {
                return;
            }

            LOGGER.info("found korneplod message");

            if (mAlarm.isPlaying()) {
                LOGGER.info("alarm already playing");
                return;
            }

            LOGGER.info("playing alarm due to korneplod");
            mAlarm.play();
        });
    }
}
