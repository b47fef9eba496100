/*
 * Exposes a text item to data binding: setItem and updateItem store the item and call notifyChange
 * so bound views re-read the getters, and each getter falls back to a fixed value while no item is
 * set.
 */
package com.zomato.ui.android.nitro.textViewNew;

import android.text.TextUtils;
import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class TextViewModel<T extends TextData2> extends ItemViewModel<T> implements TextViewModel2<T> {

    protected T item;

    public TextViewModel() {
    }

    @Override
    public void setItem(T item) {
        updateItem(item);
    }

    public void updateItem(T item) {
        this.item = item;
        notifyChange();
    }

    @Override
    public String getText() {
        if (item == null) {
            return "";
        }
        return item.getSubtitle();
    }

    /**
     * Returns a visibility constant, not a colour: View.GONE when there is no item or its title is
     * null or empty, otherwise View.VISIBLE.
     */
    @Override
    public int getTextColor() {
        if (item == null || TextUtils.isEmpty(item.getTitle())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    @Override
    public String getContentDescription() {
        if (item == null) {
            return "";
        }
        return item.getTitle();
    }
}
