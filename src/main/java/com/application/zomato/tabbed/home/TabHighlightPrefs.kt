/*
 * Stores one checksum per tab id in the tab_highlight_pref preferences through a single private
 * instance, and compares new checksums against the saved ones.
 */
package com.application.zomato.tabbed.home

import android.content.Context
import com.application.zomato.app.ZomatoApp
import com.library.zomato.jumbo2.prefs.PrefsStore

class TabHighlightPrefs private constructor() : PrefsStore() {

    override fun getContext(): Context {
        return ZomatoApp.getInstance()
    }

    override fun getPrefsName(): String {
        return "tab_highlight_pref"
    }

    companion object {
        private val INSTANCE = TabHighlightPrefs()

        fun isTabChanged(tabId: String, newChecksum: String?): Boolean {
            // A blank checksum never counts as a change; a tab with nothing saved reads as "", so
            // any non-blank checksum reports true.
            return if (newChecksum.isNullOrBlank()) {
                false
            } else newChecksum != INSTANCE.getString(tabId, "")
        }

        fun saveTabChecksum(tabId: String, checksum: String) {
            INSTANCE.putString(tabId, checksum)
        }
    }
}
