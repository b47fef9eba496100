package com.zomato.ui.lib.utils.rv.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The View which would be used for showing the load more state (error or content)
 */
abstract class LoadMoreViewHolder(
        itemView: ViewGroup
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called before every showError or showContent so the holder starts from a neutral state.
     */
    abstract fun clearState()

    abstract fun showError(payload: Any?)

    abstract fun showContent(payload: Any?)

}
