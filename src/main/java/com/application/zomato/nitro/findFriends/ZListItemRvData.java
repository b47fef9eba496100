/*
 * Wraps a ZListItemData as an adapter item, either with a view type or with a deeplink that
 * defaults to an empty string.
 */
package com.application.zomato.nitro.findFriends;

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class ZListItemRvData extends AdapterItem implements CustomRestaurantData {

    private ZListItemData zListItemData;
    private String deeplink = "";

    public ZListItemRvData(ZListItemData zListItemData, int type) {
        setType(type);
        this.zListItemData = zListItemData;
    }

    /**
     * This constructor sets no type, so the item keeps AdapterItem's default.
     */
    public ZListItemRvData(ZListItemData zListItemData, String deeplink) {
        this.zListItemData = zListItemData;
        this.deeplink = deeplink;
    }

    public ZListItemData getzListItemData() {
        return zListItemData;
    }

    public void setzListItemData(ZListItemData zListItemData) {
        this.zListItemData = zListItemData;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
