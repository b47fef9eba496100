/*
 * Backs one photo row. The holder's setItem stores the row data and notifies the bindings, and the
 * getters return null and 0 until data arrives. Taps on a photo go back to the listener as
 * updateItem, carrying the photo's position and the whole row.
 */
package com.application.zomato.user.expertDetail.viewmodel;

import android.view.View;

import com.application.zomato.user.expertDetail.model.ZPhotoRowData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.UniversalRvDataListener;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.List;

public class PhotoRowViewModel extends ItemViewModel<ZPhotoRowData> {

    ZPhotoRowData rowData;

    /**
     * A null callback makes taps do nothing; with ExpertDetailViewModel as the listener, the
     * tapped position becomes the gallery's start index.
     */
    PositionClickListener clickHandler = new PositionClickListener() {
        @Override
        public void onItemClick(int position, View item) {
            if (callback == null) {
                return;
            }

            callback.updateItem(position, rowData);
        }
    };

    UniversalRvDataListener callback;

    public PhotoRowViewModel(UniversalRvDataListener callback) {
        this.callback= callback;
    }

    /**
     * notifyChange makes the bound views read the new photos and count again.
     */
    public void setRowData(ZPhotoRowData rowData) {
        this.rowData = rowData;
        notifyChange();
    }

    public List<ZPhotoDetails> getPhotoDetails() {

        if (rowData == null) {
            return null;
        }

        return rowData.photoDetails;
    }

    public int getPhotoCount() {
        if (rowData == null) {
            return 0;
        }

        return rowData.photoCount;
    }

    public PositionClickListener getClickHandler() {
        return clickHandler;
    }

    @Override
    public void setItem(ZPhotoRowData data) {
        setRowData((ZPhotoRowData) data);
    }
}
