/*
 * Carries a list of photo ids plus two ints across a Parcel so gallery metadata can travel in an
 * Intent or Bundle. Fields are written and read in the same fixed order: id list, position, total.
 */
package com.application.zomato.gallery

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to hold the meta data of a photo showed in gallery
 */
class PhotoGalleryData(val photoId: ArrayList<String>, val position : Int , val total : Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeStringList(photoId)
            writeInt(position)
            writeInt(total)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must mirror writeToParcel's order exactly; swapping the two readInt calls would swap
     * position and total without any error.
     */
    constructor(source: Parcel) : this(
            source.createStringArrayList()!!,
            source.readInt(),
            source.readInt()
    )

    companion object {
        // Android looks up a static field named CREATOR when unparcelling, and @JvmField exposes
        // it as that static field.
        @JvmField val CREATOR: Parcelable.Creator<PhotoGalleryData> = object : Parcelable.Creator<PhotoGalleryData> {
            override fun createFromParcel(source: Parcel): PhotoGalleryData {
                return PhotoGalleryData(source)
            }

            override fun newArray(size: Int): Array<PhotoGalleryData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
