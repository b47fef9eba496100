/*
 * Concrete binding for the date picker item: it maps four views from the inflated tree and pushes
 * the view model's click handler, price label and arrow icons onto them. A long holds dirty bits.
 * Setting or changing the view model marks bit 1, invalidateAll marks bit 2, and each path calls
 * requestRebind. executeBindings snapshots and clears the bits under the object lock and rebinds
 * when either bit is set. The view model is observed as local field 0, so its whole-object change
 * notifications also lead to a rebind.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.search.events.presentation.DatePickerViewModel;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZIconSupportTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class DatePickerItemBindingImpl extends DatePickerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final ZIconSupportTextView mboundView2;
    /**
     * Bit 1 means the view model changed and bit 2 means a full rebind; it is read and written
     * only inside synchronized(this), so a setter and executeBindings never lose an update between
     * the read and the clear.
     */
    private long mDirtyFlags;

    public DatePickerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the root view, and the private constructor
        // casts slots 0 to 3 to the views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DatePickerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, slot 0 of the observer table, for watching the view model;
        // bindings[3] becomes the public title.
        super(bindingComponent, root, 1,
                (ZTextView) bindings[3]);
        // All bits start set, and invalidateAll at the end of the constructor narrows the word to
        // the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that the layout places on bound views for
        // mapBindings to find.
        this.title.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ZIconSupportTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending bit 1; bit 2 alone still passes the mask
            // 3 check in executeBindings, so no value is skipped.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 857 is the one variable id this layout accepts; any other id returns false so the caller
        // knows nothing was applied.
        if (857 == variableId) {
            setViewModel((DatePickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DatePickerViewModel ViewModel) {
        // Registers the new model as observed field 0 before storing it, so its later
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((DatePickerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(DatePickerViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; any other property id returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        DelayedClickListener viewModelClickHandler;
        String[] viewModelArrowIcons;
        String viewModelPriceLabel;
        viewModelClickHandler = null;
        viewModelArrowIcons = null;
        viewModelPriceLabel = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a setter that runs during this pass re-marks the bits
            // for the next pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        DatePickerViewModel ViewModel = this.mViewModel;
        // Mask 3 covers both bits; for example flags 2 after invalidateAll or 1 after setViewModel
        // both give a non-zero result.
        if (((dirtyFlags & 3L) != 0)) {
            // With a null view model the locals keep their null defaults, so both click listeners
            // are cleared and the icon text is set from nulls.
            if (ViewModel != null) {
                viewModelArrowIcons = ViewModel.getArrowIcons();

                viewModelClickHandler = ViewModel.getClickHandler();
                viewModelPriceLabel = ViewModel.getPriceLabel();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            this.title.setOnClickListener(viewModelClickHandler);
            this.mboundView1.setOnClickListener(viewModelClickHandler);
            // The two null arrays and false are fixed arguments; only the label and the icon array
            // come from the view model.
            ViewBindings.setSupportIconText(this.mboundView2, viewModelPriceLabel, viewModelArrowIcons, (int[]) null, (float[]) null, false);
        }
    }
}
