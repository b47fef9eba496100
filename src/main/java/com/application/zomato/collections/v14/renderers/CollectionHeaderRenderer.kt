/*
 * Renders HomeSmallCardData as a collection header card in a RecyclerView. Each new holder
 * inflates the header layout through data binding and hides the icon font. It then sizes the icon
 * container from the screen width and attaches a fresh SmallCardViewModel. The computed height is
 * reported to an optional HeightListener while the holder is being created.
 */
package com.application.zomato.collections.v14.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.collections.v14.interfaces.HeightListener
import com.application.zomato.databinding.IconCellBinding
import com.application.zomato.nitro.home.listfragment.rv.data.HomeSmallCardData
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.SmallCardViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * The listener is nullable, so when none is given the height is applied to the view without being
 * reported.
 */
class CollectionHeaderRenderer(private val listener: HeightListener?) : BaseSimpleRenderer<HomeSmallCardData>(HomeSmallCardData::class.java) {

    /**
     * Delegates to createHolder, which callers can also use directly to get the typed
     * BindingViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<HomeSmallCardData, SmallCardViewModel> {
        val binding =
            DataBindingUtil.inflate<IconCellBinding>(LayoutInflater.from(parent.context), R.layout.collection_header_title_subtitle, parent, false)
        // Zero elevation stops the container from casting a card shadow in the header.
        binding.iconContainer.elevation = 0F
        binding.iconFont.visibility = View.GONE
        var layoutParams: ViewGroup.LayoutParams? = binding.iconContainer.layoutParams
        // Header height is 70% of the value reported by ViewUtils
        val height = (ViewUtils.getScreenWidth() * 0.7).toInt()
        // A freshly inflated view may have no layout params yet, so MATCH_PARENT width params are
        // built here. Otherwise only the height of the existing params is changed.
        if (null == layoutParams) {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
        } else {
            layoutParams.height = height
        }
        // Fires on every holder creation, before the params are applied, and reports the computed
        // value rather than a laid-out height.
        listener?.onHeightMeasured(height)
        binding.iconContainer.layoutParams = layoutParams
        // Each holder gets its own view model, and binding data to the holder updates that
        // instance.
        val viewModel = SmallCardViewModel()
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
