/*
 * Declares the overlay container and video recycler container of the location videos layout, plus
 * a RecyclerViewCallbacks model slot, which FragmentVideoRecyclerViewBinding fills and binds.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LocationVideosBinding extends ViewDataBinding  {

    public final android.widget.FrameLayout overlayContainer;
    public final com.zomato.ui.android.video.toro.widget.Container rvContainer;
    protected com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks mViewModel;
    // Constructor
    protected LocationVideosBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout overlayContainer, com.zomato.ui.android.video.toro.widget.Container rvContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.overlayContainer = overlayContainer;
        this.rvContainer = rvContainer;
    }

    /**
     * FragmentVideoRecyclerViewBinding implements this by observing the model as local field 0 and
     * scheduling a rebind.
     */
    public abstract void setViewModel(com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks viewModel);

}
