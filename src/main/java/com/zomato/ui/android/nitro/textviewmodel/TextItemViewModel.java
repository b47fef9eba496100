/*
 * Observable view model for a text block with a title, subtitle, description and clickable footer.
 * Each setter stores its value and notifies its own binding property, so only the matching bound
 * views update. The visibility getters return GONE for null or empty text and VISIBLE otherwise.
 * The footer text and its listener can be set only together, through setFooterWithClick.
 */
package com.zomato.ui.android.nitro.textviewmodel;

import android.text.TextUtils;
import android.view.View;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;

public class TextItemViewModel extends BaseViewModel {
    private boolean visible;
    private String title;
    private String subtitle;
    private String description;
    private String footer;
    private View.OnClickListener clickListener;

    /**
     * Sets the footer first and the listener second, and each step sends its own change
     * notification.
     */
    public void setFooterWithClick(String text, View.OnClickListener clickListener) {
        setFooter(text);
        setClickListener(clickListener);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Notifies BR.visibility rather than a property named after this field.
        notifyPropertyChanged(BR.visibility);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BR.subtitle);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(BR.description);
    }

    public String getFooter() {
        return footer;
    }

    private void setFooter(String footer) {
        this.footer = footer;
        notifyPropertyChanged(BR.footer);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    private void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyPropertyChanged(BR.onClick);
    }

    /**
     * The visibility getters send no notification of their own; they are derived from the fields
     * whose setters do.
     */
    public int getTitleVisibility() {
        return visibilityOf(title);
    }

    public int getSubtitleVisibility() {
        return visibilityOf(subtitle);
    }

    public int getDescriptionVisibility() {
        return visibilityOf(description);
    }

    public int getFooterVisibility() {
        return visibilityOf(footer);
    }

    /**
     * For example, null or "" gives GONE, while " " gives VISIBLE because TextUtils.isEmpty only
     * checks length.
     */
    private int visibilityOf(String string) {
        return TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE;
    }
}
