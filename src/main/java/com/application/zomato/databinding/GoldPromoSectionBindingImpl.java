/*
 * Binds a GoldCartPromoVM to a promo-code section of eight views: a header, an editable promo
 * field, the applied code text, an apply button, a progress bar and two message lines. setVm and
 * the model's own change callback both set bits in mDirtyFlags under synchronized(this) and
 * request a rebind. executeBindings then clears the flags, reads all sixteen model values once and
 * writes them into the views. Every value is pushed again on each pass, whichever bit triggered
 * it, so the views follow the model's current state.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GoldPromoSectionBindingImpl extends GoldPromoSectionBinding  {

    /**
     * Null because this layout nests no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is found by id alone; all eight carry binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView headerText;
    @NonNull
    private final com.zomato.ui.android.nitro.editText.PromoEditText promoEditText;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView promoText;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView applyButton;
    @NonNull
    private final com.zomato.ui.lib.atom.ZProgressBar progressBar;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView subtitleText;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView descriptionText;

    // bit 0: vm changed, bit 1: everything invalidated
    private long mDirtyFlags = -1;

    /**
     * mapBindings fills eight slots, indices 0 through 7, one for each cached view.
     */
    public GoldPromoSectionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GoldPromoSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model in slot 0.
        super(bindingComponent, root, 1
        );
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.headerText = ((com.zomato.ui.lib.atom.ZTextView) bindings[1]);
        this.headerText.setTag(null);
        // The custom PromoEditText is located through its binding tag in the same way as the stock
        // views.
        this.promoEditText = ((com.zomato.ui.android.nitro.editText.PromoEditText) bindings[2]);
        this.promoEditText.setTag(null);
        this.promoText = ((com.zomato.ui.lib.atom.ZTextView) bindings[3]);
        this.promoText.setTag(null);
        this.applyButton = ((com.zomato.ui.lib.atom.ZTextView) bindings[4]);
        this.applyButton.setTag(null);
        this.progressBar = ((com.zomato.ui.lib.atom.ZProgressBar) bindings[5]);
        this.progressBar.setTag(null);
        this.subtitleText = ((com.zomato.ui.lib.atom.ZTextView) bindings[6]);
        this.subtitleText.setTag(null);
        this.descriptionText = ((com.zomato.ui.lib.atom.ZTextView) bindings[7]);
        this.descriptionText.setTag(null);
        // Links the root view to this binding so it can be looked up from the view.
        setRootTag(root);
        // Forces a first full pass so the views get values, or the null-model defaults, before any
        // setVm call.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.By doing this, the binding expressions will be re-evaluated and the UI will be updated.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because 0x2 alone makes executeBindings rebind
            // everything.
            mDirtyFlags = 0x2L;
        }
        // Defers the work to executeBindings rather than updating the views inline.
        requestRebind();
    }

    /**
     * @return true if bindings are pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 is also non-zero, so a binding counts as pending from creation.
            if (mDirtyFlags != 0) {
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
            // A non-null object of another type throws ClassCastException; null is accepted and
            // unbinds the model.
            setVm((com.application.zomato.gold.newgold.cart.models.GoldCartPromoVM) variable);
        }
        else {
            // Ids other than the vm variable are reported as not set rather than rejected.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.application.zomato.gold.newgold.cart.models.GoldCartPromoVM vm) {
        // Unregisters the previous model from slot 0 and registers this one, so its change
        // notifications reach onFieldChange.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            // OR preserves an outstanding full invalidation; for example pending 0x2 becomes 0x3,
            // and both bits lead to the same full pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the binding object itself that its vm variable was replaced.
        notifyPropertyChanged(857);
        // The views keep the old model's values until the scheduled pass runs.
        super.requestRebind();
    }

    /**
     * Marks the bindings dirty when the observed view model reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so other ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.application.zomato.gold.newgold.cart.models.GoldCartPromoVM) object, fieldId);
        }
        return false;
    }

    @SuppressWarnings("unused")
    private boolean onChangeVm(com.application.zomato.gold.newgold.cart.models.GoldCartPromoVM vm,
                               int fieldId) {
        // Only field id 0 dirties the binding; a notification for one specific property id returns
        // false and causes no rebind on its own.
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
            // Taking a snapshot and clearing it under the lock lets a change that arrives
            // mid-update set a new bit and trigger a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these stay at their defaults: vmPromoEnabled is false,
        // vmStateTextColor is 0, strings, the watcher and the listener are null, and each
        // visibility is 0, which is View.VISIBLE.
        java.lang.String vmVoucherDescription = null;
        int vmInvalidReasonVisibility = 0;
        android.text.TextWatcher vmPromoTextWatcher = null;
        java.lang.String vmPromoHint = null;
        boolean vmPromoEnabled = false;
        int vmApplyVisibility = 0;
        int vmRemoveVisibility = 0;
        int vmEntryVisibility = 0;
        int vmVoucherDescriptionVisibility = 0;
        int vmAppliedVisibility = 0;
        java.lang.String vmPromoCodeText = null;
        java.lang.String vmOfferIconText = null;
        java.lang.String vmActionButtonText = null;
        android.view.View.OnClickListener vmApplyClickListener = null;
        java.lang.String vmInvalidReason = null;
        int vmStateTextColor = 0;
        com.application.zomato.gold.newgold.cart.models.GoldCartPromoVM vm = this.vm;

        // Either bit, a model change (0x1) or a full invalidation (0x2), selects the same read;
        // for example 0x2 & 0x3 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model skips every getter, leaving the defaults above to be bound.
                if (vm != null) {
                    // read vm.getInvalidReasonVisibility()
                    vmInvalidReasonVisibility = vm.getInvalidReasonVisibility();
                    // read vm.getVoucherDescription()
                    vmVoucherDescription = vm.getAppliedPromoText();
                    // read vm.getPromoHint()
                    vmPromoHint = vm.getPromoCodeHint();
                    // read vm.getPromoTextWatcher()
                    vmPromoTextWatcher = vm.getPromoCodeTextWatcher();
                    // read vm.getPromoCodeText()
                    vmPromoCodeText = vm.getAppliedPromoCode();
                    // read vm.isPromoEnabled()
                    vmPromoEnabled = vm.getPromoEnabled();
                    // read vm.getApplyVisibility()
                    vmApplyVisibility = vm.getApplyPromoVisibility();
                    // read vm.getEntryVisibility()
                    vmEntryVisibility = vm.getPromoEntryVisibility();
                    // read vm.getAppliedVisibility()
                    vmAppliedVisibility = vm.getAppliedPromoVisibility();
                    // read vm.getOfferIconText()
                    vmOfferIconText = vm.getOfferIconText();
                    // read vm.getApplyClickListener()
                    vmApplyClickListener = vm.getApplyClickListener();
                    // read vm.getActionButtonText()
                    vmActionButtonText = vm.getApplyPromoText();
                    // read vm.getInvalidReason()
                    vmInvalidReason = vm.getInvalidReason();
                    // read vm.getStateTextColor()
                    vmStateTextColor = vm.getStateTextColor();
                    // read vm.getRemoveVisibility()
                    vmRemoveVisibility = vm.getRemovePromoVisibility();
                    // read vm.getVoucherDescriptionVisibility()
                    vmVoucherDescriptionVisibility = vm.getAppliedPromoTextVisibility();
                }
        }
        // This uses the same mask as the read step, so views are written only on passes that read
        // fresh values.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, vmPromoHint);
            // The plain setVisibility call runs before the animateVisibility call on the same view
            // further down, so whatever that call does to the view comes after this update.
            this.promoEditText.setVisibility(vmApplyVisibility);
            this.promoEditText.setTextWatcher(vmPromoTextWatcher);
            // The same applied-code string is written both to the edit field here and to promoText
            // below.
            this.promoEditText.setText(vmPromoCodeText);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.animateVisibility(this.promoEditText, vmPromoEnabled);
            // Integer.valueOf boxes the int color for setPromoPlaceholder; with a null model the
            // value passed is 0.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setPromoPlaceholder(this.promoEditText, vmOfferIconText, Integer.valueOf(vmStateTextColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoText, vmPromoCodeText);
            this.promoText.setVisibility(vmRemoveVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applyButton, vmActionButtonText);
            this.applyButton.setVisibility(vmEntryVisibility);
            // A null listener replaces whatever listener an earlier pass set.
            this.applyButton.setOnClickListener(vmApplyClickListener);
            this.progressBar.setVisibility(vmAppliedVisibility);
            // Text and visibility come from separate getters, so the model decides visibility
            // independently of whether the text is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, vmVoucherDescription);
            this.subtitleText.setVisibility(vmVoucherDescriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, vmInvalidReason);
            this.descriptionText.setVisibility(vmInvalidReasonVisibility);
        }
    }

}
