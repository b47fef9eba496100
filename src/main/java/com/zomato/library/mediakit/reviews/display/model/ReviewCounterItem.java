/*
 * Holds a mutable count for a list row of type 3; the count starts at zero or is read from a
 * Parcel.
 */
package com.zomato.library.mediakit.reviews.display.model;

import android.os.Parcel;

import com.zomato.ui.android.mvvm.models.RvModel;

public class ReviewCounterItem implements RvModel {

    private int count;

    public ReviewCounterItem() {
        count = 0;
    }

    /**
     * Reads exactly one int, so the Parcel must be positioned at the count.
     */
    public ReviewCounterItem(Parcel source) {
        count = source.readInt();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getType() {
        return 3;
    }
}
