/*
 * Carries one help topic parsed by Gson and rebuilds it after a trip through a Parcel.
 * writeToParcel and createFromParcel handle the five strings positionally, in constructor order.
 */
package com.library.tonguestun.faworderingsdk.support.helper.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One help topic of a category. It travels to the answer and intermediate screens in intent
 * extras, hence Parcelable.
 */
class SupportTopic(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("description") val description: String? = null,
    @Expose @SerializedName("category") val category: String? = null,
    @Expose @SerializedName("sub_category") val subCategory: String? = null,
    @Expose @SerializedName("type") val type: String = ""
) : Parcelable {

    /**
     * A field added later must go in at the same place here and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        parcel.writeString(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SupportTopic> {
        /**
         * A null read for type becomes an empty string, keeping type non-null.
         */
        override fun createFromParcel(parcel: Parcel) = SupportTopic(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<SupportTopic?> = arrayOfNulls(size)
    }
}
