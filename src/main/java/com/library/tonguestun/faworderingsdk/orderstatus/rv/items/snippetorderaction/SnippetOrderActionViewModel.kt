/*
 * Drives a two-action row: setItem casts the bound item and stores it, getters derive titles and
 * visibilities from it, and the trigger methods hand the matching key to the listener. The
 * listener is set separately, and triggers before it is set do nothing.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderaction

import android.text.TextUtils
import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SnippetOrderActionViewModel : ItemViewModel<Any>() {

    interface SnippetOrderActionListener {
        fun onLeftActionSelected(actionKey: String)
        fun onRightActionSelected(actionKey: String)
    }

    private var data: SnippetOrderActionData? = null
    private var listener: SnippetOrderActionListener? = null

    /**
     * The cast throws if anything other than SnippetOrderActionData or null is bound.
     */
    override fun setItem(item: Any?) {
        setData(item as SnippetOrderActionData?)
    }

    fun setListener(listener: SnippetOrderActionListener?) {
        this.listener = listener
    }

    fun setData(snippetOrderActionData: SnippetOrderActionData?) {
        // Null is ignored, so the previous data stays in place.
        if (snippetOrderActionData == null) {
            return
        }
        data = snippetOrderActionData
        notifyChange()
    }

    fun getLeftActionTitle(): String? {
        return data?.leftActionTitle
    }

    fun getRightActionTitle(): String? {
        return data?.rightActionTitle
    }

    fun getLeftTextVisibility(): Int {
        return if (TextUtils.isEmpty(getLeftActionTitle())) View.GONE else View.VISIBLE
    }

    fun getRightTextVisibility(): Int {
        return if (TextUtils.isEmpty(getRightActionTitle())) View.GONE else View.VISIBLE
    }

    // Shown only when both actions have a title
    fun getActionsVisibility(): Int {
        return if (!TextUtils.isEmpty(getLeftActionTitle()) && !TextUtils.isEmpty(getRightActionTitle())) View.VISIBLE else View.GONE
    }

    fun triggerRightAction() {
        // With no data or no key, the listener gets an empty string rather than null.
        listener?.onRightActionSelected(data?.rightActionKey ?: "")
    }

    fun triggerLeftAction() {
        listener?.onLeftActionSelected(data?.leftActionKey ?: "")
    }
}
