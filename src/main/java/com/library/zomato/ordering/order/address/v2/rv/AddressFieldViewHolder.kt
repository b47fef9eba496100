/*
 * Keeps one address text field in step with LiveData on its view model: whether it is enabled,
 * should shake, should show its error hint, and holds text. Four stored observers are attached
 * with observeForever in onShowLoading and removed in onHideLoading. Because observeForever is not
 * tied to a lifecycle, the two calls must stay paired, or the observers keep firing and hold on to
 * the holder. The drawables the field was inflated with are saved once so they can be hidden and
 * restored.
 */
package com.library.zomato.ordering.order.address.v2.rv

import com.library.zomato.ordering.R
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.text.InputType
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.library.zomato.ordering.databinding.ItemAddressFieldBinding
import com.library.zomato.ordering.order.address.v2.mapping.AddressTextViewModel
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

class AddressFieldViewHolder(
    private val binding: ItemAddressFieldBinding?,
    viewModel: AddressTextViewModel?
) : BindingViewHolder<AddressField, AddressTextViewModel>(binding, viewModel), LoadingStateListener {
    // Compound drawables the edit text was inflated with, restored when they should be shown
    private var drawables: Array<Drawable?>?

    private val shakeObserver = Observer<Void> {
        binding?.root?.let {
            // The keyframes swing the root left and right with shrinking amplitude (25, then 15,
            // then 6) over 400 ms. They end at 0, so the view settles where it started.
            ObjectAnimator.ofFloat(it, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).setDuration(400).start()
        }
    }
    private val enabledObserver = Observer<Boolean> {
        val state = it == true
        applyInputState(state)
        binding?.disabledView?.visibility = if (state) View.GONE else View.VISIBLE
    }
    private val drawablesObserver = Observer<Boolean>() {
        // A null value counts as no text, which removes all four drawables. With text, the saved
        // start, top, end and bottom drawables are put back, and getOrNull gives null for any slot
        // the saved array lacks.
        val state = it ?: false
        binding?.editTextOtherAddress?.editText?.let {
            if (state) {
                it.setCompoundDrawablesRelative(drawables?.getOrNull(0), drawables?.getOrNull(1),
                    drawables?.getOrNull(2), drawables?.getOrNull(3))
            } else {
                it.setCompoundDrawablesRelative(null, null, null, null)
            }
        }
    }
    private val hintObserver = Observer<Boolean> {
        binding?.rootLayout?.let { u ->
            val fade = Fade().apply {
                duration = 200
                addTarget(R.id.image)
            }
            // The delayed transition must begin before the visibility change, so that the 200 ms
            // fade, limited to the view with id image, animates it.
            TransitionManager.beginDelayedTransition(u, fade)
            binding.hintView.visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    init {
        drawables = binding?.editTextOtherAddress?.editText?.compoundDrawablesRelative
    }

    override fun onShowLoading() {
        viewModel?.let {
            // With no enabled LiveData the field starts enabled; with one, only a value of true
            // enables it, so a LiveData holding null starts disabled. This sets the state at once,
            // before the enabled observer delivers.
            applyInputState(if (it.addressField?.enabledLD != null) it.addressField?.enabledLD?.value == true else true)
            it.addressField?.enabledLD?.observeForever(enabledObserver)
            it.addressField?.shakeLD?.observeForever(shakeObserver)
            it.errorVisible.observeForever(hintObserver)
            it.hasTextVisible.observeForever(drawablesObserver)
            binding?.editTextOtherAddress?.editText?.let { editText ->
                editText.imeOptions = it.addressField?.imeAction ?: EditorInfo.IME_ACTION_NEXT
                editText.inputType = it.addressField?.inputType ?: InputType.TYPE_CLASS_TEXT
            }
        }
    }

    override fun onHideLoading() {
        viewModel?.let {
            it.addressField?.shakeLD?.removeObserver(shakeObserver)
            it.addressField?.enabledLD?.removeObserver(enabledObserver)
            it.errorVisible.removeObserver(hintObserver)
            it.hasTextVisible.removeObserver(drawablesObserver)
        }
    }

    private fun applyInputState (state: Boolean) {
        binding?.editTextOtherAddress?.let {
            it.editText?.let {
                // Disabling clears any typed text, while enabling leaves text untouched. On every
                // call, enabling or disabling, the wrapper's error display is switched off.
                if (!state && !it.text.isNullOrEmpty()) {
                    it.setText("")
                }
                it.isFocusable = state
                it.isFocusableInTouchMode = state
                it.isClickable = state
                it.isLongClickable = state
                it.isCursorVisible = state
            }
            it.isErrorEnabled = false
        }
    }
}
