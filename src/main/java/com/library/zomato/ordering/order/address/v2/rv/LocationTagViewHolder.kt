/*
 * Binds the row that lists address tags and reacts to three LiveData streams from its
 * AddressTagListViewModel: tag selection, an invalid-tags signal and a scroll request. All three
 * observers use observeForever. They are attached in onShowLoading and detached in onHideLoading,
 * so the two calls must be paired, or the view model's LiveData keeps referencing this holder.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.animation.ObjectAnimator
import androidx.lifecycle.Observer
import com.library.zomato.ordering.databinding.LayoutLocationTagBinding
import com.library.zomato.ordering.order.address.v2.mapping.AddressTagListViewModel
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

class LocationTagViewHolder(private val binding: LayoutLocationTagBinding?,
                            viewModel: AddressTagListViewModel?) :
    BindingViewHolder<AddressTagField, AddressTagListViewModel>(binding, viewModel), LoadingStateListener {

    /**
     * TagObserver is a nested class that holds only the view model, not this holder. It forwards
     * every selected tag, null included, to updateDefaultVisibility.
     */
    private val selectedTagObserver: Observer<AddressTag> = TagObserver(viewModel)

    private val tagsInvalidObserver: Observer<Void> = object : Observer<Void> {
        override fun onChanged(t: Void?) {
            val tagsRecyclerView = binding?.tagsRecyclerView
            // The offsets shrink from 25 to 6 pixels and end at 0. After 400 ms the list therefore
            // rests exactly where it started.
            tagsRecyclerView?.let { recyclerView ->
                // Shake the tag list horizontally
                ObjectAnimator.ofFloat(recyclerView, "translationX", 0f, 25f, -25f, 25f, -25f,15f, -15f, 6f, -6f, 0f).setDuration(400).start()
            }
        }
    }

    private val scrollToObserver: Observer<Int?> = object : Observer<Int?> {
        override fun onChanged(t: Int?) {
            // A null position is ignored. Any other value makes the tag list scroll smoothly to
            // that adapter position.
            t?.let {position ->
                binding?.tagsRecyclerView?.smoothScrollToPosition(position)
            }
        }
    }

    override fun onShowLoading() {
        viewModel?.tagField?.selectedAddressTag?.observeForever(selectedTagObserver)
        viewModel?.tagField?.tagsInvalid?.observeForever(tagsInvalidObserver)
        // Each non-null value that clearEvent emits scrolls the tag list through scrollToObserver.
        viewModel?.clearEvent?.observeForever(scrollToObserver)
    }

    override fun onHideLoading() {
        viewModel?.tagField?.selectedAddressTag?.removeObserver(selectedTagObserver)
        viewModel?.tagField?.tagsInvalid?.removeObserver(tagsInvalidObserver)
        viewModel?.clearEvent?.removeObserver(scrollToObserver)
    }

    private class TagObserver(private val viewModel: AddressTagListViewModel?): Observer<AddressTag> {
        override fun onChanged(tag: AddressTag?) {
            viewModel?.updateDefaultVisibility(tag)
        }
    }

}
