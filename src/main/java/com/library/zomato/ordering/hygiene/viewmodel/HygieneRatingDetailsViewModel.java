/*
 * Exposes a hygiene rating category's title, description and left and right image values for data
 * binding, replacing the bound HygieneRatingDetailsRvData on setItem and refreshing every binding.
 */
package com.library.zomato.ordering.hygiene.viewmodel;

import com.library.zomato.ordering.hygiene.model.rvdata.HygieneRatingDetailsRvData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class HygieneRatingDetailsViewModel extends ItemViewModel {

    private HygieneRatingDetailsRvData category;

    @Override
    public void setItem(Object data) {
        setCategory((HygieneRatingDetailsRvData) data);
    }

    public void setCategory(HygieneRatingDetailsRvData category) {
        this.category = category;
        notifyChange();
    }

    public String getTitle() {
        // This getter and the three below return "" when no data or no category is bound; a
        // present category passes its values through as they are.
        return this.category != null && category.getCategory() != null ? category.getCategory().getTitle() : "";
    }

    public String getDescription() {
        return this.category != null && category.getCategory() != null ? category.getCategory().getDescription() : "";
    }

    public String getRightImage() {
        return this.category != null && category.getCategory() != null ? category.getCategory().getRightImage() : "";
    }

    public String getLeftImage() {
        return this.category != null && category.getCategory() != null ? category.getCategory().getLeftImage() : "";
    }
}
