/*
 * Shows a toast whose duration, long or short, is chosen by isLong. It does nothing when the
 * context is null or the message is empty.
 */
package com.library.tonguestun.faworderingsdk.aerobar

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

object ToastHelper {
    fun showToast(context: Context?, message: String, isLong: Boolean) {
        if (!TextUtils.isEmpty(message) && context != null) {
            Toast.makeText(
                context,
                message,
                if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            ).show()
        }
    }
}
