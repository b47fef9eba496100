/*
 * Binds the events search screen to an EventsActivity and forwards the activity's
 * DatePickerViewModel into an included date picker layout. It watches two objects: local field 1
 * is the activity, and local field 0 is whichever date picker view model the activity returns,
 * re-registered on each pass that reads it. Dirty bits are 1 for a date picker change, 2 for a new
 * or wholly changed activity, 4 for property 463 and 8 for a full invalidation. Invalidation, the
 * pending-binding check, the lifecycle owner and execution are all forwarded to the included
 * binding, so it stays in step with this one.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.search.events.presentation.DatePickerViewModel;
import com.application.zomato.search.events.presentation.EventsActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.sticky.StickyHeadContainer;

public class SearchEventsBinding extends SearchEventsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight view slots in all. Slot 2, the sticky header container, includes
        // layout_date_picker_item, and that layout's binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[]{"layout_date_picker_item"},
                new int[]{4},
                new int[]{R.layout.layout_date_picker_item});
        sViewsWithIds = new SparseIntArray();
        // Views found only by id fill slots 5, 6 and 7.
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.location_container, 7);
    }

    private final CoordinatorLayout rootLayout;
    private final DatePickerItemBinding datePickerItem;
    private final NitroOverlay overlay;
    private long mDirtyFlags = -1L;

    public SearchEventsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchEventsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 5, 6, 7, 1 and 2 as the app bar, toolbar, location container, list and
        // header container; slot 0 is the root and slot 3 the overlay.
        super(bindingComponent, root, 2, (AppBarLayout) bindings[5], (Toolbar) bindings[6],
                (FrameLayout) bindings[7], (RecyclerView) bindings[1], (StickyHeadContainer) bindings[2]);
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        datePickerItem = (DatePickerItemBinding) bindings[4];
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(datePickerItem);
        overlay = (NitroOverlay) bindings[3];
        overlay.setTag(null);
        recyclerView.setTag(null);
        headerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the date
        // picker.
        datePickerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (datePickerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((EventsActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EventsActivity ViewModel) {
        // The activity is watched as local field 1, because field 0 is used for the date picker
        // view model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        datePickerItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDatePickerViewModel((DatePickerViewModel) object, fieldId);
            case 1:
                return onChangeViewModel((EventsActivity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDatePickerViewModel(DatePickerViewModel DatePickerViewModel, int fieldId) {

        // Only field id 0, a change of all properties, marks the date picker stale; its individual
        // property changes are ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(EventsActivity ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 463) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventsActivity viewModel = mViewModel;
        DatePickerViewModel viewModelDatePickerViewModel = null;
        NitroOverlayData viewModelOverlayData = null;

        if ((dirtyFlags & 15) != 0) {

            // Mask 11 = 8 + 2 + 1, so the date picker view model is reread on full invalidation,
            // on a new activity, or on a change in the previous date picker view model. Its value
            // comes from getItemTracker().
            if (((dirtyFlags & 11) != 0)) {

                if (viewModel != null) {
                    // read viewModel.datePickerViewModel
                    viewModelDatePickerViewModel = viewModel.getItemTracker();
                }
                // Moves the listener to the date picker view model just read and drops the one on
                // the previous object. A null value leaves nothing watched in this slot.
                updateRegistration(0, viewModelDatePickerViewModel);
            }

            // Mask 14 = 8 + 4 + 2 ties the overlay data to property 463.
            if (((dirtyFlags & 14) != 0)) {

                if (viewModel != null) {
                    // read viewModel.overlayData
                    viewModelOverlayData = viewModel.getOverlayData();
                }
            }
        }
        if ((dirtyFlags & 11) != 0) {
            this.datePickerItem.setViewModel(viewModelDatePickerViewModel);
        }
        if ((dirtyFlags & 14) != 0) {
            // Example: when property 463 fires, the flags are 4. Since 4 & 11 and 4 & 10 are both
            // zero, only the overlay is rebound.
            NitroOverlay.bindItem(this.overlay, viewModelOverlayData);
        }
        // Mask 10 = 8 + 2, so the list is re-attached only for a new activity or a full
        // invalidation.
        if ((dirtyFlags & 10) != 0) {
            ViewBindings.attachToRecyclerView(this.recyclerView, viewModel);
        }
        // Runs the included binding's pending work after its view model was set above, so both
        // layouts update in the same pass.
        executeBindingsOn(datePickerItem);
    }
}
