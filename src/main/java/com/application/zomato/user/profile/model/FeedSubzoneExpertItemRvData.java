package com.application.zomato.user.profile.model;

import com.application.zomato.data.FeedObject;
import com.application.zomato.data.NewsFeed;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;

/**
 * Feed item for a user who became an expert in a subzone: the user, the subzone (from the feed's
 * first object) and the feed's group id. Its header shows the user only.
 */
public class FeedSubzoneExpertItemRvData extends FeedHeaderItemRvData {

    public ExpertSubzone expertSubzone;
    public UserCompact userCompact;
    public String groupId;

    public FeedSubzoneExpertItemRvData(NewsFeed newsFeed) {
        // Java needs the super call first, hence the inline null check on the feed.
        super(null, newsFeed != null ? newsFeed.getUser() : null, FeedHeaderSnippet.Type.NONE);
        // With a null feed every field stays null, so getId returns null as well.
        if (newsFeed == null) return;
        userCompact = newsFeed.getUser();
        groupId = newsFeed.getGroupId();
        // Only the first object is read; an empty list or a null first object leaves expertSubzone
        // null.
        if (!ListUtils.isEmpty(newsFeed.getObjects())) {
            FeedObject object = newsFeed.getObjects().get(0);
            expertSubzone = object != null ? object.getExpertSubzone() : null;
        }
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.REVIEW;
    }

    @Override
    public String getId() {
        return groupId;
    }

    @Override
    protected int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type headerType) {
        // Always this view type, whatever feed or header type is passed in.
        return TYPE_SUBZONE_EXPERT;
    }
}
