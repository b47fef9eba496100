/*
 * Abstract binding for layout_image_selection: it keeps the image view and the cover view model,
 * and its static bind methods attach an already inflated view to a binding of this type.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.cover.viewmodel.ImageSelectionItemViewModel;

public abstract class ImageSelectionBinding extends ViewDataBinding {

    protected ImageSelectionItemViewModel coverViewModel;
    public final AppCompatImageView imageView;
    protected ImageSelectionBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView appCompatImageView) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = appCompatImageView;
    }

    /**
     * Uses the library's default binding component, so callers without a custom component need to
     * pass only the view.
     */
    public static ImageSelectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageSelectionBinding bind(View view, Object component) {
        return (ImageSelectionBinding) bind(component, view, R.layout.layout_image_selection);
    }

    public abstract void setCoverViewModel(ImageSelectionItemViewModel coverVM);
}
