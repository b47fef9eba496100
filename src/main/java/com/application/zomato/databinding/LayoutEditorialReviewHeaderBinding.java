/*
 * Binds the header's three views to an EditorialReviewHeaderViewModel watched in observable slot
 * 0. Setting a model, or any notice from it, marks the binding dirty and requests a rebind.
 * executeBindings then rewrites visibility, title and subtitle in one pass, without checking which
 * bit was set. With no model, the header is hidden and both texts are cleared.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewHeaderViewModel;

/**
 * Binding of layout_editorial_review_header, the editorial page's sticky header (included by
 * activity_editorial_review): the restaurant's title and subtitle, shown while the header has a
 * restaurant; a tap on it goes to the view model.
 */
public class LayoutEditorialReviewHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final View headerRoot;
    public final TextView restaurantTitle;
    public final TextView restaurantSubtitle;
    protected EditorialReviewHeaderViewModel mViewModel;
    /**
     * Bits: 1 means the model was set or changed, 2 means a full invalidate. executeBindings only
     * clears them and does not test them.
     */
    private long mDirtyFlags = -1;

    public LayoutEditorialReviewHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: root, title and subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutEditorialReviewHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.headerRoot = (View) bindings[0];
        this.headerRoot.setTag(null);
        this.restaurantTitle = (TextView) bindings[1];
        this.restaurantTitle.setTag(null);
        this.restaurantSubtitle = (TextView) bindings[2];
        this.restaurantSubtitle.setTag(null);
        setRootTag(root);
        // Attached once in the constructor. It reads mViewModel on each tap, so it follows later
        // setViewModel calls and ignores taps while no model is set.
        this.headerRoot.setOnClickListener(v -> {
            EditorialReviewHeaderViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onHeaderClick();
            }
        });
        invalidateAll();
    }

    public void setViewModel(EditorialReviewHeaderViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        super.requestRebind();
    }

    public EditorialReviewHeaderViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Matches on the value's type rather than on variableId. A null fails instanceof, so it
        // returns false and leaves the current model in place, while setViewModel(null) removes
        // it.
        if (variable instanceof EditorialReviewHeaderViewModel) {
            setViewModel((EditorialReviewHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared before reading, so a notice arriving during the pass sets them
        // again and schedules another rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        EditorialReviewHeaderViewModel viewModel = mViewModel;
        String title = viewModel == null ? null : viewModel.getRestaurantTitle();
        String subtitle = viewModel == null ? null : viewModel.getRestaurantSubtitle();
        // The model supplies the visibility constant directly. Without a model, GONE hides the
        // whole header, including its click target.
        int visibility = viewModel == null ? View.GONE : viewModel.getRestaurantVisibility();
        this.headerRoot.setVisibility(visibility);
        this.restaurantTitle.setText(title);
        this.restaurantSubtitle.setText(subtitle);
    }
}
