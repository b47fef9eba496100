/*
 * Holds a title and an optional body for a list row whose getType returns 5.
 */
package com.zomato.library.mediakit.reviews.display.model;

import com.zomato.ui.android.mvvm.models.RvModel;

public class ReviewHeaderItem implements RvModel {
    String title;
    String body;

    public ReviewHeaderItem(String title, String body) {
        this.title = title;
        this.body = body;
    }

    /**
     * Leaves body null, so getBody returns null for headers built this way.
     */
    public ReviewHeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    @Override
    public int getType() {
        return 5;
    }
}
