/*
 * Mutable holder for a date and a guest-count range, with no JSON mapping. A new instance starts
 * at the current time with both sizes at 0, and each setter stores its value as given.
 */
package com.zomato.android.book.models;

import java.util.Date;

public class MedioDataModel {
    private Date date;
    private int minGuestSize = 0,
            maxGuestSize = 0;

    public MedioDataModel() {
        date = new Date();
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getMinGuestSize() {
        return minGuestSize;
    }

    public void setMinGuestSize(int minGuestSize) {
        this.minGuestSize = minGuestSize;
    }

    public int getMaxGuestSize() {
        return maxGuestSize;
    }

    public void setMaxGuestSize(int maxGuestSize) {
        this.maxGuestSize = maxGuestSize;
    }
}
