/*
 * Binds a KeyValueVM to a constraint layout with five guidelines and two text views. It pushes the
 * model's margins, a guideline percentage, the background color and two text data items into those
 * views. setViewModel registers the model for change callbacks and sets bit 0, onFieldChange sets
 * the same bit when the model reports field id 0, and invalidateAll sets bit 1. Each of these only
 * schedules a rebind. executeBindings later takes and clears the flags under the lock and applies
 * every value in one pass. A null view model binds zeros, a zero percent and null data.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.KeyValueVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.data.text.ZTextData;

public class KeyValueBinding extends KeyValueBindingBase {

    // views
    private final ZTextView titleText;
    private final ZTextView valueText;

    private final ConstraintLayout rootLayout;
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds = null;

    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    public KeyValueBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers the layout's 8 views into an array indexed 0 to 7, which the private
        // constructor casts into the guideline, root and text fields; index 0 is the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private KeyValueBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the count of observed local fields: slot 0, which updateRegistration uses for
        // the view model.
        super(bindingComponent, view, 1
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (Guideline) bindings[3]);
        // Clearing the tags removes the markers mapBindings used to locate each view, so they do
        // not stay on the views after binding.
        this.topGuideline.setTag(null);
        this.bottomGuideline.setTag(null);
        this.leftGuideline.setTag(null);
        this.rightGuideline.setTag(null);
        this.centerGuideline.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (ZTextView) bindings[6];
        this.titleText.setTag(null);
        this.valueText = (ZTextView) bindings[7];
        this.valueText.setTag(null);

        setRootTag(view);
        // Sets bit 1 so the first executeBindings applies every value, even if no view model is
        // ever set.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR: bit 0 can be dropped because a full rebind already
            // does everything bit 0 would.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // finishes.
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only this variable id is handled; returning false tells the caller the value does not
        // belong to this layout.
        if (857 == variableId) {
            setViewModel((KeyValueVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(KeyValueVM viewModel) {
        // Registers a listener on the new model in slot 0, replacing any earlier registration, so
        // later notifications from the model reach onFieldChange.
        updateRegistration(0, viewModel);
        this.keyValueViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id returns false and requests nothing.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((KeyValueVM) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(KeyValueVM ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty; returning true lets the base class schedule a
        // rebind, and other property ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: a change flagged while the views are being
            // written sets the flags again and is applied in the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        float percent = 0.0F;
        int bottomOffset = 0;

        ZTextData keyText = null;
        int castOffset = 0;
        ZTextData valueText = null;
        int valueOffset = 0;
        int topOffset = 0;
        int centerOffset = 0;
        ColorData bgColor = null;
        // Both bits lead to the same work. Example: construction sets 0x2 and setViewModel ORs in
        // 0x1, so the snapshot is 3, 3 & 3 is nonzero, and every getter is read once.
        if ((dirtyFlags & 3) != 0) {

            KeyValueVM viewModel = this.keyValueViewModel;
            if (viewModel != null) {
                percent = viewModel.getConstraintPercentage2();
                bottomOffset = viewModel.getResolvedBottomMargin();
                keyText = viewModel.getKeyTextData2();
                castOffset = viewModel.getResolvedStartMargin();
                valueText = viewModel.getValueTextData2();
                valueOffset = viewModel.getResolvedEndMargin();
                topOffset = viewModel.getResolvedTopMargin();
                bgColor = viewModel.getBackgroundColor();
                // The center guideline reuses the top margin, so in this binding the two values
                // are equal.
                centerOffset = topOffset;
            }
        }
        // The writes sit under the same test as the reads, so a null model still overwrites every
        // view with the defaults declared above.
        if ((dirtyFlags & 3) != 0) {

            ViewBindings.setGuidelineEndOffset(this.topGuideline, bottomOffset);

            ViewBindings.setGuidelinePercent(this.bottomGuideline, percent);

            ViewBindings.setGuidelineEndOffset(this.leftGuideline, valueOffset);

            ViewBindings.setGuidelineBeginOffset(this.rightGuideline, castOffset);

            ViewBindings.setGuidelineBeginOffset(this.centerGuideline, centerOffset);

            ViewBindings.setBackgroundColorData(rootLayout, bgColor);

            ViewBindings.setTextData(this.titleText, keyText);

            ViewBindings.setTextData(this.valueText, valueText);
        }
    }
}
