/*
 * Builds the review count label for a ReviewCounterItem row, and setCounter refreshes the label
 * whenever the item is replaced.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.display.model.ReviewCounterItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class ReviewCountViewModel extends ItemViewModel<ReviewCounterItem> {

    private ReviewCounterItem counter;

    @Override
    public void setItem(ReviewCounterItem item) {
        this.setCounter((ReviewCounterItem) item);
    }

    public String getCountLabel() {
        // Counts above 1 use the plural string, so 3 gives "3 " plus the reviews text; 1, 0 and
        // negative counts use the singular string.
        return counter.getCount() + " " + ResourceUtils.getString3(counter.getCount() > 1 ? R.string.reviews : R.string.review_small);
    }

    public void setCounter(ReviewCounterItem counter) {
        this.counter = counter;
        notifyChange();
    }
}
