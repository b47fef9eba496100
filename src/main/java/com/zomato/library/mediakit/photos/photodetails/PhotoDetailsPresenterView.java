/*
 * Lists what the photo screen asks of its presenter: lifecycle hooks, lookups of photo data by
 * position, header updates on selection, prefetching of later pages and loading of an earlier one.
 */
package com.zomato.library.mediakit.photos.photodetails;

import com.zomato.ui.android.presenter.LifecyclePresenter;

import java.util.ArrayList;
import java.util.Map;

interface PhotoDetailsPresenterView extends LifecyclePresenter {
    String getCategoryId();
    void onPhotoSelected(int position);
    int getPosition();
    Map<Integer, String> getTagsForPhoto(int position);
    String getPageTitle();

    void prefetchPhotos(int position);

    String getPhotoIdAt(int position);

    int getRestaurantId();

    int getRestaurantIdAt(int position);

    String getResName();

    String getResNameAt(int position);

    ArrayList<String> getPhotoUrls();

    boolean isWithinTotal(int position);

    String getSource();

    void loadPreviousPage();

    String getThumbImage();

    String getLocality();

    boolean isOrderMenu();

    boolean isReady();
}
