/*
 * Packs the caller's video, playback info, previous page type, resource id and landscape flag into
 * one Parcelable FullScreenVideoPageData, which travels in the intent and is read back in
 * onCreate. onCreate uses it to set the orientation and to build the fragment that plays the
 * video. The fragment reports through PlaybackListener, and of its callbacks only showFinish does
 * anything here. Back presses also go through showFinish, so the result is set before the screen
 * closes.
 */
package com.library.zomato.ordering.fullScreenVideoType1.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.R
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo

/**
 * Plays one video full screen in FullScreenVideoPlayer0Fragment. Started for result (request code
 * 101), it hands back the video's url and playback info so the caller resumes where it stopped.
 */
class FullScreenVideoPlayer0Activity : BaseAppCompactActivity(),
    FullScreenVideoPlayer0Fragment.PlaybackListener {

    companion object {
        const val REQUEST_CODE = 101
        /**
         * Extra key shared by createIntent, which writes the page data, and onCreate, which reads
         * it back.
         */
        private const val PAGE_DATA = "FullScreenVideoPageData"

        fun createIntent(
            context: Context, data: BaseVideoData, playbackInfo: PlaybackInfo,
            previousPageType: Int, resId: Int, forceLandscapeMode: Int = 0
        ): Intent {
            val pageData = FullScreenVideoPageData().apply {
                this.videoData = data
                this.playbackInfo = playbackInfo
                this.previousPageType = previousPageType
                this.resId = resId
                this.forceLandscapeMode = forceLandscapeMode
            }
            return Intent(context, FullScreenVideoPlayer0Activity::class.java).putExtra(PAGE_DATA, pageData)
        }

        @JvmStatic
        @JvmOverloads
        fun launchFromContext(
            context: Context?, data: BaseVideoData, playbackInfo: PlaybackInfo,
            previousPageType: Int, resId: Int, forceLandscapeMode: Int = 0
        ) {
            // With a null context nothing is launched and no error is raised.
            val ctx = context ?: return
            val intent = createIntent(ctx, data, playbackInfo, previousPageType, resId, forceLandscapeMode)
            // Only an Activity can receive a result, so any other context starts the screen
            // without REQUEST_CODE and gets no playback info back.
            if (ctx is Activity) ctx.startActivityForResult(intent, REQUEST_CODE) else ctx.startActivity(intent)
        }

        /**
         * This launcher and start never pass forceLandscapeMode, so it stays 0 and the screen
         * never forces landscape.
         */
        @JvmStatic
        fun launchFromActivity(activity: Activity, data: BaseVideoData, playbackInfo: PlaybackInfo, previousPageType: Int, resId: Int) {
            activity.startActivityForResult(createIntent(activity, data, playbackInfo, previousPageType, resId), REQUEST_CODE)
        }

        @JvmStatic
        fun start(fragment: Fragment, data: BaseVideoData, playbackInfo: PlaybackInfo, previousPageType: Int, resId: Int) {
            // A fragment that is not attached has no context, so the call returns without
            // launching.
            val context = fragment.context ?: return
            fragment.startActivityForResult(createIntent(context, data, playbackInfo, previousPageType, resId), REQUEST_CODE)
        }
    }

    private var fragment: FullScreenVideoPlayer0Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container_layout)
        // If the extra is missing, a default page data is used instead of failing.
        val pageData = intent?.getParcelableExtra<FullScreenVideoPageData>(PAGE_DATA) ?: FullScreenVideoPageData()
        // Only the value 1 forces landscape; 0 or any other value keeps the default orientation.
        if (pageData.forceLandscapeMode == 1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        // After the activity is recreated, for example on rotation, the fragment manager restores
        // the fragment under this tag, so it is looked up first to avoid adding a second copy.
        fragment = supportFragmentManager.findFragmentByTag("fragment_tag") as? FullScreenVideoPlayer0Fragment
        if (fragment == null) {
            val newFragment = FullScreenVideoPlayer0Fragment.newInstance(pageData)
            supportFragmentManager.beginTransaction().replace(R.id.fragment, newFragment, "fragment_tag").commit()
            fragment = newFragment
        }
    }

    override fun onBackPressed() {
        showFinish()
    }

    /**
     * Returns the playback state to the caller and closes the screen.
     */
    override fun showFinish() {
        // If there is no fragment, an empty intent is still returned with RESULT_OK.
        setResult(Activity.RESULT_OK, fragment?.getResultIntent() ?: Intent())
        finish()
    }

    /**
     * These playback callbacks are deliberately empty because this screen only acts when playback
     * finishes.
     */
    override fun onVideoClicked(baseVideoData: BaseVideoData) {}

    override fun onVideoPlaybackToggled(baseVideoData: BaseVideoData, isPlayWhenReady: Boolean, playbackState: Long) {}

    override fun onVideoResolutionChanged(baseVideoData: BaseVideoData, currentPosition: Long, errorType: String) {}

    override fun onVideoProgress(
        baseVideoData: BaseVideoData?, currentPosition: Long, bufferPosition: Long,
        isBuffering: Boolean, isNetEnabled: Boolean
    ) {}

    override fun onVideoStateChanged(
        baseVideoData: BaseVideoData?, currentPosition: Long, bufferPosition: Long,
        isBuffering: Boolean, isNetEnabled: Boolean
    ) {}
}
