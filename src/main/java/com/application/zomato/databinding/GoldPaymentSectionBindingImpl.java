/*
 * Binds a GoldPaymentSectionVM to a payment section of eleven cached views. setVm registers the
 * model for change callbacks and marks the binding dirty, and onFieldChange does the same when the
 * model reports a change. Later, executeBindings reads every getter once and pushes text,
 * visibility, an image URL and click listeners into the views. mDirtyFlags is the state these
 * methods share, guarded by synchronized(this): any set bit means a rebind is pending, and
 * executeBindings clears it before touching views. The constructor ends with invalidateAll so the
 * first pass runs even before a model is set.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GoldPaymentSectionBindingImpl extends GoldPaymentSectionBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has nothing nested
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by resource id alone; every cached view is found through
     * its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.LinearLayout sectionContainer;
    @NonNull
    private final com.zomato.ui.lib.atom.ZProgressBar progressBar;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView titleText;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView actionText;
    @NonNull
    private final android.widget.LinearLayout actionContainer;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView subtitleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView badgeText;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView footerText;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView ctaText;

    // bit 0: vm changed, bit 1: everything invalidated
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated tree and fills an array of 11 slots, indices 0 through 10,
     * which the private constructor unpacks into fields.
     */
    public GoldPaymentSectionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private GoldPaymentSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model registered in
        // setVm.
        super(bindingComponent, root, 1
        );
        this.rootFrame = ((android.widget.FrameLayout) bindings[0]);
        // Clearing the tag frees it once the view has been located, so the tag is no longer
        // holding the marker mapBindings searched for.
        this.rootFrame.setTag(null);
        this.sectionContainer = ((android.widget.LinearLayout) bindings[1]);
        this.sectionContainer.setTag(null);
        // Array slots do not follow field order: the progress bar sits in slot 10 even though it
        // is declared third.
        this.progressBar = ((com.zomato.ui.lib.atom.ZProgressBar) bindings[10]);
        this.progressBar.setTag(null);
        this.titleText = ((com.zomato.ui.lib.atom.ZTextView) bindings[2]);
        this.titleText.setTag(null);
        this.actionText = ((com.zomato.ui.lib.atom.ZTextView) bindings[3]);
        this.actionText.setTag(null);
        this.actionContainer = ((android.widget.LinearLayout) bindings[4]);
        this.actionContainer.setTag(null);
        this.subtitleText = ((com.zomato.ui.lib.atom.ZTextView) bindings[5]);
        this.subtitleText.setTag(null);
        this.iconImage = ((androidx.appcompat.widget.AppCompatImageView) bindings[6]);
        this.iconImage.setTag(null);
        this.badgeText = ((com.zomato.ui.lib.atom.ZTextView) bindings[7]);
        this.badgeText.setTag(null);
        this.footerText = ((com.zomato.ui.lib.atom.ZTextView) bindings[8]);
        this.footerText.setTag(null);
        this.ctaText = ((com.zomato.ui.lib.atom.ZTextView) bindings[9]);
        this.ctaText.setTag(null);
        // Links the root view to this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes to every view even if
        // setVm is never called; with no model, the defaults in executeBindings are bound.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.By doing this, the binding expressions will be re-evaluated and the UI will be updated.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already forces a full pass, making any
            // pending 0x1 bit redundant.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // lead to one pass.
        requestRebind();
    }

    /**
     * @return true if bindings are pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts; the initial -1 also reads as pending.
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
            // The cast throws ClassCastException for an object of another type; null passes the
            // cast and clears the model.
            setVm((com.application.zomato.gold.newgold.cart.models.GoldPaymentSectionVM) variable);
        }
        else {
            // An unknown id is not an error here; the false return tells the caller this binding
            // has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.application.zomato.gold.newgold.cart.models.GoldPaymentSectionVM vm) {
        // Moves the slot-0 observer from the old model to the new one, so later notifications from
        // the new model arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            // OR keeps a pending 0x2 intact: flags of 0x2 after construction become 0x3, and
            // executeBindings still rebinds everything.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its vm variable changed.
        notifyPropertyChanged(857);
        // The views keep showing the old model until the scheduled executeBindings runs.
        super.requestRebind();
    }

    /**
     * Marks the bindings dirty when the observed view model reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.application.zomato.gold.newgold.cart.models.GoldPaymentSectionVM) object, fieldId);
        }
        return false;
    }

    @SuppressWarnings("unused")
    private boolean onChangeVm(com.application.zomato.gold.newgold.cart.models.GoldPaymentSectionVM vm,
                               int fieldId) {
        // Only field id 0 marks the binding dirty; a notification naming a single property id
        // returns false and leaves the views unchanged until some other change causes a pass.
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
            // Copying and clearing under the lock means a change arriving while the views are
            // being updated sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are bound when vm is null: null text and listeners, and 0 for each
        // visibility, which equals View.VISIBLE, so a missing model shows every part rather than
        // hiding it.
        java.lang.String vmTitle = null;
        int vmSectionVisibility = 0;
        java.lang.String vmActionText = null;
        int vmFooterTextVisibility = 0;
        android.view.View.OnClickListener vmCtaClickListener = null;
        android.view.View.OnClickListener vmActionClickListener = null;
        java.lang.String vmBadgeText = null;
        java.lang.String vmFooterText = null;
        int vmActionContainerVisibility = 0;
        java.lang.String vmIconUrl = null;
        com.application.zomato.gold.newgold.cart.models.GoldPaymentSectionVM vm = this.vm;
        int vmProgressVisibility = 0;

        // Masking with 0x3 makes a model change and a full invalidation do the same work, since
        // every view depends only on vm; for example 0x1 & 0x3 = 0x1, which is non-zero, so all
        // getters are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the getters are skipped and the defaults above stay in place.
                if (vm != null) {
                    // read vm.getTitle()
                    vmTitle = vm.getPaymentTitle();
                    // read vm.getSectionVisibility()
                    vmSectionVisibility = vm.getSelectedPaymentVisibility();
                    // read vm.getActionText()
                    vmActionText = vm.getAddPaymentTitle();
                    // read vm.getFooterTextVisibility()
                    vmFooterTextVisibility = vm.getPaymentSubtitleVisibility();
                    // read vm.getCtaClickListener()
                    vmCtaClickListener = vm.getChangeClickListener();
                    // read vm.getFooterText()
                    vmFooterText = vm.getPaymentSubtitle();
                    // read vm.getProgressVisibility()
                    vmProgressVisibility = vm.getPaymentStatusVisibility();
                    // read vm.getActionContainerVisibility()
                    vmActionContainerVisibility = vm.getAddPaymentVisibility();
                    // read vm.getBadgeText()
                    vmBadgeText = vm.getPaymentOptionTitle();
                    // read vm.getActionClickListener()
                    vmActionClickListener = vm.getAddPaymentClickListener();
                    // read vm.getIconUrl()
                    vmIconUrl = vm.getPaymentIconUrl();
                }
        }
        // This uses the same mask as the read step, so the views are written exactly when fresh
        // values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility ints go straight to setVisibility, so the model has to supply
            // View.VISIBLE, INVISIBLE or GONE.
            this.sectionContainer.setVisibility(vmSectionVisibility);
            this.progressBar.setVisibility(vmProgressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmTitle);
            // A null listener replaces any listener set on an earlier pass.
            this.actionText.setOnClickListener(vmActionClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, vmActionText);
            this.actionContainer.setVisibility(vmActionContainerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, vmTitle);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.iconImage, vmIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, vmBadgeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, vmFooterText);
            this.footerText.setVisibility(vmFooterTextVisibility);
            this.ctaText.setOnClickListener(vmCtaClickListener);
        }
    }

}
