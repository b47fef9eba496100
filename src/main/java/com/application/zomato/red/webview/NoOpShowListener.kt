/*
 * Dialog show listener whose onShow does nothing at all.
 */
package com.application.zomato.red.webview

import android.content.DialogInterface

internal object NoOpShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // no-op
    }
}
