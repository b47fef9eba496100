/*
 * Immutable row data for one styled line of text. getType returns a fixed view-type id, and
 * topMargin is 0 when not given.
 */
package com.application.zomato.red.nitro.unlockflow.view.holders

import com.zomato.ui.android.mvvm.adapter.RvItem

data class GoldTextRVData(val text: String, val textColor: Int, val textViewType: Int, val topMargin: Int = 0) :
    RvItem {
    override fun getType(): Int {
        return 3067
    }
}
