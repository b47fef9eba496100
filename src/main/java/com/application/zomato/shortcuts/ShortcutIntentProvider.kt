/*
 * Turns a shortcut's deep link into a view intent tagged with its source and tracking id, for the
 * shortcut library's UI factory.
 */
package com.application.zomato.shortcuts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zomato.appshortcuts.api.ShortcutUiFactory

class ShortcutIntentProvider : ShortcutUiFactory() {

    override fun createIntent(context: Context, trackingID: String, deepLink: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        val bundle = Bundle()
        bundle.putString("source", "shortcuts")
        bundle.putString("shortcut_tracking_id", trackingID)
        intent.putExtras(bundle)

        return intent
    }

    override fun getDefaultIcon(): Int {
        // Returns 0, which is not a valid resource id.
        return 0
    }
}
