package com.zomato.notifications.receivers.pushreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Counts the pushes that arrive while its owner lives: each "gcm-push-notification" broadcast
 * adds one and tells the interaction the new count. It registers at once and unregisters when the
 * owner is destroyed.
 */
class PushReceiver(context: Context, owner: LifecycleOwner, private val interaction: Interaction) : BroadcastReceiver() {

    interface Interaction {
        fun onCountUpdated(count: Int)
    }

    /**
     * Kept per instance and never stored, so each new receiver counts from 0.
     */
    private var count = 0

    /**
     * Registers in the constructor, so it counts from creation. Pushes before that are not
     * counted.
     */
    init {
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        broadcastManager.registerReceiver(this, IntentFilter(ACTION_PUSH))
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    broadcastManager.unregisterReceiver(this@PushReceiver)
                    // Drops the observer too, so the owner's lifecycle no longer holds it after
                    // destruction.
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    override fun onReceive(context: Context, intent: Intent) {
        count++
        interaction.onCountUpdated(count)
    }

    companion object {
        const val ACTION_PUSH = "gcm-push-notification"
    }
}
