/*
 * Gives NotificationPayload.Command.PUSH case 1 and POP case 2, looked up by ordinal; any other
 * command reads 0.
 */
package com.zomato.notifications.notification.parser;

import com.zomato.notifications.notification.data.NotificationPayload;

public final class CommandSwitchMap {
    public static final int[] caseByCommand = new int[NotificationPayload.Command.values().length];

    static {
        caseByCommand[NotificationPayload.Command.PUSH.ordinal()] = 1;
        caseByCommand[NotificationPayload.Command.POP.ordinal()] = 2;
    }

    public CommandSwitchMap() {
    }
}
