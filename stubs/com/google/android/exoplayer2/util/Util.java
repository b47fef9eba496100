/* Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer 2.9/2.10), which the registry does not serve: only the members the project calls. */
package com.google.android.exoplayer2.util;

import java.util.Formatter;
import java.util.Locale;

public final class Util {
    private Util() {
    }

    /** Formats a time in milliseconds as [h:]mm:ss, "-" prefixed when negative. */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        // C.TIME_UNSET is not shown as 00:00 here, as ExoPlayer shows it.
        long prefix = timeMs < 0 ? -1 : 1;
        timeMs = Math.abs(timeMs);
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        String text = hours > 0
                ? formatter.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        return prefix < 0 ? "-" + text : text;
    }
}
