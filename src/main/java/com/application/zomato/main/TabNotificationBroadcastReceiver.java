/*
 * Abstract base for broadcast receivers that adds nothing to BroadcastReceiver.
 */
package com.application.zomato.main;

import android.content.BroadcastReceiver;

public abstract class TabNotificationBroadcastReceiver extends BroadcastReceiver {
}
