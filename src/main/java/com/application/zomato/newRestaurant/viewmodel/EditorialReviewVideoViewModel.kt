/*
 * Binds one editorial review video card in a horizontal list. setItem stores the item, wraps its
 * video data for the embedded expandable video view model and calls notifyChange so the binding
 * re-reads the width and padding getters. Width and padding depend on whether the item is flagged
 * as first and/or last in its list. The class hands itself, as a VideoItemListener, to the video
 * view model and sends onVideoReady on to the optional OnVideoActionListener together with the
 * stored item.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.R
import com.application.zomato.newRestaurant.models.ResEditorialReviewVideoData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.android.video.toro.media.PlaybackInfo

class EditorialReviewVideoViewModel(private val listener: OnVideoActionListener?) : ItemViewModel<ResEditorialReviewVideoData>(),
    VideoItemListener {

    private var videoData: ResEditorialReviewVideoData? = null

    val videoViewModel = object: ExpandableVideoViewModel(this) {

        // Kept only locally; it starts at 0, which is View.VISIBLE.
        private var seekbarVisibility: Int = 0

        override fun setSeekbarVisibility(visibility: Int) {
            seekbarVisibility = visibility
        }

        override fun getSeekbarVisibility(): Int {
            return seekbarVisibility
        }
    }

    override fun setItem(`object`: ResEditorialReviewVideoData?) {
        // A null item fails this cast and throws.
        setReviewVideo(`object` as ResEditorialReviewVideoData)
    }

    fun setReviewVideo(item: ResEditorialReviewVideoData) {
        videoData = item
        // Without video data the video view model keeps whatever it had before, but notifyChange
        // still runs so the width and paddings refresh.
        item.videoData?.let {
            videoViewModel.updateVideoData(VideoSelectiveControlsType1Data(it as BaseVideoData))
        }
        notifyChange()
    }

    fun getItemWidth(): Int {
        // A sole item (both first and last) spans the screen minus side padding on both sides,
        // e.g. 1080 - 2*48 = 984 px; any other item takes 80% of the screen minus one padding,
        // e.g. 864 - 48 = 816 px.
        return if (videoData?.isLastDataItem() == true && videoData?.isFirstDataItem() == true) {
            ViewUtils.getScreenWidth() - 2 * ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_side_padding)
        } else {
            (ViewUtils.getScreenWidth() * 0.8f - ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_side_padding)).toInt()
        }
    }

    /**
     * The last item gets the full side padding at its end; every other item gets the smaller gap.
     */
    fun getEndPadding(): Int {
        return ResourceUtils.getDimensionPixelOffset2(
            if (videoData?.isLastDataItem() == true)
                R.dimen.nitro_side_padding
            else
                R.dimen.nitro_vertical_padding_6
        )
    }

    fun getStartPadding(): Int {
        return ResourceUtils.getDimensionPixelOffset2(
            if (videoData?.isFirstDataItem() == true)
                R.dimen.nitro_side_padding
            else
                R.dimen.nitro_vertical_padding_6
        )
    }

    /**
     * Reports the stored item rather than the data argument; it is null if no item has been set
     * yet.
     */
    override fun onVideoReady(data: BaseVideoData, playBackInfo: PlaybackInfo) {
        listener?.onVideoPlayback(videoData, playBackInfo)
    }

    /**
     * Always reports ready.
     */
    override fun isPlaybackReady(): Boolean = true

    interface OnVideoActionListener{
        fun onVideoPlayback(data: ResEditorialReviewVideoData?, playBackInfo:PlaybackInfo?)
    }

}
