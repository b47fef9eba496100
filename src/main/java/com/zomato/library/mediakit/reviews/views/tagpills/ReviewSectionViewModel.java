/*
 * Holds a review section's title, subtitle, description and footer for data binding and decides
 * whether the section shows. The constructor and setShown call notifyChange, so bound views
 * re-read every getter.
 */
package com.zomato.library.mediakit.reviews.views.tagpills;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

public class ReviewSectionViewModel extends BaseObservable {

    private int count = 2;

    private boolean shown;

    private String title;
    private String subtitle;
    private String description;
    private String footer;

    public ReviewSectionViewModel(String title, String subtitle, String description, String footer) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.footer = footer;
        notifyChange();
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * VISIBLE only when the title is non-empty and the last setShown call passed true; a null or
     * empty title keeps the section GONE even when shown.
     */
    public int getVisibility() {
        return !TextUtils.isEmpty(title) && shown ? View.VISIBLE : View.GONE;
    }

    public String getFooter() {
        return footer;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        notifyChange();
    }
}
