/*
 * Shows a Google native ad inside a recycler row and reports its lifecycle. bind stores the item
 * and builds the inner snippet the first time. For the google type it then starts an AdLoader,
 * whose result populateNativeAd draws into the snippet and the UnifiedNativeAdView. AdListener
 * callbacks are forwarded to AdInteractionListener with the tracking data of whichever item is
 * stored when they fire, so rebinding before a callback changes what is reported. The row is
 * hidden when a load fails and shown when one succeeds.
 */
package com.zomato.ui.lib.data.ads.admob

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.ads.AdData
import com.zomato.ui.lib.data.ads.AdDataRVItem
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.setItemLayoutParams

class AdViewHolder(itemView: ViewGroup,
                   private var interaction: AdInteractionListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * Receives ad events, each with the bound item's tracking list; onAdLoadResult carries true
     * after a load and false after a failure.
     */
    interface AdInteractionListener {
        fun onAdImpression(trackingData: List<TrackingData>?)
        fun onAdLoadResult(success: Boolean, trackingData: List<TrackingData>?)
        fun onAdClosed(trackingData: List<TrackingData>?)
        fun onAdClicked(trackingData: List<TrackingData>?)
        fun onAdOpened(trackingData: List<TrackingData>?)
    }

    private var adItem: AdDataRVItem? = null
    private var context = itemView.context
    /**
     * Set after the first inflateSnippet call whatever the snippet type, so the inner view is
     * built at most once per holder.
     */
    private var snippetInflated = false
    private var snippetView: View? = null
    /**
     * Passed to loadAd; with value 1 it takes the single-request path.
     */
    private val requestCount = 1

    fun bind(adDataRvItem: AdDataRVItem) {
        // A new load starts only when the incoming item, its AdData and its payload all differ
        // from the stored ones; otherwise the item is just stored and the current ad is kept. For
        // example, rebinding an equal item does not reload, since data classes compare by value.
        if (this.adItem != adDataRvItem && this.adItem?.itemData != adDataRvItem.itemData
                && this.adItem?.itemData?.data != adDataRvItem.itemData?.data) {
            this.adItem = adDataRvItem
            if (!snippetInflated) {
                inflateSnippet()
            }
            // Types other than google store the item without loading anything.
            adDataRvItem.itemData?.let { adData ->
                when (adData.type) {
                    AdData.AD_TYPE_GOOGLE -> loadAd(
                            context,
                            adData,
                            itemView as UnifiedNativeAdView,
                            interaction,
                            requestCount
                    )
                }
            }
        } else {
            this.adItem = adDataRvItem
        }
    }

    private fun inflateSnippet() {
        // Clears the container so that views from an earlier inflation do not remain.
        itemView.findViewById<ViewGroup>(R.id.ad_snippet_container).removeAllViews()
        // Only this snippet type gets an inner view; for any other type the container stays empty,
        // but the holder still counts as inflated.
        if (adItem?.snippetType == "image_text_snippet_type_10") {
            snippetView = ZImageTextSnippetType10(itemView.context).apply {
                setItemLayoutParams(R.dimen.items_per_screen_image_text_type_10, 1)
                setPadding(context.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0,
                        context.getDimensionPixelOffset(R.dimen.sushi_spacing_macro), 0)

                // Hides the right info area and keeps the title and subtitle to one line each.
                findViewById<View>(R.id.right_info_container).visibility = View.GONE

                val titleView: TextView = this.findViewById(R.id.title)
                val subtitleView: TextView = this.findViewById(R.id.subtitle2)

                titleView.setSingleLine()
                subtitleView.setSingleLine()
            }
            itemView.findViewById<ViewGroup>(R.id.ad_snippet_container).addView(snippetView)
        }
        snippetInflated = true
    }

    /**
     * Builds an AdLoader for the payload's ad id and wires in the native ad callback and the
     * listener, then sends the request. Counts outside 1 to 5 send nothing.
     */
    private fun loadAd(context: Context, data: AdData, view: UnifiedNativeAdView, listener: AdInteractionListener,
                       requestCount: Int) {
        val adData = data.data as? GoogleAdMobData
        val adLoader = AdLoader.Builder(context, adData?.adId ?: "")
                .apply {
                    val adListener = createAdListener(listener)
                    // The loaded ad is drawn into the same row view that requested it.
                    forUnifiedNativeAd { nativeAd -> populateNativeAd(nativeAd, view) }
                    adListener.let { adListenerRef -> withAdListener(adListenerRef) }
                }
                .run { build() }
        // A single ad is loaded on its own; two to five are requested together.
        if (requestCount == 1) {
            adLoader.loadAd(buildAdRequest())
        } else if (requestCount in 2..5) {
            adLoader.loadAds(buildAdRequest(), requestCount)
        }
    }

    private fun populateNativeAd(nativeAd: UnifiedNativeAd, view: UnifiedNativeAdView) {
        // The snippet is filled only when the stored item still uses type 10 and snippetView is
        // that class. Body, advertiser and icon are passed only when the ad has them and are null
        // otherwise.
        if (adItem?.snippetType == "image_text_snippet_type_10") {
            (if (snippetView is ZImageTextSnippetType10) {
                snippetView as? ZImageTextSnippetType10
            } else {
                null
            })?.setData(ImageTextSnippetDataType10(
                    false,
                    true,
                    TextData(nativeAd.headline, ColorData("black", "100"),
                            TextSizeData("medium", "400")),
                    nativeAd.body?.let {
                        TextData(nativeAd.body, ColorData("grey", "500"),
                                TextSizeData("regular", "200"))
                    },
                    nativeAd.advertiser?.let {
                        TextData(nativeAd.advertiser, ColorData("grey", "500"),
                                TextSizeData("regular", "200"))
                    },
                    nativeAd.icon?.let {
                        ImageData(nativeAd.icon.uri.toString())
                    },
                    null,
                    null,
                    TextData(""),
                    null,
                    null,
                    null,
                    null,
                    null))
        }
        // Registering the ad with the view happens even when no snippet was filled.
        view.setNativeAd(nativeAd)
    }

    private fun buildAdRequest(): AdRequest {
        return AdRequest.Builder()
                .build()
    }

    /**
     * Each handler reads adItem at the moment it runs, not when the listener was created.
     */
    private fun createAdListener(listener: AdInteractionListener?): AdListener {
        return object : AdListener() {

            override fun onAdClosed() {
                listener?.onAdClosed(adItem?.itemData?.trackingData)
                super.onAdClosed()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // A failed load collapses the row, and a later successful load shows it again.
                itemView?.visibility = View.GONE
                listener?.onAdLoadResult(false, adItem?.itemData?.trackingData)
                super.onAdFailedToLoad(errorCode)
            }

            override fun onAdImpression() {
                listener?.onAdImpression(adItem?.itemData?.trackingData)
                super.onAdImpression()
            }

            override fun onAdLoaded() {
                itemView?.visibility = View.VISIBLE
                listener?.onAdLoadResult(true, adItem?.itemData?.trackingData)
                super.onAdLoaded()
            }

            override fun onAdClicked() {
                listener?.onAdClicked(adItem?.itemData?.trackingData)
                super.onAdImpression()
            }

            override fun onAdOpened() {
                listener?.onAdOpened(adItem?.itemData?.trackingData)
                super.onAdImpression()
            }
        }
    }

}
