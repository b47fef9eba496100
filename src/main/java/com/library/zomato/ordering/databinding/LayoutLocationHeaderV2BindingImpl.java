/*
 * Binds a LocationHeaderViewModel to the location header views. Three LiveData values from the
 * model drive the title text, the subtitle text and visibility, and the serviceability icon's
 * visibility. Taps on the root layout and on the right action button are routed back to the model.
 * Setters and LiveData observers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Click listeners are attached only on a full invalidation, which the
 * constructor triggers.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import com.library.zomato.ordering.click.ClickCallback;
import com.library.zomato.ordering.order.address.v2.mapping.LocationHeaderViewModel;

public class LayoutLocationHeaderV2BindingImpl extends LayoutLocationHeaderV2Binding implements ClickCallback.ClickCallbackHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have an id but no binding expression to slots 5 to 9 of the
        // bindings array. Slots 0 to 4 hold the root and the four views the layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 5);
        sViewsWithIds.put(R.id.end_guideline, 6);
        sViewsWithIds.put(R.id.top_guideline, 7);
        sViewsWithIds.put(R.id.text_view_header, 8);
        sViewsWithIds.put(R.id.separator, 9);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * mCallback3 (source id 1) goes on the root layout and mCallback4 (source id 2) on the right
     * action button. Each dispatches into _internalCallbackOnClick with its own id.
     */
    private final android.view.View.OnClickListener mCallback3;

    public LayoutLocationHeaderV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into a 10-slot array indexed by slot and hands it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutLocationHeaderV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of LiveData observer slots, matching local field ids 0 to
        // 2 in onFieldChange. The casts pick each view out of its slot.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.zomato.ui.android.separatorNew.NitroZSeparator) bindings[9]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.zomato.ui.lib.atom.ZButton) bindings[4]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[8]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[3]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags on the tagged views and attaches this binding to the root before
        // any pass runs.
        this.mboundView0.setTag(null);
        this.serviceabilityIcon.setTag(null);
        this.textButtonRightAction.setTag(null);
        this.textViewSubtitle.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.library.zomato.ordering.click.ClickCallback(this, 2);
        mCallback3 = new com.library.zomato.ordering.click.ClickCallback(this, 1);
        // Schedules the first full pass, which is also the pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x10 rather than ORing it in. That bit lies in every
                // mask tested in executeBindings, so the next pass re-reads all three LiveData
                // values and reattaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. The field starts with every bit set, so a new
            // binding reports pending work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel id is accepted; any other id returns false and changes nothing. A
        // value that is not a LocationHeaderViewModel fails the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.library.zomato.ordering.order.address.v2.mapping.LocationHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(LocationHeaderViewModel Viewmodel) {
        // Bit 0x8 lies in all three LiveData masks, so the next pass re-reads and re-registers
        // every LiveData from the new model. It does not touch the click listeners, whose block
        // needs 0x10.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for
        // getSecondaryButtonText, 1 for getPrimaryButtonText, 2 for isConfirmEnabled. Unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelLocationSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelLocationTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelShowLocationTick((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelLocationSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelLocationSubtitle, int fieldId) {
        // Only a BR._all notification marks the subtitle dirty with bit 0x1 and returns true so a
        // rebind follows. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLocationTitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelLocationTitle, int fieldId) {
        // Bit 0x2 selects only the title text update in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowLocationTick(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowLocationTick, int fieldId) {
        // Bit 0x4 selects only the serviceability icon visibility update.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing the flags under the lock means a change arriving during
            // this pass sets fresh bits for the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.zomato.ordering.order.address.v2.mapping.LocationHeaderViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelLocationSubtitle = null;
        java.lang.Boolean viewmodelShowLocationTickGetValue = null;
        java.lang.String viewmodelLocationSubtitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelShowLocationTick = null;
        int viewmodelShowLocationTickViewVISIBLEViewGONE = 0;
        boolean viewmodelLocationSubtitleViewmodelLocationSubtitleGetValueJavaLangStringEmpty = false;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelLocationTitle = null;
        java.lang.String viewmodelLocationTitleGetValue = null;
        int viewmodelLocationSubtitleViewGONEViewVISIBLE = 0;
        boolean safeUnboxViewmodelShowLocationTickGetValue = false;

        // 0x1f covers bits 0 to 4, and model values are read only when one of them is set.
        // Example: after setViewmodel alone the flags are 0x8. Then 0x8 & 0x19, 0x8 & 0x1a and 0x8
        // & 0x1c are all non-zero, so all three values are re-read. But 0x8 & 0x10 is zero, so the
        // listener block is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means a subtitle change, a new model, or a full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.locationSubtitle()
                        viewmodelLocationSubtitle = viewmodel.getSecondaryButtonText();
                    }
                    // Observes slot 0 on the current model's LiveData, passing null when there is
                    // no model, in which case the value read below stays null.
                    updateLiveDataRegistration(0, viewmodelLocationSubtitle);


                    if (viewmodelLocationSubtitle != null) {
                        // read viewmodel.locationSubtitle().getValue()
                        viewmodelLocationSubtitleGetValue = viewmodelLocationSubtitle.getValue();
                    }


                    // read TextUtils.isEmpty(viewmodel.locationSubtitle().getValue())
                    viewmodelLocationSubtitleViewmodelLocationSubtitleGetValueJavaLangStringEmpty = android.text.TextUtils.isEmpty(viewmodelLocationSubtitleGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewmodelLocationSubtitleViewmodelLocationSubtitleGetValueJavaLangStringEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read TextUtils.isEmpty(viewmodel.locationSubtitle().getValue()) ? View.GONE : View.VISIBLE
                    viewmodelLocationSubtitleViewGONEViewVISIBLE = ((viewmodelLocationSubtitleViewmodelLocationSubtitleGetValueJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.locationTitle()
                        viewmodelLocationTitle = viewmodel.getPrimaryButtonText();
                    }
                    // Slot 1 observes the title source. When it is null, the title is set to null
                    // text below.
                    updateLiveDataRegistration(1, viewmodelLocationTitle);


                    if (viewmodelLocationTitle != null) {
                        // read viewmodel.locationTitle().getValue()
                        viewmodelLocationTitleGetValue = viewmodelLocationTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.showLocationTick()
                        viewmodelShowLocationTick = viewmodel.isConfirmEnabled();
                    }
                    updateLiveDataRegistration(2, viewmodelShowLocationTick);


                    if (viewmodelShowLocationTick != null) {
                        // read viewmodel.showLocationTick().getValue()
                        viewmodelShowLocationTickGetValue = viewmodelShowLocationTick.getValue();
                    }


                    // read safeUnbox(viewmodel.showLocationTick().getValue())
                    safeUnboxViewmodelShowLocationTickGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShowLocationTickGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(safeUnboxViewmodelShowLocationTickGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read safeUnbox(viewmodel.showLocationTick().getValue()) ? View.VISIBLE : View.GONE
                    viewmodelShowLocationTickViewVISIBLEViewGONE = ((safeUnboxViewmodelShowLocationTickGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are set only when bit 0x10 is present, that is after invalidateAll. They need
        // no model at this point because each tap reads mViewmodel when it happens.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
            this.textButtonRightAction.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.serviceabilityIcon.setVisibility(viewmodelShowLocationTickViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Text and visibility are applied under the same mask they were computed in, so both
            // come from the same read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSubtitle, viewmodelLocationSubtitleGetValue);
            this.textViewSubtitle.setVisibility(viewmodelLocationSubtitleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, viewmodelLocationTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewmodelNull = false;
        // sourceId is the id each ClickCallback was built with: 1 for the root layout, 2 for the
        // right action button. Both cases call onSearchRequested.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                LocationHeaderViewModel viewmodel = mViewmodel;
                // viewmodel != null
                viewmodelNull = (viewmodel) != (null);
                // Reading mViewmodel once into a local keeps the null check and the call on the
                // same model even if setViewmodel runs meanwhile. With no model the tap does
                // nothing.
                if (viewmodelNull) {

                    viewmodel.onSearchRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                LocationHeaderViewModel viewmodel = mViewmodel;
                // viewmodel != null
                viewmodelNull = (viewmodel) != (null);
                if (viewmodelNull) {

                    viewmodel.onSearchRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.locationSubtitle()
        flag 1 (0x2L): viewmodel.locationTitle()
        flag 2 (0x4L): viewmodel.showLocationTick()
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewmodel.locationSubtitle().getValue().empty ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewmodel.locationSubtitle().getValue().empty ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewmodel.showLocationTick().getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewmodel.showLocationTick().getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
