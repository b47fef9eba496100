/*
 * Indexes AppNotificationChannel.Importance by ordinal to case numbers in listing order: DEFAULT
 * 1, MIN 2, HIGH 3, LOW 4. The numbers therefore do not rank importance, and any constant not
 * listed reads 0.
 */
package com.zomato.notifications.notification.channels;

public final class ChannelImportanceSwitchMap {
    public static final int[] caseByImportance = new int[AppNotificationChannel.Importance.values().length];

    static {
        caseByImportance[AppNotificationChannel.Importance.IMPORTANCE_DEFAULT.ordinal()] = 1;
        caseByImportance[AppNotificationChannel.Importance.IMPORTANCE_MIN.ordinal()] = 2;
        caseByImportance[AppNotificationChannel.Importance.IMPORTANCE_HIGH.ordinal()] = 3;
        caseByImportance[AppNotificationChannel.Importance.IMPORTANCE_LOW.ordinal()] = 4;
    }

    public ChannelImportanceSwitchMap() {
    }
}
