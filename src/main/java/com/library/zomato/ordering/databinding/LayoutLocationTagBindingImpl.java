/*
 * Binds an AddressTagListViewModel to a layout with a LinearLayout root, putting the title of the
 * view model's tag field into textViewDeliveryTitle. Setting the view model, or a whole-object
 * change from it, sets a dirty bit and asks for a rebind. executeBindings later reads and clears
 * the dirty bits under the object lock and writes the title. The recycler view in bindings slot 2
 * is passed to the superclass, and this class never writes to it.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class LayoutLocationTagBindingImpl extends LayoutLocationTagBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the recycler view's id to slot 2 of the bindings array so mapBindings can find it
        // by id; the root and title slots need no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tags_recycler_view, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full invalidation. Starting at -1 sets
     * every bit, so any check made before invalidateAll already sees pending work.
     */
    private long mDirtyFlags = -1L;

    public LayoutLocationTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 3 slots: 0 for the root LinearLayout, 1 for the title text view and 2
        // for the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLocationTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 1 observable slot, used for the view model registration in slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find these views, so they no longer carry binding
        // tag strings.
        this.mboundView0.setTag(null);
        this.textViewDeliveryTitle.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write the title even if no view model is ever set;
        // in that case the title is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any 0x1 bit, which is harmless because the 0x3 mask in
                // executeBindings covers 0x2 and so rebinds everything.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.library.zomato.ordering.order.address.v2.mapping.AddressTagListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.library.zomato.ordering.order.address.v2.mapping.AddressTagListViewModel Viewmodel) {
        // Registers the new view model in slot 0, replacing the previous one, so its change events
        // reach onFieldChange with localFieldId 0.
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
                return onChangeViewmodel((com.library.zomato.ordering.order.address.v2.mapping.AddressTagListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.library.zomato.ordering.order.address.v2.mapping.AddressTagListViewModel Viewmodel, int fieldId) {
        // Only a whole-object change (BR.all) marks the view model dirty. Notifications for a
        // single property return false and cause no rebind.
        if (fieldId == BR.all) {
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
        synchronized(this) {
            // Reads and clears the bits inside one lock, so a change that arrives while bindings
            // run sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewmodelTagFieldTitle = null;
        com.library.zomato.ordering.order.address.v2.mapping.AddressTagListViewModel viewmodel = mViewmodel;
        com.library.zomato.ordering.order.address.v2.models.AddressTagField viewmodelTagField = null;

        // Mask 0x3 covers the view model bit and the invalidation bit. For example, after
        // setViewmodel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the title is read again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.TagField
                    viewmodelTagField = viewmodel.getTagField();
                }


                // If the view model or its tag field is null, the title stays null and null is
                // passed to setText.
                if (viewmodelTagField != null) {
                    // read viewmodel.TagField.title
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelTagFieldTitle = viewmodelTagField.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDeliveryTitle, androidxDatabindingViewDataBindingSafeUnboxViewmodelTagFieldTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
