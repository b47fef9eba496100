/*
 * Fills a FlowLayout, which is the layout's root, with tag pills built from a ReviewTagsViewModel.
 * Only whole-model changes are observed. Setting the model or a change to its field 0 sets bit
 * 0x1, and a full invalidate sets 0x2. Either bit makes executeBindings rebuild the tag list and
 * bind it into the layout.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ReviewTagsViewModel;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.molecules.FlowLayout;

import java.util.ArrayList;

public class ItemRestaurantReviewTagsPillsBinding extends ReviewTagsPillBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Pending-change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    static {
        // No includes and no id lookups: the single tagged root is the only mapped view.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemRestaurantReviewTagsPillsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, ItemRestaurantReviewTagsPillsBinding.sIncludes, ItemRestaurantReviewTagsPillsBinding.sViewsWithIds));
    }

    private ItemRestaurantReviewTagsPillsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // One local field slot, used for the view model.
        super(bindingComponent, root, 1, (FlowLayout) bindings[0]);
        this.tagsLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // This layout's view model variable uses id 860, not the 857 used by the other item
        // bindings here.
        if (860 == variableId) {
            this.setViewModel((ReviewTagsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final ReviewTagsViewModel viewModel) {
        // Slot 0 follows the new model; a null model unregisters the old one.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(860);
        super.requestRebind();
    }

    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onViewModelChanged((ReviewTagsViewModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onViewModelChanged(@Nullable final ReviewTagsViewModel viewModel, final int fieldId) {
        // Only fieldId 0 triggers a rebuild; changes reported for any other field return false and
        // redraw nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReviewTagsViewModel viewModel = this.viewModel;
        ArrayList<ReviewTagViewModel> tagsLayoutAdd = null;
        // buildTagViewModels runs on every pass with 0x1 or 0x2 set, so the list is rebuilt rather
        // than patched; a null model leaves it null.
        if ((0x3L & dirtyFlags) != 0x0L && viewModel != null) {
            tagsLayoutAdd = viewModel.buildTagViewModels();
        }
        if ((0x3L & dirtyFlags) != 0x0L) {
            // The list and the review_tag_pill layout id go to ViewBindings.bindItemViews for the
            // FlowLayout.
            ViewBindings.bindItemViews(this.tagsLayout, tagsLayoutAdd, R.layout.review_tag_pill);
        }
    }
}
