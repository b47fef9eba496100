/*
 * Contract between the photo grid fragment and its presenter: the fragment asks it to build
 * adapter items, load more photos and handle taps.
 */
package com.zomato.library.mediakit.photos.photo.fragments;

import android.os.Bundle;

import com.zomato.ui.android.mvp.BasePresenter;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;

interface PhotoPresenter extends BasePresenter {
    void init(Bundle argument);
    void loadMore();
    void onPhotoClick(int position);
    ArrayList<AdapterItem> buildItems(boolean withHeader);
    int getHeaderOffset();
}
