/*
 * Binds a tag row that carries an editable text field and moves keyboard focus into that field
 * when its own tag becomes the selected one. The selection observer is attached with
 * observeForever in onShowLoading and detached in onHideLoading. The two calls must therefore come
 * in pairs. Until onHideLoading runs, the LiveData keeps a reference to this holder.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.library.zomato.ordering.databinding.LayoutLocationTagItemWithTextBinding
import com.library.zomato.ordering.order.address.v2.mapping.AddressTextItemViewModel
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithText
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

class LocationTagItemWithTextViewHolder(private val binding: LayoutLocationTagItemWithTextBinding?,
                                        vm: AddressTextItemViewModel?) : BindingViewHolder<AddressTagWithText, AddressTextItemViewModel>(binding, vm), LoadingStateListener {

    private val selectedTagObserver: Observer<AddressTag> = object : Observer<AddressTag> {
        override fun onChanged(t: AddressTag?) {
            t?.let {
                // The match uses AddressTag equality. A null tag, or the tag of another row,
                // changes nothing.
                if(it == vm?.tagViewModel?.addressTag) {
                    binding?.textLayout?.editTextOtherAddress?.editText?.requestFocus()
                }
            }
        }
    }

    override fun onShowLoading() {
        binding?.textLayout?.editTextOtherAddress?.let {
            it.isErrorEnabled = false
            val editText = it.editText
            // This setup runs on each show: the error state is cleared, the keyboard action
            // becomes Done, and input is plain text with each word capitalised.
            editText?.imeOptions = (EditorInfo.IME_ACTION_DONE)
            editText?.inputType = (InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_CLASS_TEXT
                )
        }

        viewModel?.tagViewModel?.selectedAddressTagLive?.observeForever(selectedTagObserver)
    }

    override fun onHideLoading() {
        viewModel?.tagViewModel?.selectedAddressTagLive?.removeObserver(selectedTagObserver)
    }
}
