/*
 * Holds player settings for one video view, bound by Gson to the named JSON keys through @field:
 * so the annotations sit on the backing fields. The on/off options are Ints, with defaults
 * show_seekbar 0, show_mute 1, expandable 1, autoplay 1 and force_full_screen 0, plus landscape
 * orientation and both bitrates 0. Only showMute and autoplay are var, so only they can be
 * reassigned in code.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoConfig(@field:Expose
                  @field:SerializedName("show_seekbar")
                  val showSeekbar: Int? = 0,
                  @field:Expose
                  @field:SerializedName("show_mute")
                  var showMute: Int? = 1,
                  @field:Expose
                  @field:SerializedName("expandable")
                  val expandable: Int? = 1,
                  @field:Expose
                  @field:SerializedName("autoplay")
                  var autoplay: Int? = 1, // set to 1 by default
                  @field:Expose
                  @field:SerializedName("orientation")
                  val orientation: Int? = VIDEO_ORIENTATION_LANDSCAPE, // set to 1 by default
                  @field:Expose
                  @field:SerializedName("force_full_screen")
                  val forceFullScreen: Int? = 0,
                  @field:Expose
                  @field:SerializedName("initial_bitrate")
                  val initialBitrate: Long? = 0,
                  @field:Expose
                  @field:SerializedName("max_bitrate")
                  val maxBitrate: Long? = 0,
) : Serializable {
    /**
     * Orientation codes: 1 means landscape and 2 means portrait.
     */
    companion object {
        const val VIDEO_ORIENTATION_LANDSCAPE: Int = 1
        const val VIDEO_ORIENTATION_PORTRAIT: Int = 2
    }
}
