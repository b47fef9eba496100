/*
 * Backs one recycler row that shows a hygiene title and description plus an expandable list of
 * rating-index rows. setItem casts the row data and hands it to bindItem. bindItem builds
 * ZListItemViewModel rows from the item's RatingIndex list, derives list visibility and button
 * text from the item's saved flag, and installs a click listener that toggles that flag. The
 * expanded state lives on the HygieneDescRvData item rather than in this object, so rebinding the
 * same data restores it.
 */
package com.library.zomato.ordering.hygiene.viewmodel;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.view.View;

import com.library.zomato.ordering.hygiene.data.RatingIndex;
import com.library.zomato.ordering.hygiene.model.rvdata.HygieneDescRvData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemRvData;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class HygieneDescViewModel extends ItemViewModel {

    private boolean ratingIndexVisible;
    private String buttonText;
    private View.OnClickListener clickListener;
    /**
     * Cached row view models, kept across binds and replaced only when bindItem rebuilds them or
     * setRatingItems is called.
     */
    private ArrayList<ZListItemViewModel> ratingItems;
    private HygieneDescRvData item;
    private int listVisibility;

    @Override
    public void setItem(Object data) {
        // The data must be a non-null HygieneDescRvData: another type fails the cast, and null
        // fails at the first item call in bindItem.
        bindItem((HygieneDescRvData) data);
    }

    public void bindItem(HygieneDescRvData item) {
        this.item = item;
        List<RatingIndex> items = item.getRatingIndexList();
        // Rebuild the rating rows only when they are missing or their count no longer matches
        if (!ListUtils.isEmpty(items) && (ListUtils.isEmpty(ratingItems) || (ratingItems != null && ratingItems.size() != items.size()))) {
            // An empty incoming list skips the rebuild and keeps any earlier rows. For example, 4
            // cached rows rebound with 4 new entries stay as they were, while 5 entries produce a
            // fresh list of 5.
            ArrayList<ZListItemViewModel> zListItemViewModels = new ArrayList<>();
            ZListItemViewModel viewModel;
            for (int i = 0; i < items.size(); i++) {
                RatingIndex itemData = items.get(i);
                ZListItemRvData zListItemRvData = new ZListItemRvData();
                zListItemRvData.setImageUrl(itemData.getRatingImage());
                zListItemRvData.setTitleText(itemData.getRatingText());
                zListItemRvData.setTitleTextViewType(13);
                zListItemRvData.setTitleColorType(0);
                zListItemRvData.setTopPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.new_padding_7));
                zListItemRvData.setBottomPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.new_padding_7));
                viewModel = new ZListItemViewModel(null);
                viewModel.setData(zListItemRvData);
                zListItemViewModels.add(viewModel);
            }
            // Replacing the whole list through the setter fires BR.ratingItems, so the bound list
            // redraws.
            setRatingItems(zListItemViewModels);
        }
        // Visibility and button text follow the item's flag on every bind, so a row recycled after
        // a toggle shows the state last saved on that item.
        setListVisibility(this.item.isRatingIndexListVisible() ? View.VISIBLE : View.GONE);
        setButtonText(this.item.isRatingIndexListVisible() ? this.item.getSeeLessText() : this.item.getSeeRatingIndexText());

        // A new listener is created on each bind; it acts on whichever item is in the item field
        // when the click happens.
        setClickListener(v -> {
            onToggleClicked(v);
        });
        notifyPropertyChanged(BR.item);
    }

    /**
     * Flips the saved visibility on the data item and updates the button text. It sets
     * ratingIndexVisible and listVisibility.
     */
    private void onToggleClicked(View view) {
        // Each branch writes the item flag first so that a later bindItem on the same data
        // reproduces this state. For example, a collapsed row becomes flag true, VISIBLE and the
        // see-less text.
        if (!item.isRatingIndexListVisible()) {
            item.setRatingIndexListVisible(true);
            setRatingIndexVisible(true);
            setListVisibility(View.VISIBLE);
            setButtonText(item.getSeeLessText());
        } else {
            item.setRatingIndexListVisible(false);
            setRatingIndexVisible(false);
            setListVisibility(View.GONE);
            setButtonText(item.getSeeRatingIndexText());
        }
    }

    public String getTitle() {
        // Returns "" when no item is bound or it has no hygiene description; getDescription uses
        // the same fallback.
        return item != null && item.getHygieneDescription() != null ? item.getHygieneDescription().getTitle() : "";
    }

    public String getDescription() {
        return item != null && item.getHygieneDescription() != null ? item.getHygieneDescription().getDesc() : "";
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(BR.buttonText);
    }

    private void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyPropertyChanged(BR.clickListener);
    }

    public void setRatingItems(ArrayList<ZListItemViewModel> ratingItems) {
        this.ratingItems = ratingItems;
        notifyPropertyChanged(BR.ratingItems);
    }

    public void setRatingIndexVisible(boolean ratingIndexVisible) {
        this.ratingIndexVisible = ratingIndexVisible;
        notifyPropertyChanged(BR.ratingIndexVisible);
    }

    private void setListVisibility(int listVisibility) {
        this.listVisibility = listVisibility;
        notifyPropertyChanged(BR.listVisibility);
    }
}
