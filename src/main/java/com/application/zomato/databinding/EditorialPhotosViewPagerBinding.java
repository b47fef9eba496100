/*
 * Declares the typed handle for the editorial photos pager layout: two icon views, a page
 * indicator and a pager whose swiping can be switched off. It also holds the view model that a
 * concrete subclass stores through setViewModel. The static bind methods attach to a view already
 * inflated from that layout and do not inflate one.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialPhotosViewModel;
import com.library.zomato.ordering.login.ViewPagerIndicator;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

public abstract class EditorialPhotosViewPagerBinding extends ViewDataBinding {

    public final IconFont iconFont;
    public final IconFont iconFontAlt;
    public final ViewPagerIndicator pagerIndicator;
    public final NoSwipeViewPager viewPager;
    /**
     * Holds the last view model passed to setViewModel, or null before any is set.
     */
    protected EditorialPhotosViewModel mViewModel;

    protected EditorialPhotosViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, IconFont iconFont,
            IconFont iconFontAlt, ViewPagerIndicator pagerIndicator, NoSwipeViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconFont = iconFont;
        this.iconFontAlt = iconFontAlt;
        this.pagerIndicator = pagerIndicator;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(EditorialPhotosViewModel viewModel);

    /**
     * Uses the library's default binding component and otherwise behaves exactly like
     * bindWithComponent.
     */
    public static EditorialPhotosViewPagerBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditorialPhotosViewPagerBinding bindWithComponent(View view, Object bindingComponent) {
        // Looks up the binding for layout editorial_photos_view_pager, so the view passed in must
        // come from that layout.
        return (EditorialPhotosViewPagerBinding) bind(bindingComponent, view, R.layout.editorial_photos_view_pager);
    }
}
