/*
 * Wraps one Draft as a list row of type 2; two rows are equal when the other row's draft is
 * non-null and equals this row's draft.
 */
package com.application.zomato.review.drafts.model;

import com.zomato.library.mediakit.model.Draft;
import com.zomato.ui.android.mvvm.adapter.RvItem;

public class DraftItem implements RvItem {
    private Draft draft;

    public DraftItem(Draft draft) {
        this.draft = draft;
    }

    public Draft getDraft() {
        return draft;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof DraftItem) {
            DraftItem draftItem = (DraftItem) o;
            // A row without a draft never equals anything, even another row without a draft.
            if(draftItem.getDraft() == null) {
                return false;
            } else {
                return draftItem.getDraft().equals(draft);
            }
        } else {
            return false;
        }
    }

    @Override
    public int getType() {
        return 2;
    }
}
