/*
 * Top profile header row holding the shown User and a browser id, both replaceable through
 * setters; its type 100 and id "100" are fixed, so every instance looks the same to id-based
 * lookups.
 */
package com.application.zomato.user.profile.model;

import com.application.zomato.data.User;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;

public class UserHeaderData implements FeedRecyclerViewData {

    public static final int TYPE = 100;

    private User user;
    private int browserId;

    public UserHeaderData(User user, int browserId) {
        this.user = user;
        this.browserId = browserId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getBrowserId() {
        return browserId;
    }

    public void setBrowserId(int browserId) {
        this.browserId = browserId;
    }

    @Override
    public String getId() {
        // The id is the type constant written as a string.
        return "100";
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
