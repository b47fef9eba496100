/*
 * Extends the network-state adapter with an optional extra row at the end that shows BlurTextData.
 * showBrandingFooter turns the row on and stores its data, and getItemCount then reports one more
 * row than the base adapter. getItemViewType and bindViewHolder send the last position to the
 * footer only when the flag is set and data exists; every other position goes to the base adapter.
 * Link clicks in the footer are passed to the optional interaction.
 */
package com.application.zomato.tabbed.goout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.tabbed.ui.NetworkStateAdapter
import com.zomato.ui.android.binding.HomeFooterBinding
import com.zomato.ui.android.blurtext.model.BlurTextData
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel.LinkClickListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter.DiffItem

open class BrandingFooterAdapter<ITEM_TYPE : DiffItem>(
    private val interaction: LinkClickListener? = null
) : NetworkStateAdapter<ITEM_TYPE>() {

    /**
     * Set to true only by showBrandingFooter; while true, getItemCount adds one row.
     */
    private var hasBrandingFooter = false

    private var footerData: BlurTextData? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *> {
        return if (viewType == BRANDING_FOOTER) {
            createFooterViewHolder(parent)
        } else {
            // View types this class does not handle get a holder that wraps a bare View with no
            // binding, so subclasses must override this to build their own rows.
            BindingViewHolder<ViewDataBinding, ItemBindable<ViewDataBinding>>(View(parent.context), null, null)
        }
    }

    private fun createFooterViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val binding = DataBindingUtil.inflate<HomeFooterBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_home_footer,
            parent,
            false
        )
        // Wrapping the listener lets a null interaction drop clicks quietly instead of failing.
        binding.data = BlurTextViewModel(object : LinkClickListener {
            override fun onLinkClick(linkData: String?) {
                interaction?.onLinkClick(linkData)
            }
        })
        return BindingViewHolder(binding, binding.data)
    }

    override fun bindViewHolder(holder: BindingViewHolder<*, *>, position: Int) {
        footerData?.let {
            // The footer is the final row. With 5 base items and the footer on, itemCount is 6, so
            // position 5 binds the footer data and positions 0 to 4 go to super.
            if (hasBrandingFooter && position == itemCount - 1) {
                (holder as BindingViewHolder<BlurTextData, *>).bind(it)
            } else {
                super.bindViewHolder(holder, position)
            }
        } ?: super.bindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        return footerData?.let {
            // This must match bindViewHolder's test, so the footer holder is created for exactly
            // the row that is later bound with BlurTextData.
            if (hasBrandingFooter && position == itemCount - 1) {
                BRANDING_FOOTER
            } else {
                super.getItemViewType(position)
            }
        } ?: super.getItemViewType(position)
    }

    fun showBrandingFooter(
        binderTag: String? = null,
        resId: String? = null,
        bgColor: String? = null,
        shouldAdjustItemCount: Boolean = true
    ) {
        // The old flag is read before it is set, which decides between an insert and a change
        // notification.
        val hadBrandingFooter = hasBrandingFooter
        hasBrandingFooter = true
        footerData = BlurTextData(binderTag, resId, bgColor, shouldAdjustItemCount)
        // The first call inserts the footer row; calling this again replaces the data and
        // refreshes the same last row rather than adding a second footer.
        if (hadBrandingFooter) notifyItemChanged(itemCount - 1) else notifyItemInserted(itemCount - 1)
    }

    /**
     * The base count plus one while the footer is on.
     */
    override fun getItemCount() = super.getItemCount() + (if (hasBrandingFooter) 1 else 0)

    companion object {
        // The view type for the footer row; subclass view types such as 3 and 1015 in
        // CuisineAdapter must not reuse it.
        const val BRANDING_FOOTER = 999
    }
}
