/*
 * Holds one header item for data binding and exposes its title and action-button text, with empty
 * strings when any nested level is missing. The click handlers forward to the
 * PostOrderHeaderInteraction given to setInteraction and do nothing before one is set.
 */
package com.library.zomato.ordering.postorder.valet.view

import com.library.zomato.ordering.postorder.data.PostOrderHeaderData
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

/**
 * ViewModel for header block
 */
class PostOrderHeaderViewModel : BaseViewModel(), ItemBindable<Any?> {
    private var header: PostOrderHeaderData? = null
    private var interaction: PostOrderHeaderInteraction? = null

    override fun setItem(item: Any?) {
        // Throws if item is null or not a PostOrderHeaderData.
        setHeaderData(item as PostOrderHeaderData)
    }

    fun setHeaderData(item: PostOrderHeaderData) {
        header = item
        notifyChange()
    }

    fun setInteraction(interaction: PostOrderHeaderInteraction) {
        this.interaction = interaction
    }

    fun getTitleText(): String {
        return header?.title?.title?.text ?: ""
    }

    fun getActionText(): String {
        return header?.actionButton?.title?.title?.text ?: ""
    }

    /**
     * Callback for Action
     */
    fun onActionClick() {
        interaction?.onActionClicked()
    }

    /**
     * Callback for Deeplink
     */
    fun onDeeplinkClick() {
        header?.let {
            // Runs only once header data is set; a missing action button or deeplink reaches the
            // listener as null.
            interaction?.onDeeplinkClicked(it.actionButton?.deeplink)
        }
    }
}
