/*
 * Exposes a selected-cafe row's data to its layout binding and relays primary and secondary clicks
 * to an optional listener. setItem casts the bound item and stores it in data, whose setter calls
 * notifyChange so the bindings read every getter again.
 */
package com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet

import android.graphics.drawable.Drawable
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.ZTextData

class SelectedCafeSnippetViewModel(private val listener: Listener? = null): ItemViewModel<Any?>() {

    interface Listener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    /**
     * Null is stored as well, which clears the row and still triggers a refresh.
     */
    var data: SelectedCafeSnippetData? = null
        set(value) {
            field = value
            notifyChange()
    }

    fun getLeftIcon(): IconData? = data?.leftIcon

    fun getBackground(): Drawable? = data?.background

    fun getPadding(): PaddingData? = data?.padding

    fun getTitle(): ZTextData? = data?.title

    fun getRightText(): ZTextData? = data?.rightText

    /**
     * Falls back to a default MarginData, so this getter never returns null to the layout.
     */
    fun getMargin(): MarginData = data?.margin ?: MarginData()

    // Extra spacing only when a left icon with a code is shown
    fun computePadding(): PaddingData {
        val leftIcon = data?.leftIcon
        // For example, an icon whose code is null gets a default PaddingData, the same as having
        // no icon at all.
        return if(leftIcon != null && leftIcon.code != null) {
            PaddingData(startPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_macro))
        }else{
            PaddingData()
        }
    }

    override fun setItem(item: Any?) {
       // Any item that is not SelectedCafeSnippetData throws ClassCastException, while null passes
       // the cast.
       this.data = item as SelectedCafeSnippetData?
    }

    fun onPrimaryClick() {
        listener?.onPrimaryAction()
    }

    fun onSecondaryClick() {
        listener?.onSecondaryAction()
    }

}
