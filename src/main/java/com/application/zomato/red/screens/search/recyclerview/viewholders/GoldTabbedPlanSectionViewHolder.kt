/*
 * Shows the tabbed gold plan section as a ZViewPagerSnippetType2 built in code instead of
 * inflated. The factory passes the optional listener to the snippet as its interaction listener at
 * construction. Binding forwards the section's inner data to the snippet's setData.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.ViewGroup
import com.application.zomato.red.screens.search.recyclerview.GoldTabbedPlanSectionRVData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ZViewPagerSnippetType2

class GoldTabbedPlanSectionViewHolder(
    private val recyclerView: ZViewPagerSnippetType2
) : BindingViewHolder<Any, ItemBindable<Any>>(recyclerView, null) {

    /**
     * The cast throws for anything other than a GoldTabbedPlanSectionRVData or null.
     */
    override fun bind(data: Any?) {
        bindData(data as GoldTabbedPlanSectionRVData?)
    }

    fun bindData(data: GoldTabbedPlanSectionRVData?) {
        super.bind(data)
        recyclerView.setData(data?.data)
    }

    /**
     * Adds no members, so any implementation is accepted as the snippet's interaction listener.
     */
    interface TabbedPlanListener : ZViewPagerSnippetType2.InteractionListener

    companion object Factory {
        fun create(parent: ViewGroup, listener: TabbedPlanListener?): GoldTabbedPlanSectionViewHolder {
            // The snippet is the holder's item view, and its listener cannot change after
            // creation.
            val horizontalRecyclerView = ZViewPagerSnippetType2(parent.context, interactionListener = listener)
            return GoldTabbedPlanSectionViewHolder(horizontalRecyclerView)
        }
    }

}
