/*
 * Abstract binding for a centred section header, holding a LinearLayout container, a
 * ZRoundedImageView, a title text view and the SearchResultItemViewModel behind them. A subclass
 * applies the model through setViewModel. bindView wraps a view already inflated from
 * layout_section_header_centre_aligned, using DataBindingUtil's default component unless one is
 * passed.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.editorialReview.viewModel.SearchResultItemViewModel;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class SectionHeaderCentreAlignedBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final ZRoundedImageView imageView;
    protected SearchResultItemViewModel mViewModel;
    public final ZTextView titleView;

    protected SectionHeaderCentreAlignedBinding(Object bindingComponent, View view, int localFieldCount, ZRoundedImageView imageView, LinearLayout containerLayout, ZTextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
    }

    public static SectionHeaderCentreAlignedBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionHeaderCentreAlignedBinding bindView(View view, Object component) {
        return (SectionHeaderCentreAlignedBinding) ViewDataBinding.bind(component, view, R.layout.layout_section_header_centre_aligned);
    }

    public abstract void setViewModel(SearchResultItemViewModel searchResultItemViewModel);
}
