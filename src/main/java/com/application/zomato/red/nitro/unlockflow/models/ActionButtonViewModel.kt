/*
 * Holds one UnlockActionData and exposes its title, subtitle and button text to data binding, each
 * falling back to an empty string while no data is set. setData calls notifyChange so bound views
 * refresh, and a button click passes the deeplink to whatever listener was set through
 * setListener.
 */
package com.application.zomato.red.nitro.unlockflow.models

import android.text.TextUtils
import com.application.zomato.red.nitro.unlockflow.data.UnlockActionData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ActionButtonViewModel : ItemViewModel<Any>() {

    private var data: UnlockActionData? = null
    private var listener: ActionButtonListener? = null

    override fun setItem(item: Any?) {
        setData(item as UnlockActionData?)
    }

    fun setListener(listener: ActionButtonListener?) {
        this.listener = listener
    }

    fun setData(data: UnlockActionData?) {
        this.data = data
        notifyChange()
    }

    val title: String
        get() = data?.title ?: ""

    val subtitle: String
        get() = data?.subtitle ?: ""

    val buttonText: String
        get() = data?.actionText ?: ""

    fun onButtonClicked() {
        val deeplink = data?.deeplink
        // A click does nothing when the deeplink is null or empty, or when no listener has been
        // set.
        if (!TextUtils.isEmpty(deeplink)) {
            listener?.onActionClicked(deeplink!!)
        }
    }

    interface ActionButtonListener {
        fun onActionClicked(deeplink: String)
    }

}
