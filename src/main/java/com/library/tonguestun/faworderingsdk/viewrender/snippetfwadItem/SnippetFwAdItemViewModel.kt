/*
 * Exposes an ad row's image, description, background and action text to data binding, sizes the
 * image from the screen width, and forwards taps with the row's key to the listener.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem

import android.graphics.drawable.Drawable
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.text.ZTextData

class SnippetFwAdItemViewModel (private val listener: SnippetFwAdItemListener?): ItemViewModel<Any>() {
    private var data: SnippetFwAdItemData? = null
    override fun setItem(item: Any?) {
        setData(item as SnippetFwAdItemData?)
    }

    fun setData(data: SnippetFwAdItemData?) {
        if (data == null)
            return
        this.data = data
        notifyChange()
    }

    fun getBackground(): Drawable? = data?.background
    fun getImageUrl() = data?.imageUrl
    fun getDescription(): ZTextData? = data?.description
    fun getActionText() = data?.actionText
    /**
     * Scales a 300-wide, 126-tall design against a 360-wide reference using integer division. For
     * example, a screen width of 1080 gives 900 wide and 378 tall.
     */
    fun getImageWidth(): Int {
        return (ViewUtils.getScreenWidth()  * 300  / 360)
    }
    fun getImageHeight(): Int {
        return (ViewUtils.getScreenWidth()  * 126  / 360)
    }

    fun notifyClick(){
        listener?.onAction(data?.key)
    }
}
