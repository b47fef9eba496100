/*
 * Binds an InfinityGoldPurchaseVM to a constraint layout holding four guidelines, an icon, two
 * text views and an action text. The abstract base owns the guidelines and the two text views as
 * public fields, so the private constructor passes them up through super and keeps only the root,
 * the icon and the action text here. After setVm or a model change marks mDirtyFlags,
 * executeBindings reads seven model values. It then applies offsets to the guidelines, an image
 * URL to the icon, ZTextData to three text views and a click listener to the action text.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GoldPurchaseBindingImpl extends GoldPurchaseBinding  {

    /**
     * Null because the layout nests no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view mapped here is found through a binding tag rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView actionText;

    // bit 0: vm changed, bit 1: everything invalidated
    private long mDirtyFlags = -1;

    /**
     * mapBindings fills nine slots, 0 through 8; six of them go to the base class and three stay
     * in this class.
     */
    public GoldPurchaseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GoldPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments follow the base constructor's parameter order, not the array order:
        // guidelineStart is slot 4, guidelineEnd slot 2, guidelineTop slot 1, guidelineBottom slot
        // 3, primaryText slot 7 and secondaryText slot 6.
        super(bindingComponent, root, 1
                ,(androidx.constraintlayout.widget.Guideline) bindings[4]
                ,(androidx.constraintlayout.widget.Guideline) bindings[2]
                ,(androidx.constraintlayout.widget.Guideline) bindings[1]
                ,(androidx.constraintlayout.widget.Guideline) bindings[3]
                ,(com.zomato.ui.lib.atom.ZTextView) bindings[7]
                ,(com.zomato.ui.lib.atom.ZTextView) bindings[6]
        );
        // The base constructor has already assigned these fields, so their tags can be cleared as
        // soon as super returns.
        this.guidelineStart.setTag(null);
        this.guidelineEnd.setTag(null);
        this.guidelineTop.setTag(null);
        this.guidelineBottom.setTag(null);
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.iconImage = ((androidx.appcompat.widget.AppCompatImageView) bindings[5]);
        this.iconImage.setTag(null);
        this.actionText = ((com.zomato.ui.lib.atom.ZTextView) bindings[8]);
        this.actionText.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Links the root view to this binding for later lookup from the view.
        setRootTag(root);
        // Ensures a first full pass even if no model is ever set.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.By doing this, the binding expressions will be re-evaluated and the UI will be updated.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough, because 0x2 by itself already forces a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * @return true if bindings are pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any bit, including the initial -1, counts as pending.
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable.
     *
     * @param variableId: The BR ID of the variable to be set.
     * @param variable: The object to be set to the variable.
     * @return whether the variable is set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 857 is the BR id of the vm variable
        if (857 == variableId) {
            // The cast fails for a non-null object of another type; null passes and clears the
            // model.
            setVm((com.application.zomato.infinity.misc.viewmodels.InfinityGoldPurchaseVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.application.zomato.infinity.misc.viewmodels.InfinityGoldPurchaseVM vm) {
        // Moves the slot-0 observer to the new model so its change notifications reach
        // onFieldChange.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            // OR keeps any outstanding 0x2 bit; for example 0x2 becomes 0x3, and the next pass
            // still rebinds everything.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its vm variable changed.
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    /**
     * Marks the bindings dirty when the observed view model reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field here.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.application.zomato.infinity.misc.viewmodels.InfinityGoldPurchaseVM) object, fieldId);
        }
        return false;
    }

    @SuppressWarnings("unused")
    private boolean onChangeVm(com.application.zomato.infinity.misc.viewmodels.InfinityGoldPurchaseVM vm,
                               int fieldId) {
        // Only field id 0 dirties the binding; a notification for a single property id returns
        // false and causes no rebind.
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
            // The snapshot is taken and cleared atomically, so a change during the view updates
            // sets a new bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model the ZTextData values, URL and listener stay null and both offsets stay
        // 0.
        com.zomato.ui.lib.data.text.ZTextData vmSecondaryTextData = null;
        int vmEndGuidelineOffset = 0;
        android.view.View.OnClickListener vmActionClickListener = null;
        int vmStartGuidelineOffset = 0;
        java.lang.String vmImageUrl = null;
        com.zomato.ui.lib.data.text.ZTextData vmActionTextData = null;
        com.zomato.ui.lib.data.text.ZTextData vmPrimaryTextData = null;
        com.application.zomato.infinity.misc.viewmodels.InfinityGoldPurchaseVM vm = this.vm;

        // Both the model-change bit and the full-invalidation bit select the same read, because
        // every view depends only on vm.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model skips all seven getters.
                if (vm != null) {
                    // read vm.getSubtitleText()
                    vmSecondaryTextData = vm.getSubtitleText();
                    // read vm.getPaddingEnd()
                    vmEndGuidelineOffset = vm.getPaddingEnd();
                    // read vm.getClickListener()
                    vmActionClickListener = vm.getClickListener();
                    // read vm.getPaddingStart()
                    vmStartGuidelineOffset = vm.getPaddingStart();
                    // read vm.getHeaderText()
                    vmImageUrl = vm.getHeaderText();
                    // read vm.getButtonData()
                    vmActionTextData = vm.getButtonData();
                    // read vm.getTitleText()
                    vmPrimaryTextData = vm.getTitleText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only two offsets are read, so each one is applied to two of the four guidelines.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineEndOffset(this.guidelineStart, vmStartGuidelineOffset);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineEndOffset(this.guidelineEnd, vmEndGuidelineOffset);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineBeginOffset(this.guidelineTop, vmEndGuidelineOffset);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setGuidelineBeginOffset(this.guidelineBottom, vmStartGuidelineOffset);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.iconImage, vmImageUrl);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.actionText, vmActionTextData);
            // A null listener replaces whatever listener was set on the previous pass.
            this.actionText.setOnClickListener(vmActionClickListener);
            // The two base-class text views are filled through ViewBindings.setTextData with
            // ZTextData objects, not plain strings.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.primaryText, vmPrimaryTextData);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.secondaryText, vmSecondaryTextData);
        }
    }

}
