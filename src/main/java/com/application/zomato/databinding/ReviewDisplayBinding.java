/*
 * Base binding for the review list screen: it exposes the list, filter pills, search bar,
 * progress, empty-state and bottom bar views as final fields and holds the ReviewListViewModel.
 * The static bind methods attach a binding to an already inflated review_display_fragment view.
 * The concrete class the data binding library registers for that layout fills the fields and
 * implements setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.review.display.viewmodel.ReviewListViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.lib.molecules.VSearchBar;

public abstract class ReviewDisplayBinding extends ViewDataBinding {

    public final NoContentView noContentView;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final ZProgressView progressView;

    public final RecyclerView pillsRecyclerView;

    public final LinearLayout removeAllFiltersContainer;

    public final VSearchBar searchBar;

    public final View shadow;
    public final View bottomBar;
    public final View bottomBarSecondary;

    /**
     * Written by the subclass's setViewModel and read again during its binding pass.
     */
    protected ReviewListViewModel mViewModel;

    /**
     * Only assigns. The subclass passes views in this parameter order, so reordering the
     * parameters means reordering its casts too.
     */
    protected ReviewDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount, NoContentView noContentView, LinearLayout container, RecyclerView recyclerView, ZProgressView progressView, RecyclerView pillsRecyclerView, LinearLayout removeAllFiltersContainer, VSearchBar searchBar, View shadow, View bottomBar, View bottomBarSecondary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noContentView = noContentView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.progressView = progressView;
        this.pillsRecyclerView = pillsRecyclerView;
        this.removeAllFiltersContainer = removeAllFiltersContainer;
        this.searchBar = searchBar;
        this.shadow = shadow;
        this.bottomBar = bottomBar;
        this.bottomBarSecondary = bottomBarSecondary;
    }

    public abstract void setViewModel(ReviewListViewModel viewModel);

    /**
     * Binds a view that is already inflated. The view must be the root of the review display
     * layout.
     */
    public static ReviewDisplayBinding bind(View view) {
        // Uses the app-wide default DataBindingComponent, which is null when none was ever set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewDisplayBinding bind(View view, Object component) {
        // ViewDataBinding.bind looks up the binding class registered for
        // R.layout.review_display_fragment and builds it over the view. The cast holds only if
        // that class extends this one.
        return (ReviewDisplayBinding) bind(component, view, R.layout.review_display_fragment);
    }

}
