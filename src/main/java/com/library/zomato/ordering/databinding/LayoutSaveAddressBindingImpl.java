/*
 * Binds the save-address layout to an AddressViewContract, watching two Boolean LiveData values
 * from it to drive the save button's color, label, clickable state and a progress view.
 * setViewmodel and the two LiveData change handlers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits and updates only the views whose
 * inputs changed. The LiveData observers are attached inside executeBindings, so a new view
 * model's values are watched only after the next binding pass. Clicks on the button reach
 * _internalCallbackOnClick, which forwards them to the view model.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.library.zomato.ordering.click.ClickCallback;
import com.library.zomato.ordering.order.address.v2.mapping.AddressViewContract;

/**
 * Implements ClickCallbackHandler so the ClickCallback built in the constructor can send the
 * button's clicks back to this binding.
 */
public class LayoutSaveAddressBindingImpl extends LayoutSaveAddressBinding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Views with no binding expression are found by id; each value is the view's slot in the
        // bindings array, 4 to 7, after the four tagged views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.library.zomato.ordering.R.id.header, 4);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.recycler_view, 5);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.button_layout, 6);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.seperator, 7);
    }
    /**
     * Bits of pending work: 0x1 the button-state LiveData changed, 0x2 the loader LiveData
     * changed, 0x4 a new view model was set, 0x8 full invalidation. It starts at -1 so every bit
     * reads as dirty until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * A single listener for the save button; each binding pass passes it again together with a
     * clickable flag instead of swapping listeners.
     */
    private final android.view.View.OnClickListener mCallback7;

    public LayoutSaveAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 8 views: tagged views by their
        // tag index and the others through the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }
    private LayoutSaveAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, one for each LiveData this binding watches.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[6]
            , (com.zomato.ui.lib.atom.ZButton) bindings[3]
            , (android.view.View) bindings[4]
            , (com.zomato.ui.android.progressView.ZProgressView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zomato.ui.android.separatorNew.NitroZSeparator) bindings[7]
            );
        // These tags were only needed to locate the views in mapBindings, so they are reset to
        // null.
        this.buttonSaveAddress.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.relativeLayout.setTag(null);
        // Stores this binding on the root, so later lookups from the root view return this
        // instance.
        setRootTag(root);
        mCallback7 = new ClickCallback(this, 1);
        // Schedules the first pass, so the views get their default state even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit. Because 0x8 is inside both masks 0xd and 0xe, the
                // next pass recomputes every bound value.
                mDirtyFlags = 0x8L;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel variable belongs to this layout; any other id returns false so the
        // caller knows it was not applied.
        if (BR.viewmodel == variableId) {
            setViewmodel((AddressViewContract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AddressViewContract Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration: 0 for the
        // button-state LiveData and 1 for the loader LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelButtonState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelShowButtonLoader((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelButtonState(LiveData<Boolean> ViewmodelButtonState, int fieldId) {
        // A LiveData emission arrives as BR._all. Any other field id is not tracked and returns
        // false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowButtonLoader(LiveData<Boolean> ViewmodelShowButtonLoader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands during this pass sets
            // a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> ViewmodelButtonState = null;
        androidx.lifecycle.LiveData<Boolean> ViewmodelShowButtonLoader = null;
        com.library.zomato.ordering.order.address.v2.mapping.AddressViewContract viewmodel = mViewmodel;
        java.lang.String viewmodelShowButtonLoaderButtonSaveAddressAndroidStringOrderSaveAddress = null;
        boolean viewmodelButtonStateBoolean = false;
        boolean viewmodelShowButtonLoaderBoolean0 = false;
        boolean viewmodelShowButtonLoaderBooleanNot = false;
        int viewmodelButtonStateColor = 0;
        int viewmodelShowButtonLoaderBooleanViewVISIBLEViewGONE = 0;


        // 0xf covers all four input bits; each block below then checks its own mask.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is a button-state change, a new view model or full invalidation. A loader-only
            // change (0x2) skips this block and leaves the color as it is.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.buttonState
                    ViewmodelButtonState = viewmodel.getSaveButtonVisible();
                }
                // Points slot 0's observer at the current LiveData. With a null view model this
                // passes null, and safeUnbox then yields false, which selects the second color
                // resource.
                updateLiveDataRegistration(0, ViewmodelButtonState);

                    // read viewmodel.buttonState.getValue()
                    viewmodelButtonStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewmodelButtonState != null ? ViewmodelButtonState.getValue() : null);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewmodelButtonStateBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                    // read viewmodel.buttonState ? @color/sushi_red_400 : @color/sushi_grey_200
                    viewmodelButtonStateColor = getColorFromResource(buttonSaveAddress, viewmodelButtonStateBoolean ? com.library.zomato.ordering.R.color.sushi_red_400 : com.library.zomato.ordering.R.color.sushi_grey_200);
            }
            // Example: only the loader LiveData emits, so the flags are 0x2. 0x2 & 0xe is nonzero
            // and this block runs, while 0x2 & 0xd is zero and the color is left untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.showButtonLoader
                    ViewmodelShowButtonLoader = viewmodel.getSaveEnabledData();
                }
                updateLiveDataRegistration(1, ViewmodelShowButtonLoader);

                    // read viewmodel.showButtonLoader.getValue()
                    viewmodelShowButtonLoaderBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(ViewmodelShowButtonLoader != null ? ViewmodelShowButtonLoader.getValue() : null);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewmodelShowButtonLoaderBoolean0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read viewmodel.showButtonLoader ? null : @string/order_save_address
                viewmodelShowButtonLoaderButtonSaveAddressAndroidStringOrderSaveAddress = ((viewmodelShowButtonLoaderBoolean0) ? (null) : (buttonSaveAddress.getResources().getString(com.library.zomato.ordering.R.string.order_save_address)));
                // read !viewmodel.showButtonLoader
                viewmodelShowButtonLoaderBooleanNot = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!viewmodelShowButtonLoaderBoolean0));
                // read viewmodel.showButtonLoader ? View.VISIBLE : View.GONE
                viewmodelShowButtonLoaderBooleanViewVISIBLEViewGONE = ((viewmodelShowButtonLoaderBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // While the loader shows, the label is null, the button is not clickable and progress is
        // VISIBLE. Otherwise the label is the save-address string, clicks are on and progress is
        // GONE. A null view model gives the second case.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSaveAddress, viewmodelShowButtonLoaderButtonSaveAddressAndroidStringOrderSaveAddress);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonSaveAddress, mCallback7, viewmodelShowButtonLoaderBooleanNot);
            this.progress.setVisibility(viewmodelShowButtonLoaderBooleanViewVISIBLEViewGONE);
        }
        // The color was resolved against the button's resources: true selects the first resource,
        // and false or a null LiveData value selects the second.
        if ((dirtyFlags & 0xdL) != 0) {

            this.buttonSaveAddress.setButtonColor(viewmodelButtonStateColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the view model at click time, so a click after it is cleared to null does nothing.
        // sourceId is not checked because this layout has one callback.
        com.library.zomato.ordering.order.address.v2.mapping.AddressViewContract viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {




            viewmodel.onSaveClicked();
        }
    }
}
