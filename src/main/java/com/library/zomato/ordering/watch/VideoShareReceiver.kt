package com.library.zomato.ordering.watch

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

class VideoShareReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // When API >= 22, we will receive the name as Intent only as user clicks on the app
        var appName = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Takes the first extra key, if any, expecting its value to be the ComponentName of
            // the chosen app.
            val key: String? = intent?.extras?.keySet()?.first()
            key?.run {
                val name = intent?.extras?.get(key) as? ComponentName
                // A missing or non-ComponentName extra leaves appName empty.
                name?.packageName.let {
                    appName = it ?: ""
                }
            }
        }

        // Always called, even with an empty name, so the pending callback is consumed.
        VideoShareManager.onAppSelected(appName)
    }
}
