package com.zomato.library.mediakit.photos.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows when a photo was added, from its timestamp in seconds.
 */
public class TimestampFormatter {

    public static String format(long timestampSeconds) {
        // Seconds become milliseconds: 86400 is midnight on 2 Jan 1970 UTC. The date shown follows
        // the device's time zone and locale.
        return new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(timestampSeconds * 1000));
    }
}
