/*
 * Exposes a row's title and button text to data binding and forwards button taps, along with the
 * row's key, to the listener the renderer set.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetextbutton

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SnippetTextButtonViewModel : ItemViewModel<Any>() {
    private var data: SnippetTextButtonData? = null
    private var listener: SnippetTextButtonListener? = null

    fun setListener(listener: SnippetTextButtonListener?){
        this.listener = listener
    }

    override fun setItem(item: Any?) {
        // An item of any other type fails this cast.
        setData(item as SnippetTextButtonData?)
    }

    fun setData(data: SnippetTextButtonData?) {
        // A null item is ignored, so the previously bound row data stays on screen.
        if(data == null)
            return
        this.data = data
        notifyChange()
    }

    fun getTitle() = data?.title
    fun getButtonText() = data?.buttonText

    fun notifyClick(){
        // Does nothing when no listener is set.
        listener?.onAction(data?.key)
    }

    interface SnippetTextButtonListener{
        fun onAction(key:Any?)
    }
}
