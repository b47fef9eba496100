package com.zomato.library.mediakit.reviews.display.viewmodel;

import android.text.TextUtils;
import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

/**
 * The header above a list of comments: a title and a tappable subtitle, each hidden when empty.
 */
public abstract class CommentListHeaderViewModel extends ItemViewModel<com.zomato.library.mediakit.reviews.display.model.ReviewHeaderItem> {

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract void onSubtitleClicked();

    /**
     * TextUtils.isEmpty treats null and zero-length alike, so both hide the row. A title made only
     * of spaces still shows.
     */
    public int getTitleVisibility() {
        return TextUtils.isEmpty(getTitle()) ? View.GONE : View.VISIBLE;
    }

    public int getSubtitleVisibility() {
        return TextUtils.isEmpty(getSubtitle()) ? View.GONE : View.VISIBLE;
    }
}
