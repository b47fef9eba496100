/*
 * Card view for a shimmer list item that inflates a layout holding a NitroOverlay and gives the
 * card a press scale animator. Each bound item's overlay data is forwarded to that overlay. Retry
 * clicks on the overlay go to the ShimmerInteraction passed through setInteraction. Any other
 * interaction type leaves retries unhandled.
 */
package com.zomato.ui.android.shimmer

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.callbacks.ShimmerInteraction
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZShimmerCard @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr),
    DataBinder<ShimmerCardData> {

    private var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    private var interaction: ShimmerInteraction? = null

    init {
        val v = inflate(context, R.layout.layout_shimmer_card, this)
        // The cast is unchecked. If the id is missing, the overlay stays null and setData does
        // nothing.
        nitroOverlay = v.findViewById<View>(R.id.nitroOverlay) as NitroOverlay<NitroOverlayData>?
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context, R.animator.scale_animator
        )
    }

    override fun setData(item: ShimmerCardData?) {
        // Size type 3 is written onto the item's own data object before the overlay receives it.
        item?.data?.sizeType = 3
        nitroOverlay?.setItem(item?.data)
        // A new listener is installed on every bind. It reads interaction at click time, so a
        // later setInteraction still takes effect.
        nitroOverlay?.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
            override fun onRetryClicked(data: NitroOverlayData?) {
                interaction?.onShimmerRetryClicked()
            }
        })
    }

    fun setInteraction(shimmerInteraction: BaseInteraction) {
        // as? yields null for any other BaseInteraction type, which turns retry clicks into
        // no-ops.
        this.interaction = shimmerInteraction as? ShimmerInteraction
    }
}
