/*
 * Carries the arguments that open a post-order page through an Intent as a Parcelable: tab id, api
 * method, previous page type, instructions and an optional cancel reason id. writeToParcel and the
 * Parcel constructor must keep the same field order, because the fields are read back by position.
 */
package com.library.zomato.ordering.postorder

import android.os.Parcel
import android.os.Parcelable

data class PostOrderStarter @JvmOverloads constructor(
    val tabId: String?,
    val apiMethod: String?,
    val previousPageType: String? = null,
    val instructions: String? = null,
    val cancelReasonId: Int? = null
) : Parcelable {
    // A missing cancel reason is written as -1 and read back as -1
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt()
    )

    override fun describeContents() = 0

    /**
     * The order here must match the Parcel constructor: four strings, then one int.
     */
    override fun writeToParcel(writeTo: Parcel, flag: Int) = with(writeTo) {
        writeString(tabId)
        writeString(apiMethod)
        writeString(previousPageType)
        writeString(instructions)
        // writeInt needs a non-null Int, so after a round trip a null cancelReasonId comes back as
        // -1 rather than null.
        writeInt (cancelReasonId ?: -1)
    }

    override fun toString(): String =
        "PostOrderActivityStater(tabId=" + tabId + ", apiMethod=" + apiMethod + ", previousPageType=" + previousPageType +
            ", instructions=" + instructions + ", cancelReasonId=" + cancelReasonId + ")"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostOrderStarter> = object : Parcelable.Creator<PostOrderStarter> {
            override fun createFromParcel(source: Parcel): PostOrderStarter {
                return PostOrderStarter(source)
            }

            override fun newArray(size: Int): Array<PostOrderStarter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
