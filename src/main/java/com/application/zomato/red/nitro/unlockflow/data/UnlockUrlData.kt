/*
 * Wraps a single URL string as a list item whose type is 1012.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.ui.android.mvvm.adapter.RvItem

class UnlockUrlData(val url: String) : RvItem {
    override fun getType(): Int = 1012
}
