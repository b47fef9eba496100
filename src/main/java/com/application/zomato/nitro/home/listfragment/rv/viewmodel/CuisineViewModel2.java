/*
 * Presents a CuisineData to a data-bound layout. setItem or bindData stores the item, sets the
 * hasSubtitle flag and refreshes all bindings, and the getters then work out text and visibility
 * from the stored item. A failed image load clears the flag and refreshes two properties. Clicks
 * go to the optional listener.
 */
package com.application.zomato.nitro.home.listfragment.rv.viewmodel;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.nitro.home.listfragment.rv.data.CuisineData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.zimageloader.ZImageLoader;

public class CuisineViewModel2 extends ItemViewModel {

    private CuisineData cuisineData;
    private OnCuisineClickListener listener;
    /**
     * Drives icon and divider visibility. It is set from the image URL in bindData and cleared
     * when the image fails to load.
     */
    private boolean hasSubtitle = false;

    @Override
    public void setItem(Object item) {
        // Casts without a check, so an item that is not a CuisineData throws ClassCastException.
        bindData((CuisineData) item);
    }

    public interface OnCuisineClickListener {
        void onCuisineClick(String actionUrl, String deeplink, String title);
    }

    public CuisineViewModel2(OnCuisineClickListener listener) {
        this.listener = listener;
    }

    public void bindData(CuisineData data) {
        this.cuisineData = data;
        // True only when the image URL is non-empty. For example, imageUrl "" gives false, so the
        // icon shows and the divider is gone.
        hasSubtitle = !TextUtils.isEmpty(data.getImageUrl());
        notifyChange();
    }

    public CharSequence getTitle() {
        return cuisineData.getTitle();
    }

    public CharSequence getSubtitle() {
        return cuisineData.getSubtitle();
    }

    public int getSubtitleVisibility() {
        return TextUtils.isEmpty(cuisineData.getSubtitle()) ? View.GONE : View.VISIBLE;
    }

    public int getImageVisibility() {
        return TextUtils.isEmpty(cuisineData.getActionUrl()) ? View.GONE : View.VISIBLE;
    }

    public int getIconVisibility() {
        return hasSubtitle ? View.INVISIBLE : View.VISIBLE;
    }

    public int getDividerVisibility() {
        return hasSubtitle ? View.VISIBLE : View.GONE;
    }

    public ZImageLoader.LoadingListener getImageLoadingListener() {
        // Each call makes a fresh listener tied to this view model, so a late failure changes
        // whichever item is bound at that moment.
        return new ZImageLoader.LoadingListener() {
            @Override
            public void onLoadingFailed(View view) {
                hasSubtitle = false;
                // refresh the bindings that depend on whether the image loaded
                notifyPropertyChanged(805);
                notifyPropertyChanged(797);
            }

            @Override
            public void onLoadingStarted(View view) {

            }

            @Override
            public void onLoadingComplete(View view, Bitmap bitmap) {

            }
        };
    }

    public String getImageUrl() {
        return cuisineData.getImageUrl();
    }

    public int getDisplayOrder() {
        return cuisineData.getDisplayOrder();
    }

    public void onItemClick() {
        if (listener != null) {
            // A null title is sent to the listener as ""; with no listener set, the click does
            // nothing.
            listener.onCuisineClick(cuisineData.getActionUrl(),
                    cuisineData.getDeeplink(), cuisineData.getTitle() == null ? "" : cuisineData
                            .getTitle().toString());
        }
    }

    public int getLayoutType() {
        return 5;
    }
}
