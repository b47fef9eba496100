package com.zomato.ui.android.nitro.textViewNew

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

interface TextViewModel2<T : TextData2?> : ItemBindable<T> {
    fun getText(): String?
    fun getTextColor(): Int
    /**
     * Non-null, unlike getText, so implementations must supply a description even without text.
     */
    fun getContentDescription(): String
}
