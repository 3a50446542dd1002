/*
 * Helpers for the server allow-list check, for converting between ticks and milliseconds at 50 ms
 * per tick, and for comparing a text component's own plain content with a string.
 */
package com.cyviria.spmrestartalarm;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_642;
import net.minecraft.class_7417;
import net.minecraft.class_8828;

public class Utils {
    public static final List<String> ALLOWED_SERVERS = Arrays.asList("spm.spworlds.org", "spm.spworlds.ru");
    public static final long TICK_INTERVAL = 50;

    public static boolean isOnAllowedServer() {
        class_310 client = class_310.method_1551();
        class_642 serverInfo = client.method_1558();
        if (serverInfo == null) return false;

        // Drops any port, so "spm.spworlds.org:25565" becomes "spm.spworlds.org"; the match below
        // is exact and case-sensitive.
        String domain = serverInfo.field_3761.split(":")[0];
        return ALLOWED_SERVERS.stream()
                .anyMatch(allowed -> domain.equals(allowed));
    }

    public static long ticksToTime(int ticks) {
        return TICK_INTERVAL * ticks;
    }

    public static int timeToTicks(long time) {
        // Rounds to the nearest tick: 1230 ms gives 24.6 + 0.5 = 25.1, cast to 25, while 1220 ms
        // gives 24.
        return (int)(0.5f + time / (float)TICK_INTERVAL);
    }

    public static boolean textEqual(class_2561 text, String string) {
        class_7417 content = text.method_10851();
        // Only content that is a class_8828 gets compared; any other kind returns false, and the
        // siblings of text are not examined.
        if (!(content instanceof class_8828)) {
            return false;
        }
        class_8828 plainTextContent = (class_8828)content;
        String textString = plainTextContent.comp_737();
        if (textString == null) {
            return false;
        }
        return textString.equals(string);
    }
}
