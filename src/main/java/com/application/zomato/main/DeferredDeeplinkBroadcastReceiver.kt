/*
 * Tells a listener that a deferred deeplink broadcast has arrived, only while a lifecycle owner is
 * alive. The constructor adds this receiver as a lifecycle observer. It registers for the action
 * on ON_CREATE and unregisters on ON_DESTROY. The listener receives no data; it must look up the
 * deeplink itself.
 */
package com.application.zomato.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class DeferredDeeplinkBroadcastReceiver(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val listener: DeeplinkListener
) : BroadcastReceiver(), LifecycleObserver {

    interface DeeplinkListener {
        fun onDeeplinkReceived()
    }

    private val localBM = LocalBroadcastManager.getInstance(context)

    init {
        // The lifecycle replays events up to its current state, so an owner that is already
        // created still triggers registration.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerReceiver() {
        localBM.registerReceiver(this, IntentFilter("deferred-deeplink-local-broadcast"))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterReceiver() {
        localBM.unregisterReceiver(this)
    }

    /**
     * Every broadcast on this action notifies the listener, whatever extras the intent carries.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val hasDeeplink = intent?.extras?.containsKey("deeplink_url") == true
        listener.onDeeplinkReceived()
    }
}
