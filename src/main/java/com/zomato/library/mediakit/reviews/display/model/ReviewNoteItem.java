/*
 * Holds a note string for a list row of type 7, with a package-visible enabled flag that starts
 * true.
 */
package com.zomato.library.mediakit.reviews.display.model;

import com.zomato.ui.android.mvvm.models.RvModel;

public class ReviewNoteItem implements RvModel {
    boolean enabled = true;

    private String note;

    public ReviewNoteItem(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    @Override
    public int getType() {
        return 7;
    }
}
