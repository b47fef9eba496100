/*
 * Abstract binding for the restaurant section-header layout. It holds a title button, subtitle and
 * caption texts and a rounded image, plus the RestaurantSectionHeaderViewModel that a subclass's
 * setViewModel stores. Its static bind methods attach to an inflated item_res_section_header view,
 * and this class offers no getter for the model.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.RestaurantSectionHeaderViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class SectionHeaderBinding extends ViewDataBinding {

    public final ZButton titleButton;
    public final ZTextView subtitleText;
    public final ZRoundedImageView imageView;
    public final ZTextView captionText;

    protected RestaurantSectionHeaderViewModel viewModel;

    protected SectionHeaderBinding(Object bindingComponent, View view, int localFieldCount, ZButton titleButton, ZTextView subtitleText, ZRoundedImageView imageView, ZTextView captionText) {
        super(bindingComponent, view, localFieldCount);
        this.titleButton = titleButton;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.captionText = captionText;
    }

    public static SectionHeaderBinding bind(View view) {
        // Delegates to the two-argument overload with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionHeaderBinding bind(View view, Object component) {
        // The layout id tells the library which binding to create for the view, and the result is
        // cast to this type.
        return (SectionHeaderBinding) bind(component, view, R.layout.item_res_section_header);
    }

    public abstract void setViewModel(RestaurantSectionHeaderViewModel sectionHeaderViewModel);
}
