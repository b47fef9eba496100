/*
 * Fetches a showcase campaign and emits it as a single event, once a stored block period has
 * passed. When an observer becomes active, onActive compares the stored fetch time with the stored
 * block length. If the block has expired and no request is running, it fetches. On success it
 * saves the new time and block, then loads the background image. Once the image loads,
 * postShowcaseData builds the dialog data and sets it as the value. Image-load failures and fetch
 * failures end the chain without emitting anything.
 */
package com.application.zomato.main.showcase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.application.zomato.R
import com.application.zomato.startup.AppSettings
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.ResultCallback
import com.zomato.ui.android.dialogs.ShowcaseDialog2
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zdatakit.restaurantModals.Showcase
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference

class ShowcaseLiveData(activityContext: Context) : SingleLiveEvent<com.application.zomato.main.showcase.ShowcaseData>() {

    companion object {
        @JvmStatic
        fun clearStoredState() {
            AppSettings.remove("showcase_timestamp")
            AppSettings.remove("block_time")
        }

        /**
         * A new tracker is created for each call. Each call sends one "viewed" request for the
         * campaign.
         */
        fun markViewed(campaignId: Int) {
            val showcaseViewTracker = ShowcaseViewTracker()
            showcaseViewTracker.trackView(campaignId)
        }
    }

    private val repository: ShowcaseRepository
    /**
     * True while a fetch is running. It stops a second observer activation from starting a
     * duplicate request.
     */
    private var requesting = false

    private val contextRef: WeakReference<Context?> = WeakReference(activityContext)

    init {
        repository = ShowcaseRepositoryImpl()
        requesting = false
    }

    override fun onActive() {
        super.onActive()

        // The timestamp is stored in seconds. The default of 0 means "never fetched", so the
        // elapsed time is huge and the block counts as expired.
        val prevTimeInSec = AppSettings.getLong("showcase_timestamp", 0L)

        if (isBlockExpired(prevTimeInSec)) {
            if (!requesting) {
                fetchShowcase()
            }
        }
    }

    private fun fetchShowcase() {
        requesting = true
        repository.fetchShowcase(object : ResultCallback<Showcase> {
            override fun onSuccess(showcase: Showcase) {
                requesting = false
                // The time and block are saved before the campaign check. A response with no
                // campaign still starts a new block window.
                AppSettings.setLong("showcase_timestamp", System.currentTimeMillis() / 1000)
                AppSettings.setInt("block_time", showcase.getBlockTime())
                showIfCampaignPresent(showcase)
            }

            override fun onFailure(e: Throwable?) {
                requesting = false
            }
        })
    }

    private fun showIfCampaignPresent(showcase: Showcase) {
        // Only the exact value 1 means a campaign is present. Otherwise nothing is loaded or
        // emitted.
        if (1 == showcase.getIs_campaign_present()) {
            // The image is requested at full screen width and at the dialog's height.
            loadBackground(showcase, ViewUtils.getScreenWidth(), ShowcaseDialog2.getDialogHeight())
        }
    }

    private fun loadBackground(showcase: Showcase, screenWidth: Int, screenHeight: Int) {
        val context = contextRef.get()
        try {
            if (context != null) {
                ZImageLoader.load(
                    context,
                    showcase.bgImageUrl,
                    screenWidth,
                    screenHeight,
                    object : ZImageLoader.LoadingListener {
                        override fun onLoadingStarted(view: View?) {}

                        // On a failed image load nothing is emitted. The block window has already
                        // been stored, so no retry happens until it expires.
                        override fun onLoadingFailed(view: View?) {}

                        override fun onLoadingComplete(view: View?, bitmap: Bitmap) {
                            postShowcaseData(showcase, bitmap)
                        }
                    })
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    private fun postShowcaseData(showcase: Showcase, bitmap: Bitmap) {
        var textColor: Int
        try {
            // The server sends the color without "#". A missing or malformed value throws
            // IllegalArgumentException and falls back to green.
            textColor = Color.parseColor("#" + showcase.getActionButtonColor())
        } catch (e: IllegalArgumentException) {
            textColor = ResourceUtils.getColor2(R.color.color_green)
        }

        val showcaseData = com.zomato.ui.android.dialogs.ShowcaseData()
        showcaseData.setTitle(showcase.getShowcaseTitle())
        showcaseData.setMessage(showcase.getShowcaseDescription())
        showcaseData.setActionText(showcase.getActionButtonText())
        showcaseData.setTextColor(textColor)
        showcaseData.setSubtitle(showcase.bgImageUrl)
        showcaseData.setFooterText(showcase.getCouponCode())
        showcaseData.setHint(showcase.couponHeader)
        showcaseData.setLinkText(showcase.getInfoText())

        // Setting the value delivers the assembled data to the active observer.
        value = com.application.zomato.main.showcase.ShowcaseData(
            showcaseData,
            bitmap,
            showcase.deeplink,
            showcase.campaignId
        )
    }

    private fun isBlockExpired(prevTimeInSec: Long): Boolean {
        // Integer division truncates to whole minutes. For example, with 1000 s elapsed,
        // timePassedInMins = 16. With block_time 15 that is expired; with block_time 20 it is not.
        val timePassedInMins = (System.currentTimeMillis() / 1000 - prevTimeInSec) / 60
        return timePassedInMins >= AppSettings.getInt("block_time", 0)
    }
}
