/*
 * Builds the showcase snippet from the network VideoTextSnippetDataType1. The texts become white
 * styled text, the image gets a transparent fallback, and missing button size and type get
 * defaults. The video is set to a 16:9 ratio with square corners. The click action and tracking
 * list are copied over as they are. Those tracking entries are what the view holder later sends
 * with watch-time reports.
 */
package com.zomato.ui.android.video.viewRenderer.videoshowcase

import com.zomato.ui.android.R
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType1
import com.zomato.ui.lib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZVideoShowcaseSnippetData(
    var title: ZTextData? = null,
    var subtitle1: ZTextData? = null,
    var subtitle2: ZTextData? = null,
    var button: ButtonData? = null,
    var image: ZImageData? = null,
    var media: VideoShowcaseData? = null,
    override var clickAction: ActionItemData? = null
) : InteractiveBaseSnippetData(), LifecycleStateListenerData, UniversalRvData {

    /**
     * Click tracking is turned off for this snippet.
     */
    override fun disableClickTracking(): Boolean = true

    fun setFrom(networkData: VideoTextSnippetDataType1) {

        this.title = ZTextData.create(
            type = 25, textData = networkData.title, colorResId = R.color.sushi_white
        )
        this.subtitle1 = ZTextData.create(
            type = 13, textData = networkData.subtitle1, colorResId = R.color.sushi_white
        )
        this.subtitle2 = ZTextData.create(
            type = 12, textData = networkData.subtitle2, colorResId = R.color.sushi_white
        )

        this.image = ZImageData.create(
            imageData = networkData.image,
            colorFallback = R.color.color_transparent
        )
        // apply changes the network button object itself, filling only a null size or type. A null
        // button stays null.
        this.button = networkData.button?.apply {
            size = size ?: "medium"
            type = type ?: "solid"
        }
        // Corners and aspect ratio are set after setFrom, so they override whatever it set; 16f /
        // 9f is about 1.78.
        this.media = VideoShowcaseData().apply {
            setFrom(networkData.video)
            makeCornersRounded = false
            aspectRatio = 16f / 9f
        }
        this.clickAction = networkData.clickAction
        this.trackingDataList = networkData.trackingDataList
    }
}
