/*
 * Stores whether the tour has been shown under the FW_HAS_SHOWN_TOUR key. Writes apply
 * asynchronously and are skipped while prefs is null.
 */
package com.library.tonguestun.faworderingsdk.preferences

import android.content.SharedPreferences

internal object TourPreferences {

    fun setTourShown(isShown: Boolean) {
        prefs?.edit()?.putBoolean("FW_HAS_SHOWN_TOUR", isShown)?.apply()
    }

    fun resetTourShown() {
        setTourShown(false)
    }

    private var prefs: SharedPreferences? = null

}
