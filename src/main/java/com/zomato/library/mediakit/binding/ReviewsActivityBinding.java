/*
 * Base holder for the pager, tab layout, progress view, empty-state view and linear container of
 * the activity_reviews layout, plus the view model field that subclasses fill in setViewModel. The
 * static bind methods attach a binding to an already inflated view of that layout. The
 * one-argument form uses DataBindingUtil's default component.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewsDisplayViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;

public abstract class ReviewsActivityBinding extends ViewDataBinding {
    // views
    public final LinearLayout linearContainer;
    public final NoContentView noContent;
    public final ViewPager pager;
    public final ZProgressView progress;
    public final ZIconFontTabLayout tabLayout;
    // variables
    protected ReviewsDisplayViewModel viewModel;

    /**
     * Arguments are positional, in the order pager, noContent, progress, tabLayout,
     * linearContainer, which differs from the field order.
     */
    protected ReviewsActivityBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , ViewPager pager
            , NoContentView noContent
            , ZProgressView progress
            , ZIconFontTabLayout tabLayout
            , LinearLayout linearContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearContainer = linearContainer;
        this.noContent = noContent;
        this.pager = pager;
        this.progress = progress;
        this.tabLayout = tabLayout;
    }
    // variable setters
    public abstract void setViewModel(@Nullable ReviewsDisplayViewModel ViewModel);

    @NonNull
    public static ReviewsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReviewsActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's static bind with R.layout.activity_reviews and casts the
        // result to this type.
        return (ReviewsActivityBinding)bind(bindingComponent, view, R.layout.activity_reviews);
    }

}
