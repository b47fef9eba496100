package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * Cart row of one membership item (view type 22): image, title, description and price.
 */
public class MembershipItemData extends AdapterItem {

    /**
     * Nothing in this class assigns these fields. Each getter returns null unless they are filled
     * without a setter.
     */
    private String imageUrl;
    private String title;
    private String description;
    private String price;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
