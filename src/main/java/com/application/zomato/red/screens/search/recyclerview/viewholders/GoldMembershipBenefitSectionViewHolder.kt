/*
 * Shows the gold membership benefits section as a ZViewPagerSnippetType1 built in code, with no
 * layout inflated. The factory passes the optional listener to the snippet as its interaction when
 * it is constructed. Binding forwards the section's inner data to the snippet's setData.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.ViewGroup
import com.application.zomato.red.screens.search.recyclerview.GoldMembershipBenefitSectionRVData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ZViewPagerSnippetType1

class GoldMembershipBenefitSectionViewHolder(
    private val recyclerView: ZViewPagerSnippetType1
) : BindingViewHolder<Any, ItemBindable<Any>>(recyclerView, null) {

    /**
     * The cast throws for anything other than a GoldMembershipBenefitSectionRVData or null.
     */
    override fun bind(data: Any?) {
        bindData(data as GoldMembershipBenefitSectionRVData?)
    }

    fun bindData(data: GoldMembershipBenefitSectionRVData?) {
        super.bind(data)
        recyclerView.setData(data?.data)
    }

    /**
     * Adds no members of its own, so any implementation goes straight through as the snippet's
     * interaction.
     */
    interface MembershipBenefitListener : ZViewPagerSnippetType1.Interaction

    companion object Factory {
        fun create(parent: ViewGroup, listener: MembershipBenefitListener?): GoldMembershipBenefitSectionViewHolder {
            // The snippet itself becomes the holder's item view, so the listener is fixed for the
            // holder's lifetime.
            val horizontalRecyclerView = ZViewPagerSnippetType1(parent.context, interaction = listener)
            return GoldMembershipBenefitSectionViewHolder(horizontalRecyclerView)
        }
    }

}
