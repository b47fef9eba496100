/*
 * Binds a RestaurantContactVM to a constraint layout with four guidelines, a title and a subtitle
 * text, and two icon views. Taps on the icons go to the model's call and navigation handlers. Two
 * click listeners are created in the constructor with source indices 1 and 2 and are attached
 * once, on a full rebind; onItemClick switches on that index and calls the current model. Spacing
 * and texts are rewritten when the model is replaced, reports a whole-object change (bit 0), or a
 * full rebind is requested (bit 1).
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.infinity.confirmation.viewmodels.RestaurantContactVM;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class RestaurantContactActionsBinding extends RestaurantContactBinding implements ItemClickListener.Callback {

    // views
    private final ConstraintLayout rootLayout;

    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds = null;

    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    public RestaurantContactActionsBinding(DataBindingComponent bindingComponent, View view) {
        // 9 views are mapped: the root at 0, guidelines at 1 to 4, texts at 5 and 6, and icons at
        // 7 and 8.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private RestaurantContactActionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor order. The top, bottom, start and end guidelines
        // come from indices 4, 2, 1 and 3, then the first icon from 7, the second icon from 8, the
        // title from 6 and the subtitle from 5.
        super(bindingComponent, view, 1
                , (Guideline) bindings[4]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (Guideline) bindings[3]
                , (ZIconFontTextView) bindings[7]
                , (ZIconFontTextView) bindings[8]
                , (ZTextView) bindings[6]
                , (ZTextView) bindings[5]);

        this.topGuideline.setTag(null);
        this.bottomGuideline.setTag(null);
        this.startGuideline.setTag(null);
        this.endGuideline.setTag(null);

        // The inherited views are assigned by super, so their tags are cleared only after it
        // returns.
        this.firstIcon.setTag(null);

        this.secondIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleText.setTag(null);

        this.subtitleText.setTag(null);

        setRootTag(view);
        // The index given to each listener is the value onItemClick switches on: 1 for the first
        // icon's listener and 2 for the second's.
        clickListener = new ItemClickListener(this, 1);
        secondClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    private final View.OnClickListener clickListener;

    private final View.OnClickListener secondClickListener;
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
        // Other variable ids return false.
        if (857 == variableId) {
            setViewModel((RestaurantContactVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RestaurantContactVM viewModel) {
        // Registering slot 0 routes model notifications to onFieldChange.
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
                return onViewModelChanged((RestaurantContactVM) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(RestaurantContactVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the model dirty; other property ids return false and schedule
            // nothing.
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
            // Snapshot and clear under the lock so flags raised during binding are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int endOffset = 0;
        int startOffset = 0;
        int topOffset = 0;
        String title = null;
        String subtitle = null;
        RestaurantContactVM viewModel = this.viewModel;

        if ((dirtyFlags & 3) != 0) {


            // With a null model the offsets fall back to 0 and both texts to null, which clears a
            // reused row.
            if (viewModel != null) {
                endOffset = viewModel.horizontalSpacing();
                startOffset = viewModel.verticalSpacing();
                // Only two spacing values exist: vertical spacing feeds startOffset and topOffset,
                // and horizontal spacing feeds endOffset. Example: vertical 8 and horizontal 12
                // give begin offsets 8 and 12 on the top and start guidelines, and end offsets 12
                // and 8 on the bottom and end guidelines.
                topOffset = startOffset;
                title = viewModel.titleText();
                subtitle = viewModel.subtitleText();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            ViewBindings.setGuidelineBeginOffset(this.topGuideline, startOffset);

            ViewBindings.setGuidelineEndOffset(this.bottomGuideline, endOffset);

            ViewBindings.setGuidelineBeginOffset(this.startGuideline, endOffset);

            ViewBindings.setGuidelineEndOffset(this.endGuideline, topOffset);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // The listeners do not depend on the model, so they are set only when the snapshot has bit
        // 1, not on every model change.
        if ((dirtyFlags & 2) != 0) {
            this.firstIcon.setOnClickListener(this.clickListener);
            this.secondIcon.setOnClickListener(this.secondClickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceIndex, View view) {
        boolean viewModelNotNull;
        RestaurantContactVM RestaurantContactVM;
        RestaurantContactVM RestaurantContactVM1;
        // Index 1 calls onCallClick and index 2 calls onNavClick; any other index does nothing.
        switch(sourceIndex){
            case 1:
                RestaurantContactVM = viewModel;
                viewModelNotNull = RestaurantContactVM != null;
                // A click with no model bound is dropped.
                if (viewModelNotNull) {
                    RestaurantContactVM.onCallClick();
                }
                break;
            case 2:
                RestaurantContactVM1 = viewModel;
                viewModelNotNull = RestaurantContactVM1 != null;
                if (viewModelNotNull) {
                    RestaurantContactVM1.onNavClick();
                }
                break;
        }
    }
}
