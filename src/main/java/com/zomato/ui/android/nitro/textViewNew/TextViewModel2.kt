package com.zomato.ui.android.nitro.textViewNew

import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

interface TextViewModel2<T : TextData2?> : ItemBindable<T> {
    fun getText(): String?
    fun getTextColor(): Int
    /**
     * Non-null, unlike getText, so implementations must supply a description even without text.
     */
    fun getContentDescription(): String

    /** The image beside the text; none unless an implementation has one. */
    fun getImageUrl(): String? = null

    fun getTextVisibility(): Int = if (getText().isNullOrEmpty()) View.GONE else View.VISIBLE
}
