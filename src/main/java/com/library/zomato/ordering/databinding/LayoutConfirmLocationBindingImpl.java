/*
 * Binds an AddressViewModel's LiveData to the confirm-location screen. A popup flag swaps the main
 * content for an included no-location layout, and other values drive the save button's text,
 * colour, click state and loader, plus the error view and the shimmer. Observed changes and
 * setViewmodel only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. The included
 * LayoutNoZomatoLocationBinding gets the same view model, lifecycle owner and invalidation, and is
 * executed at the end of every pass.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.click.ClickCallback;
import com.library.zomato.ordering.order.address.v2.mapping.AddressViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.shimmer.ShimmerView;
import com.zomato.ui.lib.atom.ZButton;

/**
 * Implements ClickCallbackHandler so the listener built in the constructor can route save-button
 * clicks back into this binding.
 */
public class LayoutConfirmLocationBindingImpl extends LayoutConfirmLocationBinding implements ClickCallback.ClickCallbackHandler {

    /**
     * Describes the one included layout: view 0 holds layout_no_zomato_location, which fills slot
     * 7 of the 11-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id, each mapped to the bindings-array slot the constructor casts
     * from.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Content container whose visibility is always the opposite of the included layout's root,
     * both taken from the popup value.
     */
    private final ConstraintLayout mboundView1;
    /**
     * The only click listener, created with source id 1; it calls back into
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] { "layout_no_zomato_location" }, new int[] { 7 }, new int[] { R.layout.layout_no_zomato_location });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.start_guideline, 8);
        sViewsWithIds.put(R.id.end_guideline, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    /**
     * Dirty bits are 0x1 popup, 0x2 button text, 0x4 error-view type, 0x8 save enabled, 0x10
     * failed, 0x20 shimmer loading, 0x40 included layout, 0x80 button loader, 0x100 view model and
     * 0x200 full invalidation. The -1 start value lasts only until the constructor's invalidateAll
     * replaces it with 0x200.
     */
    private long mDirtyFlags = -1;

