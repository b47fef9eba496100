/*
 * Backs one action-button row. It keeps the last non-null item, exposes that item's fields to data
 * binding with fallbacks, and forwards clicks to the listener. notifyChange after each new item
 * makes bound views re-read the getters.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton

import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SnippetActionButtonViewModel(
    private val interaction: SnippetActionButtonListener?
) : ItemViewModel<Any>() {
    private var data : SnippetActionButtonData? = null

    /**
     * Unchecked cast: an item of another type throws ClassCastException, and null passes through.
     */
    override fun setItem(item: Any?) {
        setData(item as SnippetActionButtonData?)    }

    fun setData(item: SnippetActionButtonData?) {
        // A null item is ignored, so the row keeps its previous data.
        if(item == null){
            return
        }
        data = item
        notifyChange()
    }

    val buttonType : String?
        get() = data?.buttonType

    val buttonText : String?
        get() = data?.buttonText

    /**
     * Before any data arrives, the button counts as enabled.
     */
    val enabled : Boolean
        get() = data?.enabled?: true

    val margin : MarginData
        get() = data?.margin?: MarginData()

    /**
     * With no data or no action, the listener receives null; with no listener, nothing happens.
     */
    fun onButtonClick(){
        interaction?.onAction(data?.buttonAction)
    }

}
