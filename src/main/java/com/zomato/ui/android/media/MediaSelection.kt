/*
 * Holds a mutable index, starting at 0, and an optional label.
 */
package com.zomato.ui.android.media

class MediaSelection {
    var index: Int = 0
    var label: String? = null
}
