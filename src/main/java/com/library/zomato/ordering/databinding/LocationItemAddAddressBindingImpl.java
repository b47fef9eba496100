/*
 * Binds the add-address list item to an AddAddressItemViewModel by putting the model's click
 * listener on the root LinearLayout. The model is registered as an observable in setViewmodel. A
 * new model and a whole-object change notification both set the same dirty bit, and the next
 * executeBindings reads getClickListener again. The text view is only located by id and is never
 * bound here.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class LocationItemAddAddressBindingImpl extends LocationItemAddAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view takes slot 1; slot 0, the root, is found by its tag.
        sViewsWithIds.put(com.library.zomato.ordering.R.id.location_item, 1);
    }
    /**
     * Bits: 0x1 the view model was set or notified a change, 0x2 full invalidation. The value is
     * -1 until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LocationItemAddAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }
    private LocationItemAddAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model itself.
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setViewmodel((com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressItemViewModel Viewmodel) {
        // Moves the slot 0 listener to the new model before storing it, so the old model's
        // notifications stop reaching this binding. Passing null only unregisters.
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
                return onChangeViewmodel((com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressItemViewModel Viewmodel, int fieldId) {
        // Only a whole-object notification counts. Single-property changes return false and cause
        // no rebind, since no single property is bound.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.view.View.OnClickListener viewmodelGetClickListener = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressItemViewModel viewmodel = mViewmodel;


        // 0x3 matches either bit. A null model leaves the listener null, which removes the root's
        // click listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.getClickListener()
                    viewmodelGetClickListener = viewmodel.getClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(viewmodelGetClickListener);
        }
    }
}
