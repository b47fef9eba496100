/*
 * Builds the view holder for the order token status snippet. It inflates the binding and creates
 * one view model per holder. It then starts the receipt strip animation, registering the view
 * model's callback first so that the end of the animation switches on the view model's
 * placeholder.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.SnippetOrderTokenStatusBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SnippetOrderTokenStatusRenderer : BaseSimpleRenderer<SnippetOrderTokenStatusData>(SnippetOrderTokenStatusData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SnippetOrderTokenStatusData, SnippetOrderTokenStatusViewModel> {
        // The view is inflated without being attached to the parent, as RecyclerView rows require.
        val binding = SnippetOrderTokenStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vm = SnippetOrderTokenStatusViewModel()
        binding?.let {
            binding.root?.context?.let { context ->
                // Plays the receipt strip animation; the view model is told when it ends
                val animatedDrawable =
                    AnimatedVectorDrawableCompat.create(context, R.drawable.bg_order_token_receipt_strip)
                // AnimatedVectorDrawableCompat.create can return null, so the safe calls skip the
                // image, the callback and the start when the drawable cannot be built.
                binding.iconImage?.setImageDrawable(animatedDrawable)
                // The getter returns a new callback object on each read, so this instance is the
                // only one attached to the drawable.
                animatedDrawable?.registerAnimationCallback(vm.animationCallback)
                animatedDrawable?.start()
            }
        }
        // The view model itself is handed to the layout, so layout expressions read its getters
        // rather than the raw row data.
        binding?.setData(vm)
        return BindingViewHolder(binding, vm)
    }
}
