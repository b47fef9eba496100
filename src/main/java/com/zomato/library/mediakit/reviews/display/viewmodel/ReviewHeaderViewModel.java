/*
 * Binds a ReviewHeaderItem to a header row, showing its title and body with matching visibility
 * flags, and forwards hasMore to the ReviewActionListener given to the constructor.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel;

import android.text.TextUtils;
import android.view.View;

import com.zomato.library.mediakit.reviews.display.adapter.ReviewActionListener;
import com.zomato.library.mediakit.reviews.display.model.ReviewHeaderItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class ReviewHeaderViewModel extends ItemViewModel {

    ReviewHeaderItem header;
    private final ReviewActionListener listener;

    @Override
    public void setItem(Object item) {
        // The raw Object is cast, so binding anything other than a ReviewHeaderItem throws
        // ClassCastException.
        this.setHeader((ReviewHeaderItem) item);
    }

    public ReviewHeaderViewModel(ReviewActionListener listener) {
        this.listener = listener;
    }

    public void setHeader(ReviewHeaderItem header) {
        this.header = header;
        notifyChange();
    }

    public String getTitle() {
        return header.getTitle();
    }

    public String getBody() {
        return header.getBody();
    }

    public int getTitleVisibility() {
        // A null or empty title gives GONE, so the view takes no space; the body visibility below
        // follows the same rule.
        return TextUtils.isEmpty(header.getTitle()) ? View.GONE : View.VISIBLE;
    }

    public int getBodyVisibility() {
        return TextUtils.isEmpty(header.getBody()) ? View.GONE : View.VISIBLE;
    }

    public boolean hasMore() {
        // Delegates to the listener, which may start a fetch as a side effect; the listener must
        // be non-null.
        return listener.hasMore();
    }
}
