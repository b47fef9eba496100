/*
 * Item view model for a ZListItemRvData row whose clickability is decided once, in the
 * constructor. Given a callback, the row is clickable and its listener reports the stored
 * position; given null, the listener is null and isClickable returns false. setData notifies every
 * property, while updateData notifies only the data property.
 */
package com.zomato.ui.android.nitro.itemzlistitem;

import android.view.View;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class ZListItemViewModel extends ItemViewModel {

    private int position;
    private ZListItemRvData data;
    private View.OnClickListener clickListener;
    private ItemClickListener clickCallback;
    private boolean clickable;

    @Override
    public void setItem(Object data) {
        setData((ZListItemRvData) data);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ZListItemViewModel(ItemClickListener clickCallback) {

        this.clickCallback = clickCallback;
        if(clickCallback == null) {
            clickListener = null;
            clickable = false;
        } else {
            clickable = true;
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the click happens, so this null check guards the
                    // moment of the click rather than construction.
                    if (ZListItemViewModel.this.clickCallback != null)
                        ZListItemViewModel.this.clickCallback.onItemClick(position);
                }
            };
        }
    }

    public void setData(ZListItemRvData data) {
        this.data = data;
        notifyChange();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public ZListItemRvData getData() {
        return data;
    }

    /**
     * Views bound to other properties are not refreshed by this; use setData when all of them
     * should read again.
     */
    public void updateData(ZListItemRvData data) {
        this.data = data;
        notifyPropertyChanged(BR.data);
    }

    public boolean isClickable() {
        return clickable;
    }
}
