/*
 * Binds a row of two ZButtons in a LinearLayout to a FawButtonViewModel. The view model's left and
 * right button LiveData fill the buttons, its horizontal padding LiveData pads the row on both
 * sides, and button clicks call back into the view model. Change callbacks set bits in
 * mDirtyFlags, and requestRebind schedules executeBindings, which refreshes only the views whose
 * inputs changed. The bits are 0x1 primary data, 0x2 secondary data, 0x4 view model, 0x8 margin
 * and 0x10 full invalidation.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.foodatwork.fawButtonSnippet.FawButtonViewModel;
import com.application.zomato.foodatwork.utils.FoodAtWorkViewBindings;
import com.zomato.ui.lib.data.button.ButtonData;

public class LayoutFawHomeButtonSnippetBinding extends com.application.zomato.databinding.FawHomeButtonSnippetBinding implements com.application.zomato.ui.listeners.ItemClickListener.Callback {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings collects three tagged views into bindings: index 0 is the root LinearLayout, and
     * 1 and 2 are the primary and secondary buttons.
     */
    public LayoutFawHomeButtonSnippetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutFawHomeButtonSnippetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observable slots: 0 primary LiveData, 1 secondary LiveData, 2 the view model
        // and 3 the margin LiveData, matching the cases of onFieldChange.
        super(bindingComponent, root, 4
            , (com.zomato.ui.lib.atom.ZButton) bindings[1]
            , (com.zomato.ui.lib.atom.ZButton) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.application.zomato.ui.listeners.ItemClickListener(this, 1);
        mCallback2 = new com.application.zomato.ui.listeners.ItemClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings sets the listeners, the corner
        // radii and all data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 on its own passes every mask in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 155 is the only variable id this layout accepts. Any other id is ignored and reported
        // with false.
        if (155 == variableId) {
            setViewModel((com.application.zomato.foodatwork.fawButtonSnippet.FawButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.application.zomato.foodatwork.fawButtonSnippet.FawButtonViewModel ViewModel) {
        // Moves slot 2 from the previous view model to the new one, so later whole-object changes
        // reach onChangeFawButtonSnippet.
        updateRegistration(0x2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of all three LiveData masks, so a new view model makes
            // executeBindings re-read and re-register the primary, secondary and margin LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryData((androidx.lifecycle.MutableLiveData<com.zomato.ui.lib.data.button.ButtonData>) object, fieldId);
            case 1 :
                return onChangeSecondaryData((androidx.lifecycle.MutableLiveData<com.zomato.ui.lib.data.button.ButtonData>) object, fieldId);
            case 2 :
                return onChangeFawButtonSnippet((com.application.zomato.foodatwork.fawButtonSnippet.FawButtonViewModel) object, fieldId);
            case 3 :
                return onChangeMargin((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrimaryData(androidx.lifecycle.MutableLiveData<com.zomato.ui.lib.data.button.ButtonData> PrimaryData, int fieldId) {
        // Only fieldId 0 marks the data dirty. Any other field id returns false and leaves the
        // flags alone, and the other handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryData(androidx.lifecycle.MutableLiveData<com.zomato.ui.lib.data.button.ButtonData> SecondaryData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFawButtonSnippet(com.application.zomato.foodatwork.fawButtonSnippet.FawButtonViewModel FawButtonSnippet, int fieldId) {
        // Sets 0x4, the same bit setViewModel sets, so both paths refresh the same views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMargin(androidx.lifecycle.MutableLiveData<java.lang.Integer> Margin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change arriving during
            // binding sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FawButtonViewModel viewModel = this.mViewModel;
        // read viewModel.margin
        androidx.lifecycle.MutableLiveData<java.lang.Integer> FawButtonSnippetMargin = null;
        // read viewModel.margin.getValue()
        int FawButtonSnippetMarginValue = 0;
        // read viewModel.primaryData
        androidx.lifecycle.MutableLiveData<ButtonData> FawButtonSnippetPrimaryData = null;
        // read viewModel.secondaryData
        androidx.lifecycle.MutableLiveData<ButtonData> FawButtonSnippetSecondaryData = null;
        // read viewModel.secondaryData.getValue()
        ButtonData secondaryDataValue = null;
        // read viewModel.primaryData.getValue()
        ButtonData FawButtonSnippetPrimaryDataGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x15 is 0x10, 0x4 and 0x1, so the primary data is re-read on full invalidation, a
            // new view model or a change to its LiveData. For example, a primary LiveData update
            // gives dirtyFlags 0x1, which passes here but fails 0x16 and 0x1c, so only the primary
            // button is touched.
            if ((dirtyFlags & 0x15L) != 0) {

                    // read viewModel.primaryData
                    FawButtonSnippetPrimaryData = (viewModel != null) ? viewModel.getLeftButtonLiveData() : null;
                    // Moves the slot 0 observer to whichever LiveData the current view model
                    // returns. With a null view model, the slot is left without one.
                    updateLiveDataRegistration(0, FawButtonSnippetPrimaryData);
                    // read viewModel.primaryData.getValue()
                    FawButtonSnippetPrimaryDataGetValue = (FawButtonSnippetPrimaryData != null) ? FawButtonSnippetPrimaryData.getValue() : null;
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    // read viewModel.secondaryData
                    FawButtonSnippetSecondaryData = (viewModel != null) ? viewModel.getRightButtonLiveData() : null;
                    updateLiveDataRegistration(1, FawButtonSnippetSecondaryData);
                    // read viewModel.secondaryData.getValue()
                    secondaryDataValue = (FawButtonSnippetSecondaryData != null) ? FawButtonSnippetSecondaryData.getValue() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.margin
                    FawButtonSnippetMargin = (viewModel != null) ? viewModel.getHorizontalPaddingLiveData() : null;
                    // Slot 3 follows the current margin LiveData. The safeUnbox below turns a
                    // missing LiveData or a null value into 0, which gives zero padding.
                    updateLiveDataRegistration(3, FawButtonSnippetMargin);
                    // read viewModel.margin.getValue()
                    FawButtonSnippetMarginValue = ViewDataBinding.safeUnbox((FawButtonSnippetMargin != null) ? FawButtonSnippetMargin.getValue() : null);
            }
        }
        // Only full invalidation sets 0x10, so the click listeners and the sushi_spacing_macro
        // corner radius are applied after construction or invalidateAll, not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.primaryButton.setOnClickListener(mCallback1);
            FoodAtWorkViewBindings.setButtonCornerRadius(this.primaryButton, this.primaryButton.getResources().getDimension(R.dimen.sushi_spacing_macro));
            this.secondaryButton.setOnClickListener(mCallback2);
            FoodAtWorkViewBindings.setButtonCornerRadius(this.secondaryButton, this.secondaryButton.getResources().getDimension(R.dimen.sushi_spacing_macro));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            FoodAtWorkViewBindings.setButtonData(this.primaryButton, FawButtonSnippetPrimaryDataGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            FoodAtWorkViewBindings.setButtonData(this.secondaryButton, secondaryDataValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The same int is cast to float and used for both the right and left padding of the
            // root row.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.layoutRoot, (float) FawButtonSnippetMarginValue);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.layoutRoot, (float) FawButtonSnippetMarginValue);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, android.view.View view){
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.application.zomato.foodatwork.fawButtonSnippet.FawButtonViewModel viewModel = this.mViewModel;



        // Id 1 belongs to mCallback1 on the primary button and id 2 to mCallback2 on the secondary
        // button. Other ids do nothing.
        switch(id) {
            case 1: {
                // Uses the local copy read above, so the null check and the call see the same view
                // model even if setViewModel runs meanwhile. With no view model, the click is
                // dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLeftButtonClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRightButtonClicked();
                }
                break;
            }
            default: {
            }
        }
    }
}
