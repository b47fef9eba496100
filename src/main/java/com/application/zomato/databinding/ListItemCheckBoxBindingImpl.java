/*
 * Writes an InfinityCheckBoxVM into list_item_check_box: checked state, label text, four guideline
 * margins, and a click listener on the ConstraintLayout root. Bit 0x1 marks a set or changed view
 * model and 0x2 a full rebind. Either bit makes executeBindings read every getter and update every
 * view together. The view model arrives through setViewModel or through setVariable with id 857.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.rating.viewmodels.InfinityCheckBoxVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZCheckBox;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTextData;

public class ListItemCheckBoxBindingImpl
extends ListItemCheckBoxBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ZTextView mboundView1;
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full rebind. The initial -1 is replaced
     * by the constructor's invalidateAll.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemCheckBoxBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ListItemCheckBoxBindingImpl.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ListItemCheckBoxBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots: 0 root, 1 start, 2 end, 3 top and 4 bottom guideline, 5 check box, 6 label. The 1
        // is the single observable slot, for the view model.
        super(bindingComponent, view, 1, (ZCheckBox)bindings[5], (Guideline)bindings[4], (Guideline)bindings[2], (Guideline)bindings[1], (Guideline)bindings[3]);
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
        this.bottomGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ZTextView)bindings[6];
        this.mboundView1.setTag(null);
        this.startGuideline.setTag(null);
        this.topGuideline.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change reported during the pass schedules a new
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InfinityCheckBoxVM viewModel = this.mViewModel;
        View.OnClickListener onClickListener = null;
        boolean checked = false;
        long viewModelFlags = dirtyFlags & 3L;
        int endOffset;
        int topOffset;
        ZTextData textData;
        int startOffset;
        int bottomOffset;
        // With no view model the box is unchecked, all margins are 0, and the label data and click
        // listener are null.
        if (viewModelFlags != 0L && viewModel != null) {
            textData = viewModel.getTextData();
            bottomOffset = viewModel.getMarginBottom();
            onClickListener = viewModel.getClickListener();
            startOffset = viewModel.getMarginStart();
            endOffset = viewModel.getMarginEnd();
            checked = viewModel.isChecked();
            topOffset = viewModel.getMarginTop();
        } else {
            textData = null;
            bottomOffset = 0;
            endOffset = 0;
            startOffset = 0;
            topOffset = 0;
        }
        if (viewModelFlags != 0L) {
            // The click listener sits on the root, not on the box, so the checked state shown here
            // comes only from isChecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            // Bottom and end guidelines are measured from the far edge, start and top from the
            // near edge.
            ViewBindings.setGuidelineEndOffset(this.bottomGuideline, bottomOffset);
            ViewBindings.setGuidelineEndOffset(this.endGuideline, endOffset);
            ViewBindings.setGuidelineBeginOffset(this.startGuideline, startOffset);
            ViewBindings.setGuidelineBeginOffset(this.topGuideline, topOffset);
            this.mboundView0.setOnClickListener(onClickListener);
            ViewBindings.setTextData(this.mboundView1, textData);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            if (dirtyFlags == 0L) return false;
            return true;
        }
    }

    /**
     * Sets only the full-rebind bit; with the 0x3 mask, either bit redoes the whole layout.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeViewModel((InfinityCheckBoxVM)object, fieldId);
    }

    private boolean onChangeViewModel(InfinityCheckBoxVM infinityCheckBoxVM, int fieldId) {
        // Only field id 0 marks the view model dirty; other property ids return false and cause no
        // rebind.
        if (fieldId != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the view model untouched.
        if (857 != variableId) return false;
        this.setViewModel((InfinityCheckBoxVM)variable);
        return true;
    }

    @Override
    public void setViewModel(InfinityCheckBoxVM infinityCheckBoxVM) {
        // Registering on slot 0 first routes the view model's later notifications to
        // onChangeViewModel.
        this.updateRegistration(0, infinityCheckBoxVM);
        this.mViewModel = infinityCheckBoxVM;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(857);
        super.requestRebind();
    }
}
