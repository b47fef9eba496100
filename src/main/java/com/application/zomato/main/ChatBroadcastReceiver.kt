/*
 * Delivers the chat count from local broadcasts to a listener, for as long as a lifecycle owner is
 * alive. The constructor subscribes to the owner's lifecycle. The receiver is registered on
 * ON_CREATE and unregistered on ON_DESTROY, so it never outlives its owner.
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

class ChatBroadcastReceiver(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val listener: ChatCountListener
) : BroadcastReceiver(), LifecycleObserver {

    /**
     * Called on every broadcast with the count. When no count is present it receives 0.
     */
    interface ChatCountListener {
        fun onChatCountChanged(count: Int)
    }

    private val localBM: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)

    init {
        // If the owner is already past CREATED, the lifecycle replays ON_CREATE to this new
        // observer, so registration still happens.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerReceiver() {
        localBM.registerReceiver(this, IntentFilter("zomato_chat_broadcast_count"))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterReceiver() {
        localBM.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing "chat_count" extra both give 0.
        listener.onChatCountChanged(intent?.getIntExtra("chat_count", 0) ?: 0)
    }
}
