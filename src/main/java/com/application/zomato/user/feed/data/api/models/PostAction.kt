/*
 * Gson and Parcelable model for one entry in a post's action menu. Only id and title are stored.
 * The action type, icon and display title are worked out from them on every read, so changing id
 * changes all three. Parceling writes and reads the two fields in the same fixed order.
 */
package com.application.zomato.user.feed.data.api.models

import android.os.Parcel
import android.os.Parcelable
import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.ResourceUtils
import java.io.Serializable

class PostAction : Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    var id = ""

    @Expose
    @SerializedName("title")
    var title: String? = null

    /**
     * Matches id against the enum names exactly, with no case change, so "FOLLOW_USER" gives
     * FOLLOW_USER while "follow_user", an empty id or any unknown id throws and falls back to
     * INVALID.
     */
    val actionType: PostActionType
        get() = try {
            PostActionType.valueOf(id)
        } catch (e: RuntimeException) {
            PostActionType.INVALID
        }

    /**
     * Each named action type has its own case, so the last branch is reached only for INVALID.
     * Copy link and the three review actions share one icon.
     */
    val actionIcon: String
        get() {
            when (actionType) {
                PostActionType.UNFOLLOW_USER -> return ResourceUtils.getString(R.string.iconfont_followed)
                PostActionType.FOLLOW_USER -> return ResourceUtils.getString(R.string.iconfont_follow)
                PostActionType.MUTE_USER -> return ResourceUtils.getString(R.string.iconfont_plus_thick)
                PostActionType.BLOCK_USER -> return ResourceUtils.getString(R.string.iconfont_menu_share)
                PostActionType.REPORT_POST -> return ResourceUtils.getString(R.string.icon_t_fire_safety)
                PostActionType.COPY_SHARE_LINK, PostActionType.WRITE_REVIEW,
                PostActionType.EDIT_REVIEW, PostActionType.DELETE_REVIEW
                -> return ResourceUtils.getString(R.string.iconfont_link)
                else -> return ResourceUtils.getString(R.string.icon_t_cuisine)
            }
        }

    /**
     * The six user and post actions get fixed English labels. The review actions and INVALID show
     * the server title, or an empty string when it is null.
     */
    val actionTitle: String?
        get() {
            when (actionType) {
                PostActionType.UNFOLLOW_USER -> return "Unfollow"
                PostActionType.FOLLOW_USER -> return "Follow"
                PostActionType.MUTE_USER -> return "Mute"
                PostActionType.BLOCK_USER -> return "Block"
                PostActionType.REPORT_POST -> return "Report Post"
                PostActionType.COPY_SHARE_LINK -> return "Copy Link"
                else -> return title?.let { it } ?: ""
            }
        }

    /**
     * Reads in the same order writeToParcel writes. The non-null assertion holds because id is a
     * non-null String when it is written.
     */
    constructor(source: Parcel) {
        val id = source.readString()!!
        this.id = id
        this.title = source.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    /**
     * Exposed as a static field through JvmField, which Android needs in order to find the creator
     * when it unparcels a PostAction.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostAction> = object : Parcelable.Creator<PostAction> {
            override fun createFromParcel(source: Parcel): PostAction {
                return PostAction(source)
            }

            override fun newArray(size: Int): Array<PostAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
