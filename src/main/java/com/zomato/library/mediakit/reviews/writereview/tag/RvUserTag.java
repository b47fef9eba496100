package com.zomato.library.mediakit.reviews.writereview.tag;

import com.zomato.library.mediakit.model.UserTag;
import com.zomato.ui.android.mvvm.adapter.RvItem;

/**
 * A user that can be tagged, as a row of the tag suggestions (type 1).
 */
public class RvUserTag implements RvItem {

    private final UserTag userTag;

    public RvUserTag(UserTag userTag) {
        this.userTag = userTag;
    }

    public UserTag getUserTag() {
        return userTag;
    }

    /**
     * Both getters read the wrapped tag, so a null UserTag makes them throw NullPointerException.
     */
    public String getName() {
        return userTag.getName();
    }

    public String getThumbUrl() {
        return userTag.getThumbUrl();
    }

    @Override
    public int getType() {
        // Type 1 makes UserTagAdapter inflate the user row; every other type gets the status row.
        return 1;
    }
}
