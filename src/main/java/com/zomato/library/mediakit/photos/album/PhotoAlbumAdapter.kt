/*
 * Creates view holders for the album screen's three row types: 1 is the page header, 2 is a text
 * row and 3 is an album cell. These numbers must match the types that
 * PhotoAlbumsPresenter.buildItems sets on its items, and the presenter's span lookup also keys on
 * type 3. Each album cell gets its own PhotoAlbumItemViewModel wired to the shared interaction, so
 * taps reach whoever supplied it.
 */
package com.zomato.library.mediakit.photos.album

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zomato.library.mediakit.R
import com.zomato.ui.android.binding.ItemNitroTextViewBinding
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewViewModel
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder

class PhotoAlbumAdapter(private val interaction: Interaction?) : ItemAdapter<RvItem>() {

    interface Interaction : PhotoAlbumItemViewModel.ClickListener, AdapterListener

    @Suppress("UNCHECKED_CAST")
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemViewModel<*>>? {
        var holder: BindingViewHolder<*, *>? = null
        // Any other view type leaves holder null, and null is what the method returns.
        when (viewType) {
            1 -> holder = PageHeaderViewHolder.createViewHolder(parent) as BindingViewHolder<*, *>
            2 -> holder = createTextHolder(parent)
            3 -> holder = createPhotoHolder(parent)
        }
        return holder as BindingViewHolder<*, out ItemViewModel<*>>?
    }

    private fun createTextHolder(parent: ViewGroup): BindingViewHolder<*, *>? {
        val viewModel = NitroTextViewViewModel()
        val binding = DataBindingUtil.inflate<ItemNitroTextViewBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_nitrotextview, parent, false
        )
        // Removes whatever padding the inflated layout sets on its root.
        binding.root.setPadding(0, 0, 0, 0)
        binding.setItem(viewModel)
        return BindingViewHolder(binding.root, binding, viewModel)
    }

    private fun createPhotoHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        // With a null interaction, taps on album cells are dropped by the view model.
        return PhotoViewHolder.get(parent, PhotoAlbumItemViewModel(interaction)) as BindingViewHolder<*, *>
    }
}
