/*
 * Carries a post's list of actions together with its id and link through a Parcel, so the object
 * can be placed in a Bundle or Intent. The Parcel constructor reads the fields in the order
 * writeToParcel writes them: actions, then postId, then postLink.
 */
package com.application.zomato.user.feed.ui

import android.os.Parcel
import android.os.Parcelable
import com.application.zomato.user.feed.data.api.models.PostAction

class FeedPostActions(val actions: ArrayList<PostAction>, val postId: String, val postLink: String) : Parcelable {

    /**
     * A null list or string read here throws through the !! operator.
     */
    constructor(source: Parcel) : this(
            source.createTypedArrayList(PostAction.CREATOR)!!,
            source.readString()!!,
            source.readString()!!
    )

    /**
     * Changing this order without changing the Parcel constructor would mix up the fields on
     * reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(actions)
        writeString(postId)
        writeString(postLink)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedPostActions> = object : Parcelable.Creator<FeedPostActions> {
            override fun createFromParcel(source: Parcel): FeedPostActions = FeedPostActions(source)
            override fun newArray(size: Int): Array<FeedPostActions?> = arrayOfNulls(size)
        }
    }
}
