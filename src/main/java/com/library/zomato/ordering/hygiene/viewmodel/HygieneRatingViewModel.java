/*
 * Binds a HygieneRatingRvData row and exposes its three ZListItemData entries, refreshing all
 * bindings whenever setRating or setItem replaces the data.
 */
package com.library.zomato.ordering.hygiene.viewmodel;

import com.library.zomato.ordering.hygiene.model.rvdata.HygieneRatingRvData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public class HygieneRatingViewModel extends ItemViewModel {

    private HygieneRatingRvData rating;

    public void setRating(HygieneRatingRvData ratingZ) {
        this.rating = ratingZ;
        notifyChange();
    }

    @Override
    public void setItem(Object data) {
        setRating((HygieneRatingRvData) data);
    }

    public ZListItemData getListItemData1() {
        // These three getters return null rather than an empty value when no rating is bound.
        return rating != null ? rating.getListItemData1() : null;
    }

    public ZListItemData getListItemData2() {
        return rating != null ? rating.getListItemData2() : null;
    }

    public ZListItemData getListItemData3() {
        return rating != null ? rating.getListItemData3() : null;
    }

}
