/*
 * Adapts a HygieneExpRvData row for data binding, exposing only the experience title and
 * refreshing all bindings whenever new data is set.
 */
package com.library.zomato.ordering.hygiene.viewmodel;

import com.library.zomato.ordering.hygiene.model.rvdata.HygieneExpRvData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class HygieneExpViewModel extends ItemViewModel {

    private HygieneExpRvData experience;

    @Override
    public void setItem(Object data) {
        setExperience((HygieneExpRvData) data);
    }

    public void setExperience(HygieneExpRvData experience) {
        this.experience = experience;
        notifyChange();
    }

    public String getTitle() {
        // Returns "" when no data is bound or the data carries no experience.
        return this.experience != null && experience.getExperience() != null ? experience.getExperience().getTitle() : "";
    }
}
