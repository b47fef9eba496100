/*
 * Adds a callback to the base view contract that fires after an earlier page of photos has loaded.
 */
package com.zomato.library.mediakit.photos.photodetails;

import com.zomato.ui.android.mvvm.base.BasePresenter;

interface PhotoDetailsListener extends BasePresenter.ViewContract {
    void onPreviousPageLoaded();
}