    public LayoutConfirmLocationBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the inflated tree and fills an 11-slot array from the include and id
        // tables above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private LayoutConfirmLocationBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The casts pick views by slot: 0 root, 2 shimmer, 3 error view, 4 progress, 5 save
        // button, 6 header, 7 include, 8 and 9 guidelines, 10 list. The 8 is the number of
        // observable local fields, ids 0 to 7 in onFieldChange.
        super(bindingComponent, view, 8, (FrameLayout) bindings[0], (ZButton) bindings[5], (Guideline) bindings[9], (View) bindings[6], (NoContentView) bindings[3], (LayoutNoZomatoLocationBinding) bindings[7], (ZProgressView) bindings[4], (RecyclerView) bindings[10], (ShimmerView) bindings[2], (Guideline) bindings[8]);
        this.bottomsheetRoot.setTag(null);
        this.buttonSaveAddress.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noContentView.setTag(null);
        this.progress.setTag(null);
        this.shimmerView.setTag(null);
        this.setRootTag(view);
        this.mCallback2 = new ClickCallback(this, 1);
        // Marks everything dirty so the first executeBindings applies every value.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x200 lies inside every mask executeBindings tests, so the next pass recomputes and
            // applies all views. The flags are replaced rather than or-ed, since a full pass
            // covers any bits that were pending.
            this.mDirtyFlags = 512L;
        }
        // The included layout is invalidated too; its own pass runs from executeBindingsOn at the
        // end of this binding's pass.
        this.noZomatoLocationView.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because it is executed as
        // part of this binding's pass.
        if (this.noZomatoLocationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewmodel and returns false for any other id. A value that is not an
     * AddressViewModel fails the cast with ClassCastException.
     */
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            this.setViewmodel((AddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(final AddressViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Bit 0x100 falls inside every view-model mask, so the next pass re-reads each
            // LiveData from the new model and re-registers its observer.
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BR.viewmodel);
        // Binding is only scheduled here; the views change when the rebind executes.
        super.requestRebind();
    }

    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout's LiveData needs the same owner in order to be observed.
        this.noZomatoLocationView.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration in executeBindings,
        // and id 6 is the included binding. Each handler sets one dirty bit and returns true, so
        // that a rebind is requested. Unknown ids return false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewmodelShowNoLocationPopup((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return this.onChangeViewmodelButtonText((LiveData<String>) object, fieldId);
            }
            case 2: {
                return this.onChangeViewmodelNcvDataType((LiveData<Integer>) object, fieldId);
            }
            case 3: {
                return this.onChangeViewmodelButtonState((LiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return this.onChangeViewmodelShowNCV((LiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return this.onChangeViewmodelShowShimmer((LiveData<Boolean>) object, fieldId);
            }
            case 6: {
                return this.onChangeNoZomatoLocationView((LayoutNoZomatoLocationBinding) object, fieldId);
            }
            case 7: {
                return this.onChangeViewmodelShowButtonLoader((LiveData<Boolean>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewmodelShowNoLocationPopup(final LiveData<Boolean> liveData, final int dependencyId) {
        // Only a whole-object change (BR.all) counts; any other field id is ignored and no bit is
        // set.
        if (dependencyId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewmodelButtonText(final LiveData<String> liveData, final int dependencyId) {
        if (dependencyId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewmodelNcvDataType(final LiveData<Integer> liveData, final int dependencyId) {
        if (dependencyId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewmodelButtonState(final LiveData<Boolean> liveData, final int dependencyId) {
        if (dependencyId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewmodelShowNCV(final LiveData<Boolean> liveData, final int dependencyId) {
        if (dependencyId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewmodelShowShimmer(final LiveData<Boolean> liveData, final int dependencyId) {
        if (dependencyId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Changes reported by the included binding set 0x40, which no view mask below tests. They
     * still cause a pass, and that pass ends in executeBindingsOn.
     */
    private boolean onChangeNoZomatoLocationView(final LayoutNoZomatoLocationBinding noZomatoLocationView, final int dependencyId) {
        if (dependencyId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeViewmodelShowButtonLoader(final LiveData<Boolean> liveData, final int dependencyId) {
        if (dependencyId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change that arrives mid-pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read once per pass. A null model makes every LiveData null, and every value
        // then falls back through safeUnbox to false or 0.
        final AddressViewModel viewmodel = this.mViewmodel;
        int mboundView1Visibility;
        int buttonSaveAddressButtonColor;
        int noContentViewVisibility;
        boolean buttonSaveAddressClickable;
        int shimmerViewVisibility;
        int noZomatoLocationViewRootVisibility;
        int progressVisibility;
        int noContentViewNoContentViewType;
        boolean showButtonLoader;
        // 0x3BF covers every bit except 0x40, so a pass caused only by the included layout skips
        // all view-model reads and view updates.
        if ((0x3BFL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x301L) != 0x0L) {
                final LiveData<Boolean> showNoLocationPopup = ((viewmodel != null) ? viewmodel.isPopupVisible() : null);
                // Registering under id 0 makes later changes to this LiveData reach onFieldChange
                // as case 0.
                this.updateLiveDataRegistration(0, showNoLocationPopup);
                final boolean noLocationPopupVisible = ViewDataBinding.safeUnbox((showNoLocationPopup != null) ? showNoLocationPopup.getValue() : null);
                if ((dirtyFlags & 0x301L) != 0x0L) {
                    if (noLocationPopupVisible) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                // Example: with isPopupVisible holding true, the content container goes GONE and
                // the included root goes VISIBLE. A null model or a null value reads as false and
                // shows the content instead.
                mboundView1Visibility = noLocationPopupVisible ? View.GONE : View.VISIBLE;
                noZomatoLocationViewRootVisibility = noLocationPopupVisible ? View.VISIBLE : View.GONE;
            }
            else {
                // These zeros are never applied, because each setter below is guarded by the same
                // mask that chose whether its value was computed.
                noZomatoLocationViewRootVisibility = 0;
                mboundView1Visibility = 0;
            }
            if ((dirtyFlags & 0x304L) != 0x0L) {
                final LiveData<Integer> ncvDataType = ((viewmodel != null) ? viewmodel.getNcvDataType() : null);
                this.updateLiveDataRegistration(2, ncvDataType);
                // A missing model or value yields error-view type 0 through safeUnbox.
                noContentViewNoContentViewType = ViewDataBinding.safeUnbox((ncvDataType != null) ? ncvDataType.getValue() : null);
            }
            else {
                noContentViewNoContentViewType = 0;
            }
            if ((dirtyFlags & 0x308L) != 0x0L) {
                final LiveData<Boolean> buttonState = ((viewmodel != null) ? viewmodel.getSaveEnabled() : null);
                this.updateLiveDataRegistration(3, buttonState);
                final boolean buttonSaveAddressButton = ViewDataBinding.safeUnbox((buttonState != null) ? buttonState.getValue() : null);
                if ((dirtyFlags & 0x308L) != 0x0L) {
                    if (buttonSaveAddressButton) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Saving enabled gives sushi_red_400; disabled or unknown gives sushi_grey_200.
                buttonSaveAddressButtonColor = this.getColorFromResource(this.buttonSaveAddress, buttonSaveAddressButton ? R.color.sushi_red_400 : R.color.sushi_grey_200);
            }
            else {
                buttonSaveAddressButtonColor = 0;
            }
            if ((dirtyFlags & 0x310L) != 0x0L) {
                final LiveData<Boolean> showNcv = ((viewmodel != null) ? viewmodel.isFailed() : null);
                this.updateLiveDataRegistration(4, showNcv);
                final boolean ncvVisibility = ViewDataBinding.safeUnbox((showNcv != null) ? showNcv.getValue() : null);
                if ((dirtyFlags & 0x310L) != 0x0L) {
                    if (ncvVisibility) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                noContentViewVisibility = ncvVisibility ? View.VISIBLE : View.GONE;
            }
            else {
                noContentViewVisibility = 0;
            }
            if ((dirtyFlags & 0x320L) != 0x0L) {
                final LiveData<Boolean> showShimmer = ((viewmodel != null) ? viewmodel.isLoading() : null);
                this.updateLiveDataRegistration(5, showShimmer);
                final boolean shimmerVisibility = ViewDataBinding.safeUnbox((showShimmer != null) ? showShimmer.getValue() : null);
                if ((dirtyFlags & 0x320L) != 0x0L) {
                    if (shimmerVisibility) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                shimmerViewVisibility = shimmerVisibility ? View.VISIBLE : View.GONE;
            }
            else {
                shimmerViewVisibility = 0;
            }
            // Mask 0x382 adds the text bit 0x2 to the loader bits, because whether the label is
            // read depends on the loader value.
            if ((dirtyFlags & 0x382L) != 0x0L) {
                final LiveData<Boolean> showButtonLoaderData = ((viewmodel != null) ? viewmodel.getLoading() : null);
                this.updateLiveDataRegistration(7, showButtonLoaderData);
                showButtonLoader = ViewDataBinding.safeUnbox((showButtonLoaderData != null) ? showButtonLoaderData.getValue() : null);
                if ((dirtyFlags & 0x380L) != 0x0L) {
                    if (showButtonLoader) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // 0x80000 and 0x40000 record which way the loader went. Only 0x40000, meaning the
                // loader is off, lets the confirm label be read below.
                if ((dirtyFlags & 0x382L) != 0x0L) {
                    if (showButtonLoader) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x380L) != 0x0L) {
                    // Example: getLoading holding true gives progress VISIBLE and a non-clickable
                    // button. False or null gives progress GONE and a clickable button.
                    progressVisibility = showButtonLoader ? View.VISIBLE : View.GONE;
                    buttonSaveAddressClickable = ViewDataBinding.safeUnbox(!showButtonLoader);
                }
                else {
                    buttonSaveAddressClickable = false;
                    progressVisibility = 0;
                }
            }
            else {
                showButtonLoader = false;
                buttonSaveAddressClickable = false;
                progressVisibility = 0;
            }
        }
        else {
            progressVisibility = 0;
            mboundView1Visibility = 0;
            showButtonLoader = false;
            buttonSaveAddressButtonColor = 0;
            noZomatoLocationViewRootVisibility = 0;
            noContentViewNoContentViewType = 0;
            noContentViewVisibility = 0;
            buttonSaveAddressClickable = false;
            shimmerViewVisibility = 0;
        }
        String confirmlocationButtonText = null;
        // The label is read only when the loader is off. With the loader on, observer id 1 is not
        // re-registered in this pass and the text stays null.
        if ((dirtyFlags & 0x40000L) != 0x0L) {
            final LiveData<String> buttonText = ((viewmodel != null) ? viewmodel.getConfirmLabel() : null);
            this.updateLiveDataRegistration(1, buttonText);
            if (buttonText != null) {
                confirmlocationButtonText = buttonText.getValue();
            }
        }
        // The button shows no text while its loader is visible
        if ((dirtyFlags & 0x382L) == 0x0L || showButtonLoader) {
            confirmlocationButtonText = null;
        }
        // setText runs whenever the loader or the label changed, so turning the loader off
        // restores the label and turning it on clears it.
        if ((dirtyFlags & 0x382L) != 0x0L) {
            TextViewBindingAdapter.setText(this.buttonSaveAddress, confirmlocationButtonText);
        }
        if ((dirtyFlags & 0x308L) != 0x0L) {
            this.buttonSaveAddress.setButtonColor(buttonSaveAddressButtonColor);
        }
        if ((dirtyFlags & 0x380L) != 0x0L) {
            // setOnClick attaches mCallback2 and sets the button's clickable state in one step.
            ViewBindingAdapter.setOnClick(this.buttonSaveAddress, this.mCallback2, buttonSaveAddressClickable);
            this.progress.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0x0L) {
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.noZomatoLocationView.getRoot().setVisibility(noZomatoLocationViewRootVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0x0L) {
            this.noContentView.setVisibility(noContentViewVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0x0L) {
            this.noContentView.setNoContentViewType(noContentViewNoContentViewType);
        }
        if ((dirtyFlags & 0x300L) != 0x0L) {
            // Runs when the model changes or everything is invalidated, so the included layout
            // binds against the same AddressViewModel.
            this.noZomatoLocationView.setViewmodel(viewmodel);
        }
        if ((dirtyFlags & 0x320L) != 0x0L) {
            this.shimmerView.setVisibility(shimmerViewVisibility);
        }
        // The included layout's pending bindings run after this layout's, on every pass.
        executeBindingsOn(this.noZomatoLocationView);
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceID, final View view) {
        final AddressViewModel viewModel = this.mViewmodel;
        final boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onConfirmClicked();
        }
    }
}
