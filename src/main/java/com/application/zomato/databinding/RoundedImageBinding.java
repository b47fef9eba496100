/*
 * Abstract binding for a rounded photo tile, holding a FrameLayout container, the RoundedImageView
 * and the RestaurantPhotoViewModel it shows. A subclass applies the model through setViewModel.
 * The bindView factories attach a binding to a view already inflated from layout_rounded_image
 * rather than inflating a new one.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.RestaurantPhotoViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RoundedImageBinding extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final RoundedImageView imageView;
    protected RestaurantPhotoViewModel mViewModel;

    public RestaurantPhotoViewModel getViewModel() {
        return mViewModel;
    }

    protected RoundedImageBinding(Object bindingComponent, View view, int localFieldCount, RoundedImageView imageView, FrameLayout containerLayout) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
    }

    public static RoundedImageBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoundedImageBinding bindView(View view, Object component) {
        return (RoundedImageBinding) ViewDataBinding.bind(component, view, R.layout.layout_rounded_image);
    }

    public abstract void setViewModel(RestaurantPhotoViewModel restaurantPhotoViewModel);
}
