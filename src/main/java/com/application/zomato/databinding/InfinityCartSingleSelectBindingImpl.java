/*
 * Binds an InfinityCartSingleSelectVM to a single-select cart row. It sets four guideline offsets,
 * the root's click listener and background, the radio button's checked state, and the text, color
 * and visibility of three text views. The constructor resolves the views and then calls
 * invalidateAll. setViewModel and view-model change notifications set bit 0x1 of mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears the flags under the object lock,
 * reads each getter once and writes every view, because both flag bits lead to the same full
 * write.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZRadioButton;
import com.zomato.ui.lib.atom.ZTextView;

public class InfinityCartSingleSelectBindingImpl extends InfinityCartSingleSelectBinding {

    /**
     * Both tables are null, so mapBindings finds views only through their binding tags, with no
     * included layouts and no id-to-slot table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * These two views are kept private here rather than passed to the superclass constructor, so
     * only this class can reach them.
     */
    private final ConstraintLayout cartRoot;
    private final ZTextView titleText3;

    public InfinityCartSingleSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns a 9-slot array: slot 0 is the root
        // ConstraintLayout and slots 1 to 8 are the tagged children cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InfinityCartSingleSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and slot 0 is later used by
        // updateRegistration for the view model. Array indices pick the superclass field for each
        // view, for example bindings[8] becomes radioButton and bindings[5] becomes subtitleText.
        super(bindingComponent, root, 1
            , (Guideline) bindings[4]
            , (Guideline) bindings[2]
            , (Guideline) bindings[1]
            , (Guideline) bindings[3]
            , (ZRadioButton) bindings[8]
            , (ZTextView) bindings[6]
            , (ZTextView) bindings[5]
            );
        // The tags only served to locate the views during mapBindings and are reset once each view
        // is captured.
        this.guidelineTop.setTag(null);
        this.guidelineBottom.setTag(null);
        this.guidelineStart.setTag(null);
        this.guidelineEnd.setTag(null);
        this.cartRoot = (ConstraintLayout) bindings[0];
        this.cartRoot.setTag(null);
        this.titleText3 = (ZTextView) bindings[7];
        this.titleText3.setTag(null);
        this.radioButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll must come last so the
        // first executeBindings runs only after every view field is assigned.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The -1 from this initializer is set after the superclass constructor returns, and the
     * invalidateAll call in the constructor then replaces it with 0x2, so a new binding always
     * reports pending bindings.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x2 rather than OR-ing it is enough because either bit triggers the
                // same full write in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 857 is accepted and cast to the view-model type; any other id returns
        // false, telling the caller this binding has no such variable.
        if (857 == variableId) {
            setViewModel((com.application.zomato.infinity.misc.viewmodels.InfinityCartSingleSelectVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.infinity.misc.viewmodels.InfinityCartSingleSelectVM viewModel) {
        // updateRegistration moves the change listener in local slot 0 from the previous view
        // model to this one; passing null only removes the old listener.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding itself are told that variable 857 changed, and a rebind is
        // scheduled afterwards.
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.application.zomato.infinity.misc.viewmodels.InfinityCartSingleSelectVM) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.application.zomato.infinity.misc.viewmodels.InfinityCartSingleSelectVM ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; any other property id returns false and
        // causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a flag set by another thread after this
            // point survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null view model produces: texts become null, the radio button
        // is unchecked, visibilities are 0 (View.VISIBLE) and text colors are 0, which is fully
        // transparent.
        java.lang.String viewModelTertiaryText = null;
        boolean viewModelIsSelected = false;
        java.lang.String viewModelSecondaryText = null;
        int viewModelPriceColor = 0;
        int viewModelStartPaddingPx = 0;
        java.lang.String viewModelPrimaryText = null;
        com.zomato.ui.lib.data.ColorData viewModelBackgroundColor = null;
        int viewModelEndPaddingPx = 0;
        android.view.View.OnClickListener viewModelCreateClickListener = null;
        int viewModelSubtitleColor = 0;
        int viewModelTertiaryVisibility = 0;
        int viewModelTitleColor = 0;
        com.application.zomato.infinity.misc.viewmodels.InfinityCartSingleSelectVM viewModel = this.viewModel;

        int viewModelSecondaryVisibility = 0;

        // The mask 0x3 matches either bit. After setViewModel, dirty is 0x1 and 0x1 & 0x3 = 1.
        // After invalidateAll, dirty is 0x2 and 0x2 & 0x3 = 2. Both values lead to the reads
        // below.
        if ((dirtyFlags & 0x3L) != 0) {



                // createClickListener is called, not just read, on every rebind, so the root gets
                // a fresh listener each pass.
                if (viewModel != null) {
                    // read viewModel.tertiaryText
                    viewModelTertiaryText = viewModel.getTertiaryText();
                    // read viewModel.selected
                    viewModelIsSelected = viewModel.isSelected();
                    // read viewModel.priceColor
                    viewModelPriceColor = viewModel.getPriceColor();
                    // read viewModel.startPaddingPx
                    viewModelStartPaddingPx = viewModel.getStartPaddingPx();
                    // read viewModel.endPaddingPx
                    viewModelEndPaddingPx = viewModel.getEndPaddingPx();
                    // read viewModel.subtitleColor
                    viewModelSubtitleColor = viewModel.getSubtitleColor();
                    // read viewModel.createClickListener()
                    viewModelCreateClickListener = viewModel.createClickListener();
                    // read viewModel.secondaryText
                    viewModelSecondaryText = viewModel.getSecondaryText();
                    // read viewModel.secondaryVisibility
                    viewModelSecondaryVisibility = viewModel.getSecondaryVisibility();
                    // read viewModel.primaryText
                    viewModelPrimaryText = viewModel.getPrimaryText();
                    // read viewModel.titleColor
                    viewModelTitleColor = viewModel.getTitleColor();
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                    // read viewModel.tertiaryVisibility
                    viewModelTertiaryVisibility = viewModel.getTertiaryVisibility();
                }
            }
        // The writes run even when the view model is null, which applies the defaults declared
        // above.
        if ((dirtyFlags & 0x3L) != 0) {

            // The start and end paddings are each applied to two guidelines, once as an end offset
            // and once as a begin offset.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineEndOffset(this.guidelineTop, viewModelEndPaddingPx);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineEndOffset(this.guidelineBottom, viewModelStartPaddingPx);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineBeginOffset(this.guidelineStart, viewModelStartPaddingPx);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineBeginOffset(this.guidelineEnd, viewModelEndPaddingPx);
            // This replaces any previous listener; with a null view model the listener becomes
            // null.
            this.cartRoot.setOnClickListener(viewModelCreateClickListener);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setBackgroundColorData(this.cartRoot, viewModelBackgroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText3, viewModelTertiaryText);
            this.titleText3.setTextColor(viewModelPriceColor);
            this.titleText3.setVisibility(viewModelTertiaryVisibility);
            // The adapter calls setChecked only when the state differs, so redundant
            // checked-change callbacks are avoided.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelIsSelected);
            this.titleText.setVisibility(viewModelSecondaryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSecondaryText);
            this.titleText.setTextColor(viewModelSubtitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelPrimaryText);
            this.subtitleText.setTextColor(viewModelTitleColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
