/*
 * Maps an UnlockTileData onto text-view binding values: size, text, line count, hint, gravity and
 * value. Each value is read from one field, with 0 or an empty string as the fallback while no
 * data is set. setData calls notifyChange so bound views refresh.
 */
package com.application.zomato.red.nitro.unlockflow.models

import android.text.TextUtils
import android.view.View
import com.application.zomato.red.nitro.unlockflow.data.UnlockTileData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class UnlockTextViewModel : ItemViewModel<Any>() {

    private var data: UnlockTileData? = null

    override fun setItem(item: Any?) {
        setData(item as UnlockTileData?)
    }

    fun setData(data: UnlockTileData?) {
        this.data = data
        notifyChange()
    }

    val textSize: Int
        get() = data?.index ?: 0

    val text: String
        get() = data?.icon ?: ""

    val maxLines: Int
        get() = data?.amount ?: 0

    fun getHint(): String {
        return data?.title ?: ""
    }

    fun getGravity(): Int {
        return data?.flags ?: 0
    }

    val textValue: String
        get() = data?.subtitle ?: ""

    /**
     * Visibility follows subtitle, the field textValue shows, not the title that getHint returns;
     * the view is GONE when subtitle is null or empty.
     */
    fun getHintVisibility(): Int {
        return if (TextUtils.isEmpty(data?.subtitle)) View.GONE else View.VISIBLE
    }
}
