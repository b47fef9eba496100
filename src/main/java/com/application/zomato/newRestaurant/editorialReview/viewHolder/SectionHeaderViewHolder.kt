/*
 * Binds a centre-aligned section header row and sets the top margin of its container from the
 * header texts. bind accepts any item, casts it to TabTitleResolver and passes it to bindHeader,
 * which binds the view model first and then adjusts the margin.
 */
package com.application.zomato.newRestaurant.editorialReview.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.SectionHeaderCentreAlignedBinding
import com.application.zomato.newRestaurant.editorialReview.viewModel.SearchResultItemViewModel
import com.application.zomato.red.screens.search.recyclerview.TabTitleResolver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SectionHeaderViewHolder(
    binding: SectionHeaderCentreAlignedBinding,
    viewModel: SearchResultItemViewModel
) : BindingViewHolder<Any, SearchResultItemViewModel>(binding, viewModel) {

    /**
     * A non-null item that is not a TabTitleResolver throws here, while null passes through as a
     * null resolver.
     */
    override fun bind(item: Any?) {
        bindHeader(item as TabTitleResolver?)
    }

    fun bindHeader(resolver: TabTitleResolver?) {
        super.bind(resolver)

        itemView.findViewById<View>(R.id.section_header_container)?.let {
            // Either text being non-blank gives the page-side spacing; for example, a blank
            // secondary text with a set primary text still yields it. When both texts are blank,
            // or the resolver is null, the top margin is 0.
            val spacing = if (resolver?.secondaryText.isNullOrBlank().not()) {
                ResourceUtils.getDimensionPixelOffset2(
                    R.dimen.sushi_spacing_page_side
                )
            } else if (resolver?.primaryText.isNullOrBlank().not()) {
                ResourceUtils.getDimensionPixelOffset2(
                    R.dimen.sushi_spacing_page_side
                )
            } else {
                0
            }
            it.layoutParams = it.layoutParams?.let { layoutParams ->
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = spacing
                }
            }
        }
    }

    companion object {
        /**
         * The view is inflated with the parent so it gets layout params, but it is not attached,
         * because RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup): SectionHeaderViewHolder {
            val binding = SectionHeaderCentreAlignedBinding.bindView(
                LayoutInflater.from(
                    parent.context
                ).inflate(
                    R.layout.layout_section_header_centre_aligned,
                    parent,
                    false
                )
            )
            val viewModel = SearchResultItemViewModel()
            binding.setViewModel(viewModel)
            return SectionHeaderViewHolder(binding, viewModel)
        }
    }
}
