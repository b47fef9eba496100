/*
 * A list footer row whose toString is always "Footer", so under the inherited toString equality
 * any two footers compare equal; its type is -1.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

public class FooterData extends ToStringEqualityBase implements RvItem,
        UniversalRvData {
    @Override
    public String toString (){
        return "Footer";
    }

    @Override
    public int getType() {
        return -1;
    }
}
