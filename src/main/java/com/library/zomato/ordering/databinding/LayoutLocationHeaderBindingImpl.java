/*
 * Drives the location header from an AddAddressViewModel by tracking four dirty bits. Bit 1 marks
 * the location LiveData, bit 2 the show-tick LiveData, bit 4 a new view model and bit 8 a full
 * invalidate. setViewmodel and the LiveData callbacks only set bits and request a rebind.
 * executeBindings reads and clears the bits, subscribes to the current LiveData objects and
 * updates only the views whose inputs changed. Clicks on the root container and on the
 * right-action button arrive in _internalCallbackOnClick, which calls the view model's onClick.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.library.zomato.ordering.click.ClickCallback;
import com.library.zomato.ordering.order.address.v2.mapping.AddAddressViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutLocationHeaderBindingImpl extends LayoutLocationHeaderBinding implements ClickCallback.ClickCallbackHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source ids 1 and 2; the id tells
     * _internalCallbackOnClick which view was tapped.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags = -1L;

    public LayoutLocationHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots are mapped: 0 is the root, 1 to 3 are the views with expressions or
        // listeners, and 4 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutLocationHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the location and show-tick
        // LiveData.
        super(bindingComponent, root, 2, (Guideline)bindings[5], (NitroZSeparator)bindings[7], (ZIconFontTextView)bindings[1], (Guideline)bindings[4], (ZButton)bindings[3], (ZTextView)bindings[2], (ZTextView)bindings[6]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.serviceabilityIcon.setTag(null);
        this.textButtonRightAction.setTag(null);
        this.textViewDeliveryArea.setTag(null);
        this.setRootTag(root);
        this.mCallback5 = new ClickCallback(this, 1);
        this.mCallback6 = new ClickCallback(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Bit 8 is the only bit that also reattaches the click listeners, so they are set on
            // the first pass triggered from the constructor.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            this.setViewmodel((AddAddressViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewmodel(AddAddressViewModel Viewmodel) {
        // Nothing is registered here; the view model's LiveData objects are subscribed in
        // executeBindings, where bit 4 forces both branches to run.
        this.mViewmodel = Viewmodel;
        synchronized(this){
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeViewmodelLocation((LiveData)observable, fieldId);
        case 1:
            return this.onChangeViewmodelShowTick((LiveData)observable, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeViewmodelLocation(LiveData<String> viewmodelLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this){
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewmodelShowTick(LiveData<Boolean> viewmodelShowTick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this){
                this.mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AddAddressViewModel viewmodel = this.mViewmodel;
        Boolean viewmodelShowTick = null;
        int viewmodelShowTickViewVISIBLEViewGONE = 0;
        // Mask 15 skips all work when nothing is dirty. Mask 14 selects the tick path (bits 2, 4,
        // 8) and mask 13 the location path (bits 1, 4, 8). For example, a location update alone
        // leaves flags of 1: 1 & 14 = 0 skips the tick, and 1 & 13 = 1 rewrites only the text.
        long dirtyFlagsX14 = dirtyFlags & 15L;
        String viewmodelLocationGetValue = null;
        if (dirtyFlagsX14 != 0L) {
            long dirtyFlagsBooleanBindingsX14 = dirtyFlags & 14L;
            if (dirtyFlagsBooleanBindingsX14 != 0L) {
                LiveData viewmodelShowTickX = viewmodel != null ? viewmodel.getShowTick() : null;
                // Registering on each pass moves the observer to whatever LiveData the current
                // view model returns, or to none when the model is null.
                this.updateLiveDataRegistration(1, viewmodelShowTickX);
                if (viewmodelShowTickX != null) {
                    viewmodelShowTick = (Boolean)viewmodelShowTickX.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // LiveData value hides the icon.
                boolean showTick = safeUnbox(viewmodelShowTick);
                if (dirtyFlagsBooleanBindingsX14 != 0L) {
                    // Bits 16 and 32 record which branch the boolean took; they are set on the
                    // local copy only, never on mDirtyFlags.
                    dirtyFlags |= showTick ? 32L : 16L;
                }

                if (showTick) {
                    viewmodelShowTickViewVISIBLEViewGONE = View.VISIBLE;
                } else {
                    // GONE rather than INVISIBLE, so a hidden tick takes no space.
                    viewmodelShowTickViewVISIBLEViewGONE = View.GONE;
                }
            }

            if ((dirtyFlags & 13L) != 0L) {
                LiveData viewmodelLocation = viewmodel != null ? viewmodel.getLocation() : null;
                this.updateLiveDataRegistration(0, viewmodelLocation);
                if (viewmodelLocation != null) {
                    viewmodelLocationGetValue = (String)viewmodelLocation.getValue();
                }
            }
        }

        // The listeners read mViewmodel at click time rather than binding time, so setting them
        // once per invalidate is enough.
        if ((dirtyFlags & 8L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback5);
            this.textButtonRightAction.setOnClickListener(this.mCallback6);
        }

        if ((dirtyFlags & 14L) != 0L) {
            this.serviceabilityIcon.setVisibility(viewmodelShowTickViewVISIBLEViewGONE);
        }

        if ((dirtyFlags & 13L) != 0L) {
            // A null location value is still passed to setText, so the area text is overwritten
            // rather than kept from an earlier pass.
            TextViewBindingAdapter.setText(this.textViewDeliveryArea, viewmodelLocationGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AddAddressViewModel viewmodel;
        switch(sourceId) {
            default:
                break;
            case 1:
                viewmodel = this.mViewmodel;
                // A click before any view model is set is ignored; both source ids end in the same
                // onClick call.
                if ((viewmodel != null ? 1 : 0) != 0) {
                    viewmodel.onClick();
                }
                break;
            case 2:
                viewmodel = this.mViewmodel;
                if ((viewmodel != null ? 1 : 0) != 0) {
                    viewmodel.onClick();
                }
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have no binding expression; they are found by id into slots 4 to 7 and only
        // passed to the base class.
        sViewsWithIds.put(R.id.start_guideline, 4);
        sViewsWithIds.put(R.id.end_guideline, 5);
        sViewsWithIds.put(R.id.text_view_delivery_title, 6);
        sViewsWithIds.put(R.id.separator, 7);
    }
}
