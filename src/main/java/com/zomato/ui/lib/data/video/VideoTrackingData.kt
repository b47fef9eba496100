/*
 * Holds tracking names for a video as Gson reads them: event names for pause, play and back, and
 * identifiers for mute and unmute. Each one is null when its key is absent.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoTrackingData(
    @Expose
    @SerializedName("pause_ename")
    val pauseEname: String? = null,

    @Expose
    @SerializedName("play_ename")
    val playEname: String? = null,

    @Expose
    @SerializedName("back_ename")
    val backEname: String? = null,

    @Expose
    @SerializedName("mute_identifier")
    val muteIdentifier: String? = null,

    @Expose
    @SerializedName("unmute_identifier")
    val unmuteIdentifier: String? = null
) : Serializable
