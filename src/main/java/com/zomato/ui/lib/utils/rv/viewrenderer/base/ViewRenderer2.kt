/*
 * Base renderer that, on every bind, sends a one-time impression and installs click tracking for
 * the item's Trackable, copies a content description onto the row view, and applies a state
 * animator when the item asks for scale animation. Subclasses choose the Trackable and the view
 * that receives touches through two open hooks.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.organisms.ContentDescriptionProvider
import com.zomato.ui.lib.organisms.snippets.callbacks.StateAnimatable
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.utils.StateAnimatorHelper
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.ScaleAnimationPolicy

abstract class ViewRenderer2<DATA: UniversalRvData, VH: RecyclerView.ViewHolder>(type: Class<out DATA>) :
    ViewRenderer<DATA, VH>(type), ScaleAnimationPolicy {

    override fun bindView(item: DATA, holder: VH?) {

        // Bind Base types; fall back to the item itself when no provider is given
        (getTrackingDataProvider(item) ?: item as? Trackable)?.also {
            // The impression is sent before click tracking is set up. The touch listener is
            // installed again on every bind, replacing any earlier touch listener on that view.
            trackImpression(it)
            trackClick(holder?.itemView, it)
        }

        // Set Content Description
        (item as? ContentDescriptionProvider)?.also {
            holder?.itemView?.contentDescription = it.contentDescription
        }

        // Set StateAnimator
        (item as? ScaleAnimationPolicy)?.also {
            // The item's own shouldAddScaleAnimation decides this, not the renderer's override
            // below.
            if(it.shouldAddScaleAnimation()) {
                StateAnimatorHelper.applyStateAnimator(holder?.itemView, snippetCallback = item as? StateAnimatable)
            }
        }
    }

    override fun rebindView(item: DATA, holder: VH?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
    }

    /**
     * Rows get the scale animation unless a renderer turns it off.
     */
    override fun shouldAddScaleAnimation(): Boolean = true

    /**
     * A non-null result replaces the item's own Trackable for both impression and click tracking.
     */
    open fun getTrackingDataProvider(item: DATA): Trackable? {
        return null
    }

    /**
     * Returning null puts the touch listener on the whole row view instead.
     */
    open fun getClickView(holderView: View?): View? {
        return null
    }

    private fun trackClick(holderView: View?, trackingImpressions: Trackable?) {
        trackingImpressions?.also {
            getClickView(holderView)?.also { v ->
                v.setOnTouchListener(TrackingTouchListener(it))
            } ?: holderView?.setOnTouchListener(TrackingTouchListener(it))
        }
    }

    private fun trackImpression(trackable: Trackable?) {
        // isTracked is set before sending, so each Trackable sends its impression at most once,
        // however many times it is rebound.
        if (trackable == null || trackable.isTracked || trackable.disableImpressionTracking()) return

        trackable.isTracked = true

        InitProviderHolder.trackingProvider?.apply {
            sendImmediate(trackable.trackingDataList)
        }
    }
}
