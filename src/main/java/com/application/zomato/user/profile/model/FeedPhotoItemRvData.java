/*
 * Builds a photo feed item from a restaurant, user, photo list and timestamp, which are given
 * directly, taken from the first photo of a list, or pulled from a NewsFeed's first subject, first
 * actor and object photos. Every constructor funnels into the first one, which copies the photos
 * into a fresh list. A NewsFeed also supplies groupId, which getId prefers over the first photo's
 * id.
 */
package com.application.zomato.user.profile.model;

import android.text.TextUtils;

import com.application.zomato.data.NewsFeed;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;

public class FeedPhotoItemRvData extends FeedHeaderItemRvData {
    public long timestamp;
    public ArrayList<ZPhotoDetails> zPhotoDetails;
    /**
     * Stays empty unless a NewsFeed sets it; while it is empty, getId falls back to the first
     * photo id.
     */
    public String groupId = "";

    public FeedPhotoItemRvData(RestaurantCompact restaurantCompact, UserCompact userCompact, ArrayList<ZPhotoDetails> photoDetails, long timestamp, FeedHeaderSnippet.Type type) {
        super(restaurantCompact, userCompact, type);
        this.timestamp = timestamp;

        // Created before the null check, so zPhotoDetails exists and is empty when photoDetails is
        // null; copying element by element keeps later changes to the caller's list out of this
        // item.
        zPhotoDetails = new ArrayList<>();

        if (photoDetails == null) {
            return;
        }

        for (int i = 0; i < photoDetails.size(); i++) {
            zPhotoDetails.add(photoDetails.get(i));
        }
    }

    /**
     * Restaurant, user and timestamp come from the first photo; an empty list gives null, null and
     * 0.
     */
    public FeedPhotoItemRvData(ArrayList<ZPhotoDetails> photoDetails, FeedHeaderSnippet.Type type) {
        this(
                ListUtils.isEmpty(photoDetails) ? null : photoDetails.get(0).getRestaurant(),
                ListUtils.isEmpty(photoDetails) ? null : photoDetails.get(0).getUser(),
                photoDetails,
                ListUtils.isEmpty(photoDetails) ? 0 : photoDetails.get(0).getTimestamp(),
                type
        );
    }

    public FeedPhotoItemRvData(NewsFeed newsFeed, FeedHeaderSnippet.Type type) {
        this(
                newsFeed != null && !ListUtils.isEmpty(newsFeed.getSubjects()) ? newsFeed.getSubjects().get(0).getRestaurant() : null,
                newsFeed != null && !ListUtils.isEmpty(newsFeed.getActors()) ? newsFeed.getActors().get(0).getUser() : null,
                extractPhotos(newsFeed),
                newsFeed.getTimestamp(),
                type
        );
        groupId = newsFeed.getGroupId();
    }

    public FeedPhotoItemRvData(NewsFeed newsFeed) {
        this(newsFeed, FeedHeaderSnippet.Type.RESTAURANT_USER);
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.PHOTO;
    }

    /**
     * Collects each NewsFeed object's photo, skipping objects without one, and returns an empty
     * list for a null feed or no objects; e.g. three objects where the second has no photo give
     * two photos.
     */
    private static ArrayList<ZPhotoDetails> extractPhotos(NewsFeed newsFeed) {
        ArrayList<ZPhotoDetails> photoList = new ArrayList<>();
        if (newsFeed == null || ListUtils.isEmpty(newsFeed.getObjects())) {
            return photoList;
        }

        for (int i = 0; i < newsFeed.getObjects().size(); i++) {
            ZPhotoDetails photoDetails = newsFeed.getObjects().get(i).getPhoto();
            if (photoDetails != null) {
                photoList.add(photoDetails);
            }
        }

        return photoList;
    }

    @Override
    public String getId() {
        // Tries a non-empty groupId, then the first photo's id, then ""; e.g. an empty groupId
        // with photos p1 and p2 yields p1's id.
        return !TextUtils.isEmpty(groupId) ? groupId : (!ListUtils.isEmpty(zPhotoDetails) ? zPhotoDetails.get(0).getId() : "");
    }

    @Override
    protected int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type headerType) {
        // Ignores both arguments; photo items use view type 1.
        return 1;
    }

}
