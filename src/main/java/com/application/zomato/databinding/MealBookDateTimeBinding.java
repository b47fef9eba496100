/*
 * Binds a MealBookDateTimeVM onto a clickable constraint-layout tile with four guidelines and two
 * text views. It applies spacing offsets, corner radius and clipping, the selected state, a state
 * background, the click listener, two texts with one shared text color, and the visibility of one
 * text. The guidelines, subtitleText and the viewModel field come from MealHorPickerBinding; this
 * class adds the root layout and titleText. setViewModel and whole-object change callbacks set bit
 * 0, and invalidateAll sets bit 1. executeBindings consumes both bits in a single pass on the
 * scheduled rebind.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.infinity.booking.viewmodels.MealBookDateTimeVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

public class MealBookDateTimeBinding extends MealHorPickerBinding {

    // views
    private final ConstraintLayout rootLayout;
    private final ZTextView titleText;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    public MealBookDateTimeBinding(DataBindingComponent bindingComponent, View view) {
        // 7 views are mapped at indices 0 to 6. The constructor casts 1 to 4 into guidelines, 5
        // into the inherited text view, 6 into titleText and 0 into the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    // hold the views
    private MealBookDateTimeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed slot, slot 0, is reserved for the view model. The guideline arguments
        // follow the base order top, bottom, start, end, so indices 4, 2, 1 and 3 fill them in
        // that order.
        super(bindingComponent, view, 1
                , (Guideline) bindings[4]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (Guideline) bindings[3]
                , (ZTextView) bindings[5]);

        this.topGuideline.setTag(null);
        this.bottomGuideline.setTag(null);
        this.startGuideline.setTag(null);
        this.endGuideline.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (ZTextView) bindings[6];
        this.titleText.setTag(null);
        // subtitleText is assigned by the base constructor, so its tag can only be cleared here,
        // after super returns.
        this.subtitleText.setTag(null);

        setRootTag(view);
        // The initial full-rebind flag makes sure the first pass runs even if setViewModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Any other variable id is refused with false.
        if (857 == variableId) {
            setViewModel((MealBookDateTimeVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MealBookDateTimeVM viewModel) {
        // Registering slot 0 is what routes later model notifications into onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((MealBookDateTimeVM) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(MealBookDateTimeVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the whole model dirty; other ids return false and cause no rebind.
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
            // Taken and cleared under the lock, so flags set while binding survive to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String subtitle = null;
        int radius = 0;
        int textColor = 0;
        boolean selected = false;
        int viewRadius = 0;
        int subtitleVisibility = 0;
        Drawable bgData = null;
        int bottomOffset = 0;
        int topOffset = 0;
        String title = null;
        View.OnClickListener clickListener = null;

        // Either bit triggers a full read. With a null model the defaults are written: null texts,
        // zero color and sizes, not selected and a null listener. That clears whatever a previous
        // item left on the views.
        if ((dirtyFlags & 3) != 0) {

            MealBookDateTimeVM viewModel = this.viewModel;
            if (viewModel != null) {
                subtitle = viewModel.getTitleText();
                radius = viewModel.getCornerRadius();
                textColor = viewModel.getStateTextColor();
                selected = viewModel.isSelected();
                viewRadius = viewModel.getPickerWidth();
                subtitleVisibility = viewModel.getTitleVisibility();
                bgData = viewModel.getStateBackground();
                bottomOffset = viewModel.getSpacingBase();
                topOffset = viewModel.getInnerSpacingBase();
                title = viewModel.getSubTitleText();
                clickListener = viewModel.getClickListener();

            }
        }
        if ((dirtyFlags & 3) != 0) {

            // topOffset sets the top guideline from the end and the end guideline from the start;
            // bottomOffset sets the bottom guideline from the end and the start guideline from the
            // start.
            ViewBindings.setGuidelineEndOffset(this.topGuideline, topOffset);

            ViewBindings.setGuidelineEndOffset(this.bottomGuideline, bottomOffset);

            ViewBindings.setGuidelineBeginOffset(this.startGuideline, bottomOffset);

            ViewBindings.setGuidelineBeginOffset(this.endGuideline, topOffset);
            ViewBindings.setViewRadius(this.rootLayout, viewRadius);
            ViewBindings.setViewSelected(this.rootLayout, selected);
            ViewBindingAdapter.setBackground(rootLayout, bgData);
            // A null listener removes any earlier click handler from the root.
            this.rootLayout.setOnClickListener(clickListener);
            ViewBindings.setRoundedClip(rootLayout, radius);
            TextViewBindingAdapter.setText(this.titleText, title);
            // Both text views use the same state text color.
            this.titleText.setTextColor(textColor);
            TextViewBindingAdapter.setText(subtitleText, subtitle);
            this.subtitleText.setTextColor(textColor);
            // Only subtitleText's visibility comes from the model; titleText keeps the visibility
            // the layout gives it.
            this.subtitleText.setVisibility(subtitleVisibility);
        }
    }
}
