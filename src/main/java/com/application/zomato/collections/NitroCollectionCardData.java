/*
 * Adapts one user collection into small-card data for the list and logs its impression at most
 * once per instance. The card text, count and image come from the collection's name, description,
 * restaurant count and image URL. Its row type is 1, the adapter's card type.
 */
package com.application.zomato.collections;

import com.application.zomato.data.UserCollection;
import com.application.zomato.nitro.home.listfragment.rv.data.HomeSmallCardData;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker;

public class NitroCollectionCardData extends HomeSmallCardData implements CollectionCardItem,
        ImpressionTracker {

    private UserCollection userCollection;
    /**
     * Set after the first logged impression; shouldTrack then returns false.
     */
    private boolean isTracked = false;
    /**
     * One-based rank assigned by the view model; it stays 0 when the single-argument constructor
     * is used.
     */
    private int position;

    public NitroCollectionCardData(UserCollection userCollection) {
        super(userCollection.getCollectionName(),
                userCollection.getCollectionDescription(),
                userCollection.getNumberOfRestaurants(),
                userCollection.getImageUrl(),
                "",
                "",
                1);
        this.userCollection = userCollection;
    }

    public NitroCollectionCardData(UserCollection userCollection, int position) {
        this(userCollection);
        this.position = position;
    }


    public int getPosition() {
        return position;
    }

    public UserCollection getUserCollection() {
        return userCollection;
    }

    @Override
    public boolean shouldTrack() {
        return !isTracked;
    }

    /**
     * The event action is the stored position, not the argument. With no collection nothing is
     * logged and the card stays trackable.
     */
    @Override
    public void trackImpression(int position) {
        if(userCollection != null) {
            JumboTracker.logEventDefault(
                    EventRequest.builder()
                            .setEventName("collection_impression")
                            .setCategory(String.valueOf(userCollection.getUserCollectionId()))
                            .setAction(String.valueOf(this.position))
                            .build()
            );
            isTracked = true;
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
