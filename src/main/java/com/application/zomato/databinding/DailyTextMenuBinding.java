/*
 * Binds the daily menu layout's root, a no-content view and a list to a DailyMenuItemViewModel.
 * Setting the view model, or a change notification from it, sets bits in mDirtyFlags and asks for
 * a rebind. executeBindings later takes a snapshot of those bits, clears them, and updates only
 * the views that depend on them. Bit 1 marks a new or wholly changed view model, bit 2 marks
 * property id 649, and bit 4 marks a full invalidation.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.activities.dailytextmenu.DailyMenuItemViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class DailyTextMenuBinding extends DailyTextMenuBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final NoContentView mboundView1;
    /**
     * Starts with every bit set, so the first executeBindings treats every view as stale.
     */
    private long mDirtyFlags = -1L;

    public DailyTextMenuBinding(DataBindingComponent bindingComponent, View root) {

        // Three view slots are collected from the root: 0 is the root layout, 1 the no-content
        // view and 2 the list. No ids or included layouts are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root
                , 3, sIncludes, sViewsWithIds));
    }

    private DailyTextMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[2]);
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags the library used to find these views during mapBindings.
        mboundView0.setTag(null);
        mboundView1 = (NoContentView) bindings[1];
        mboundView1.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough because both masks tested in executeBindings, 7 and 5, include
            // it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 857 is the view model variable; any other id is reported back as not handled.
        if (857 == variableId) {
            setViewModel((DailyMenuItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DailyMenuItemViewModel ViewModel) {
        // Watches the view model as local field 0, so its property changes arrive through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((DailyMenuItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(DailyMenuItemViewModel ViewModel, int fieldId) {
        // Field id 0 is a change of all properties and marks the whole view model stale, while 649
        // sets only bit 2. Returning false for other ids means no rebind is requested for them.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 649) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means flags set by another thread after this
            // point start a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DailyMenuItemViewModel viewModel = mViewModel;
        boolean viewModelIsLoading = false;
        int recyclerVisibility = 0;
        int noContentVisibility = 0;

        if ((dirtyFlags & 7) != 0) {

            // With no view model, isLoading is never read and the state counts as not loading, so
            // the list is shown and the no-content view hidden.
            if (viewModel != null) {
                // read viewModel.loading
                viewModelIsLoading = viewModel.isLoading();
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelIsLoading) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelIsLoading) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }

            // the no-content view shows while loading, the list otherwise
            noContentVisibility = viewModelIsLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            recyclerVisibility = viewModelIsLoading ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example: if only property 649 fires, the flags are 2. Since 2 & 7 is non-zero, both
        // visibilities refresh; since 2 & 5 is zero, the list is not re-attached.
        if ((dirtyFlags & 7) != 0) {
            this.mboundView1.setVisibility(noContentVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        // The list is re-attached only for a new view model or a full invalidation.
        if ((dirtyFlags & 5) != 0) {
            ViewBindings.attachToRecyclerView(this.recyclerView, viewModel);
        }
    }
}
