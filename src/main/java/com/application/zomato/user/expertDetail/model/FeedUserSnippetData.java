package com.application.zomato.user.expertDetail.model;

import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.zdatakit.userModals.UserCompact;

/**
 * A user snippet row of a feed list (type 600): the user with whether the row offers the follow
 * button.
 */
public class FeedUserSnippetData extends UserSnippetData implements FeedRecyclerViewData {

    public FeedUserSnippetData(UserCompact user, boolean showFollowButton) {
        super(user);
        setShowFollowButton(showFollowButton);
    }

    @Override
    public int getType() {
        // 600 must stay distinct from the other feed row types in the same list, or rows bind with
        // the wrong view.
        return 600;
    }

    @Override
    public String getId() {
        // A row without a user gets an empty id, so all such rows share it.
        return getUser() == null ? "" : String.valueOf(getUser().getId());
    }
}
