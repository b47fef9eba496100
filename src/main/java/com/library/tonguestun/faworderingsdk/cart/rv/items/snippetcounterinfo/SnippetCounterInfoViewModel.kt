/*
 * Exposes SnippetCounterInfoData fields to the counter info layout. Text, image URL and background
 * pass straight through, and padding is turned into plain integers that default to 0.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo

import android.graphics.drawable.Drawable
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class SnippetCounterInfoViewModel : SingleItemViewModel<SnippetCounterInfoData>() {

    fun getCounterImageUrl(): String? {
        return item?.counterImageUrl
    }

    fun getCounterTitle(): String? {
        return item?.counterTitle
    }

    fun getCounterSubTitle(): String? {
        return item?.counterSubTitle
    }

    fun getBackground(): Drawable? {
       return item?.background
    }

    fun getPaddingTop():Int {
        return item?.padding?.topPadding?: 0
    }

    fun getPaddingBottom():Int {
        return item?.padding?.bottomPadding?: 0
    }

    /**
     * Right padding comes from endPadding and left padding from startPadding. A null item, padding
     * or value yields 0.
     */
    fun getPaddingRight():Int {
        return item?.padding?.endPadding?: 0
    }

    fun  getPaddingLeft():Int {
        return item?.padding?.startPadding?: 0
    }
}
