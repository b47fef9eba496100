/*
 * Journey photo item: every constructor uses a restaurant-only header, and the item shows the feed
 * type. A single photo is wrapped into a one-item list, so a null photo yields an item with no
 * photos, no restaurant or user, and timestamp 0.
 */
package com.application.zomato.user.profile.model.journey;

import com.application.zomato.data.NewsFeed;
import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

public class UserJourneyPhotoItemRvData extends FeedPhotoItemRvData {

    public UserJourneyPhotoItemRvData(NewsFeed newsFeed) {
        super(newsFeed, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    public UserJourneyPhotoItemRvData(ArrayList<ZPhotoDetails> photoDetails) {
        super(photoDetails, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    public UserJourneyPhotoItemRvData(ZPhotoDetails photoDetail) {
        this(toPhotoList(photoDetail));
    }

    /**
     * Returns a fresh list that is empty for null input, so the list constructor reads no first
     * photo.
     */
    private static ArrayList<ZPhotoDetails> toPhotoList(ZPhotoDetails photoDetail) {
        ArrayList<ZPhotoDetails> photoList = new ArrayList<>();
        if (photoDetail == null) {
            return photoList;
        }

        photoList.add(photoDetail);
        return photoList;
    }

    @Override
    protected boolean shouldShowFeedType() {
        return true;
    }
}
