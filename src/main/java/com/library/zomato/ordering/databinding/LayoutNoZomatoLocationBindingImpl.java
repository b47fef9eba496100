/*
 * Binds the location popup view model to the title, subtitle and two buttons, re-reading only what
 * changed. Each change source ORs a bit into mDirtyFlags under a lock: 0x1 for the title LiveData,
 * 0x2 for the subtitle LiveData, 0x4 for a new view model and 0x8 for a full invalidation.
 * executeBindings then takes and clears the bits, re-reads the affected LiveData, and registers
 * them under local field ids 0 and 1 so onFieldChange can map their updates back to bits. Finally
 * it writes the views. Button clicks return through _internalCallbackOnClick and go to whichever
 * view model is current at that moment.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import com.library.zomato.ordering.click.ClickCallback;

public class LayoutNoZomatoLocationBindingImpl extends LayoutNoZomatoLocationBinding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id. The two guidelines go to slots 5 and 6
        // of the bindings array, after the five tagged views at slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 5);
        sViewsWithIds.put(R.id.end_guideline, 6);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutNoZomatoLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, the two texts, the two buttons and the two guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutNoZomatoLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields tracked, matching the two cases in onFieldChange.
        // In the array, index 1 is the title, 2 the subtitle, 3 the current-location button and 4
        // the manual-location button.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zomato.ui.lib.atom.ZButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.zomato.ui.lib.atom.ZButton) bindings[4]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views.
        this.bottomsheetRoot.setTag(null);
        this.currentLocation.setTag(null);
        this.manualLocation.setTag(null);
        this.sectionSubtitle.setTag(null);
        this.sectionTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickCallback(this, 1);
        // Source id 1 belongs to the current-location button and 2 to the manual one.
        // _internalCallbackOnClick switches on these same numbers, so they must change together.
        mCallback11 = new ClickCallback(this, 2);
        // Sets 0x8 so the first executeBindings attaches the listeners and reads both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x8 alone is enough, because both the 0xd and 0xe
                // masks include it, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any later change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.library.zomato.ordering.order.address.v2.mapping.LocationPopupViewModel) variable);
        }
        else {
            // Any other id is left alone and reported as not taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.library.zomato.ordering.order.address.v2.mapping.LocationPopupViewModel Viewmodel) {
        // A null view model is allowed. The next pass then registers null for both LiveData fields
        // and writes null texts.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 falls in both the 0xd and 0xe masks, so both texts are re-read from the new
            // view model. The listeners are guarded by 0x8 alone, so they stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids passed to updateLiveDataRegistration in
        // executeBindings: 0 for the title and 1 for the subtitle.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPopupTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelPopupSubTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPopupTitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPopupTitle, int fieldId) {
        // Only a change reported with BR._all marks the title dirty; any other fieldId is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPopupSubTitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPopupSubTitle, int fieldId) {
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
        // Copying and clearing the flags inside the lock means a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelPopupTitleGet = null;
        java.lang.String viewmodelPopupSubTitleGet = null;
        com.library.zomato.ordering.order.address.v2.mapping.LocationPopupViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPopupTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPopupSubTitle = null;

        // 0xf is the union of all four bits; the nested masks below pick which LiveData to read.
        if ((dirtyFlags & 0xfL) != 0) {


                // Example: a title LiveData update sets only 0x1. That passes 0xd but not 0xe, so
                // only the title is read and only sectionTitle is written.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.popupTitle
                            viewmodelPopupTitle = viewmodel.getTitle();
                        }
                        // Runs even when the view model is null, replacing any earlier
                        // registration held under id 0.
                        updateLiveDataRegistration(0, viewmodelPopupTitle);

                        if (viewmodelPopupTitle != null) {
                            // read viewmodel.popupTitle.getValue()
                            viewmodelPopupTitleGet = viewmodelPopupTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.popupSubTitle
                            viewmodelPopupSubTitle = viewmodel.getSubtitle();
                        }
                        updateLiveDataRegistration(1, viewmodelPopupSubTitle);

                        if (viewmodelPopupSubTitle != null) {
                            // read viewmodel.popupSubTitle.getValue()
                            viewmodelPopupSubTitleGet = viewmodelPopupSubTitle.getValue();
                        }
                }


        }
        // Listeners are set only on a full invalidation. They read mViewmodel at click time, so a
        // later view model does not need them attached again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.currentLocation.setOnClickListener(mCallback10);
            this.manualLocation.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The subtitle goes through ViewBindings.setTextOrHide, while the title below uses the
            // plain TextViewBindingAdapter.setText.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextOrHide(this.sectionSubtitle, viewmodelPopupSubTitleGet, (android.widget.TextView.BufferType)null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, viewmodelPopupTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // Read once per click; both cases skip the call when no view model has been set.
        com.library.zomato.ordering.order.address.v2.mapping.LocationPopupViewModel viewmodel = mViewmodel;



        switch(sourceId) {
            case 1: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onUseCurrentLocation();
                }
                break;
            }
            case 2: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onLocationSearchClicked();
                }
                break;
            }
        }
    }
}
