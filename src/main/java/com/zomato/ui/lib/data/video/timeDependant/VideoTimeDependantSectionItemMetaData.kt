package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When a section item shows in the video: its start and end times; a time that is not given
 * stays VideoTimeDependantSection.TIME_UNSET.
 */
class VideoTimeDependantSectionItemMetaData : Serializable {
    /**
     * Gson sets the field by reflection, so a parsed value replaces this default despite the val.
     */
    @Expose
    @SerializedName("start_time")
    val startTime: Int = VideoTimeDependantSection.TIME_UNSET

    @Expose
    @SerializedName("end_time")
    val endTime: Int = VideoTimeDependantSection.TIME_UNSET
}
