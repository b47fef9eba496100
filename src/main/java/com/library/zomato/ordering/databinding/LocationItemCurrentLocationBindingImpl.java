/*
 * Binds the current-location list item to a CurrentLocationItemViewModel. Title and subtitle go to
 * the two text views, and the model's click listener goes to the root ConstraintLayout together
 * with an enabled flag. The model is registered as an observable, and its notifications are split
 * into two dirty bits. A change to the visible property refreshes only the click binding, while a
 * new model or a whole-object change also refreshes the texts. The icon is located but never
 * bound.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class LocationItemCurrentLocationBindingImpl extends LocationItemCurrentLocationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is found by id, at slot 3; the root and both text views are found by their
        // tags at slots 0 to 2.
        sViewsWithIds.put(com.library.zomato.ordering.R.id.location_icon, 3);
    }
    /**
     * Bits: 0x1 model set or whole-object change, 0x2 the visible property changed, 0x4 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LocationItemCurrentLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private LocationItemCurrentLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[3]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            );
        this.locationItem.setTag(null);
        this.locationSubtitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.viewmodel == variableId) {
            setViewmodel((com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel Viewmodel) {
        // Registers slot 0 on the new model before storing it, which drops the old model's
        // listener. The 0x1 bit then refreshes both the texts and the click binding.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel Viewmodel, int fieldId) {
        // Whole-object changes set 0x1 and a BR.visible notification sets 0x2. Any other property
        // id returns false, since no other property is bound.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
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
        boolean viewmodelIsVisible = false;
        android.view.View.OnClickListener viewmodelGetClickListener = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelSubtitle = null;
        java.lang.String viewmodelTitle = null;
        com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel viewmodel = mViewmodel;


        if ((dirtyFlags & 0x7L) != 0) {

                // 0x5 leaves out the visible bit, so title and subtitle are read again only for a
                // new model, a whole-object change or invalidation. Example: a visible
                // notification gives flags 0x2, and 0x2 & 0x5 is zero, so the texts stay as they
                // were and only the click binding below is redone.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.subtitle
                            viewmodelSubtitle = viewmodel.getSubtitle();
                            // read viewmodel.title
                            viewmodelTitle = viewmodel.getTitle();
                        }
                }


                // Runs for any bit in 0x7, and the enabled flag comes from isButtonEnabled. With a
                // null model the listener stays null and the flag stays false.
                if (viewmodel != null) {
                    // read viewmodel.getClickListener()
                    viewmodelGetClickListener = viewmodel.getClickListener();
                    // read viewmodel.isVisible
                    viewmodelIsVisible = viewmodel.isButtonEnabled();
                }
        }
        // The subtitle goes through ViewBindings.setTextOrHide with a null buffer type, while the
        // title uses the standard text adapter.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationItem, viewmodelTitle);
            ViewBindings.setTextOrHide(this.locationSubtitle, viewmodelSubtitle, (android.widget.TextView.BufferType) null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setOnClick applies the listener and then the clickable flag, so a false flag leaves
            // the root not clickable even when a listener is present.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, viewmodelGetClickListener, viewmodelIsVisible);
        }
    }
}
