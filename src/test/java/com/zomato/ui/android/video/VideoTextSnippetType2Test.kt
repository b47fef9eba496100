/*
 * Binds one VideoTextSnippetDataType2 to the holder that VideoTextSnippetType2ViewRenderer builds,
 * then checks what the ZVideoTextSnippetType2 view shows and which callbacks reach the
 * interaction. The anonymous VideoSnippetInteraction appends a label to events for URL clicks,
 * button clicks, views and button tracking, and ignores every other callback. The test compares
 * the whole list at the end, so it checks both the order and the count of those callbacks. The
 * theme goes to ResourceUtils and to the wrapping context before the holder is built.
 */
package com.zomato.ui.android.video

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel
import com.zomato.ui.android.video.customViews.ZExoSeekbar
import com.zomato.ui.android.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.viewRenderer.VideoTextSnippetType2ViewRenderer
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.uitracking.TrackingData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoTextSnippetType2Test {
    /**
     * AppCompat widgets need an AppCompat theme to inflate, so this light theme without an action
     * bar is applied to both ResourceUtils and the ContextThemeWrapper.
     */
    private val theme = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
    /**
     * Labels in the order the callbacks arrive. Any extra, missing or reordered callback makes the
     * final list comparison fail.
     */
    private val events = mutableListOf<String>()

    private val interaction = object : ZVideoTextSnippetType2.VideoSnippetInteraction {
        override fun onUrlClicked(url: String?) { events.add("url $url") }
        override fun onButtonClicked(actionItemData: ActionItemData?) { events.add("button") }
        override fun onShareClicked(snippetData: VideoTextSnippetDataType2?, seekbarData: ZExoSeekbar.SeekbarData?) {}
        override fun onVideoViewed(trackingDataList: List<TrackingData?>?) { events.add("viewed") }
        override fun onButtonTracked(trackingDataList: List<TrackingData?>?, cleverTapTrackingDataList: List<TrackingData?>?) { events.add("button tracked") }
        override fun onVideoPlayed(trackingDataList: List<TrackingData?>?, cleverTapTrackingDataList: List<TrackingData?>?, seekbarData: ZExoSeekbar.SeekbarData?) {}
        override fun onVideoWatchEnded(trackingDataList: List<TrackingData?>?, seekbarData: ZExoSeekbar.SeekbarData?, watchTime: Long, bitrate: Long) {}
        override fun onVideoBufferEnded(trackingDataList: List<TrackingData?>?, bufferTime: Long) {}
        override fun onResolutionChanged(trackingDataList: List<TrackingData?>?, time: Long, resolution: String) {}
        override fun onVideoProgress(trackingDataList: List<TrackingData?>?) {}
        override fun onRestaurantClicked(trackingDataList: List<TrackingData?>?, cleverTapTrackingDataList: List<TrackingData?>?) {}
        override fun onVideoReady(videoData: BaseVideoData, playbackInfo: PlaybackInfo) {}
        // Always reports playback as ready.
        override fun isPlaybackReady() = true
        override fun onResCardAction(clickedObject: ZResCardBaseData?, clickAction: ActionItemData?) {}
    }

    @Test
    fun snippetShowsItsTextsHidesAMissingRestaurantAndCountsOneView() {
        ResourceUtils.setThemeContext(RuntimeEnvironment.getApplication(), theme)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme)
        // The FrameLayout serves only as the parent for inflation; the holder's itemView is the
        // snippet view read below.
        val holder = VideoTextSnippetType2ViewRenderer(interaction).createVideoViewHolder(FrameLayout(context))
        val data = VideoTextSnippetDataType2(
            title = TextData("Chef's special"),
            description = TextData("Made **fresh** daily"),
            button = ButtonData(text = "Order now"),
            video = NetworkVideoData().apply { url = "http://127.0.0.1/chef.mp4" })

        // The same data is bound twice on purpose: the expected events hold a single "viewed".
        holder.setData(data)
        holder.setData(data)
        val view = holder.itemView
        assertEquals("Chef's special", view.findViewById<TextView>(R.id.title).text.toString())
        // The double asterisks in the description do not appear in the TextView's text, so "Made
        // **fresh** daily" reads as "Made fresh daily".
        assertEquals("Made fresh daily", view.findViewById<TextView>(R.id.description).text.toString())
        // No restaurant data is given, so the restaurant card is expected to be hidden while the
        // button, which has data, stays visible.
        assertEquals(View.GONE, view.findViewById<View>(R.id.resCard).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.button).visibility)
        // The URL is read through the view's videoViewModel. Both casts throw ClassCastException
        // if the view or its model changes type.
        assertEquals("http://127.0.0.1/chef.mp4",
            ((view as ZVideoTextSnippetType2).videoViewModel as ExpandableVideoViewModel).videoData?.url)

        // One click is expected to add "button tracked" and then "button" after the earlier
        // "viewed".
        view.findViewById<View>(R.id.button).performClick()
        // a second bind of the same item is not a second view
        assertEquals(listOf("viewed", "button tracked", "button"), events)
    }
}
