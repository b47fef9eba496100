/*
 * Page state for the full-screen video screen, made Parcelable so it can be written to a Parcel
 * and rebuilt from one. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.library.zomato.ordering.fullScreenVideoType1.data.models

import android.os.Parcel
import android.os.Parcelable
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import java.io.Serializable

class FullScreenVideoPageData() : Parcelable {
    var videoData: BaseVideoData? = null
    var playbackInfo: PlaybackInfo = PlaybackInfo()
    var previousSoundState = PREVIOUS_SOUND_STATE_MUTED
    var previousPageType = -1
    var resId = 0
    var forceLandscapeMode = 0

    /**
     * Fields are read in the order writeToParcel writes them. A null or non-BaseVideoData value
     * gives a null videoData, and a missing PlaybackInfo falls back to a new one.
     */
    constructor(parcel: Parcel) : this() {
        videoData = parcel.readSerializable() as? BaseVideoData
        playbackInfo = parcel.readParcelable(PlaybackInfo::class.java.classLoader) ?: PlaybackInfo()
        previousSoundState = parcel.readInt()
        previousPageType = parcel.readInt()
        resId = parcel.readInt()
        forceLandscapeMode = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // videoData must be null or Serializable, or this cast throws.
        parcel.writeSerializable(videoData as Serializable?)
        parcel.writeParcelable(playbackInfo, flags)
        parcel.writeInt(previousSoundState)
        parcel.writeInt(previousPageType)
        parcel.writeInt(resId)
        parcel.writeInt(forceLandscapeMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Being named CREATOR, it serves as the static CREATOR field Parcelable needs, and it also
     * holds the sound-state codes used by previousSoundState.
     */
    companion object CREATOR : Parcelable.Creator<FullScreenVideoPageData> {

        const val PREVIOUS_SOUND_STATE_MUTED = 0
        const val PREVIOUS_SOUND_STATE_UNMUTED = 1

        override fun createFromParcel(parcel: Parcel): FullScreenVideoPageData {
            return FullScreenVideoPageData(parcel)
        }

        override fun newArray(size: Int): Array<FullScreenVideoPageData?> {
            return arrayOfNulls(size)
        }
    }
}
