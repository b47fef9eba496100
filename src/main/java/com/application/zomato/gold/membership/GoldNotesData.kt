/*
 * Parcelable holder for bullet strings, a page title and a page type, passed to
 * GoldManageMembershipActivity as an intent extra.
 */
package com.application.zomato.gold.membership

import android.os.Parcel
import android.os.Parcelable

data class GoldNotesData(
    val stringList: ArrayList<String>,
    val pageTitle: String,
    val pageType: Int
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. Throws if the list or the
     * title comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(stringList)
        parcel.writeString(pageTitle)
        parcel.writeInt(pageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's parcel machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<GoldNotesData> {
        override fun createFromParcel(parcel: Parcel): GoldNotesData {
            return GoldNotesData(parcel)
        }

        override fun newArray(size: Int): Array<GoldNotesData?> {
            return arrayOfNulls(size)
        }
    }
}
