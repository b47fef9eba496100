/*
 * View model for a list cell bound to ZListItemData that turns view clicks into a callback
 * carrying a position. The constructor builds one click listener that reads the callback and
 * position fields when the click happens. Later setCallback or setPosition calls therefore take
 * effect without a new listener. setData and the listener setter notify their bound properties.
 */
package com.zomato.ui.android.nitro.itemzlistitem;

import android.view.View;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public class ZListItemCellViewModel extends BaseViewModel {

    public interface ItemClickCallback {
        void onItemClick(int position);
    }

    private int position;
    private ZListItemData data;
    private View.OnClickListener clickListener;
    private ItemClickCallback callback;

    public ZListItemCellViewModel(ItemClickCallback callback) {
        setCallback(callback);
        setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at click time because setCallback may have set it to null; with a null
                // callback a click does nothing.
                if(ZListItemCellViewModel.this.callback != null) {
                    ZListItemCellViewModel.this.callback.onItemClick(position);
                }
            }
        });
    }

    public ZListItemData getData() {
        return data;
    }

    public void setData(ZListItemData data) {
        this.data = data;
        notifyPropertyChanged(BR.listItemData);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    private void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyPropertyChanged(BR.clickListener);
    }

    /**
     * No notification is sent; set this whenever the cell is bound to a new item so clicks report
     * its position, which starts at 0.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public ItemClickCallback getCallback() {
        return callback;
    }

    public void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }
}
