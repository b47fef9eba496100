/*
 * Locates the root frame, map view and separator of the order tracking map layout once, and then
 * has nothing to bind. Its dirty flag only records whether a pass is pending: invalidateAll sets
 * it, and executeBindings clears it without touching any view.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.R;

public class LayoutOrderTrackingMapBindingImpl extends LayoutOrderTrackingMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Neither view has a binding expression, so both are found by id, at slots 1 and 2; slot 0
        // is the root.
        sViewsWithIds.put(R.id.map_fragment_container, 1);
        sViewsWithIds.put(R.id.image_map_separator, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Set to 0x1 by the constructor's invalidateAll, so hasPendingBindings stays true until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutOrderTrackingMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutOrderTrackingMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zomato.ui.android.separatorNew.NitroZSeparator) bindings[2]
            , (com.library.zomato.ordering.crystal.v4.view.CrystalMapView) bindings[1]
            );
        // The root is kept in its own field because the abstract class exposes only the map and
        // the separator.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for every id, although no variable is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view depends on data.
            mDirtyFlags = 0;
        }
    }
}
