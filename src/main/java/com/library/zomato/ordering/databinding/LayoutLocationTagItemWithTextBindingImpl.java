/*
 * Binds an AddressTextItemViewModel across two included layouts. The view model's tag view model
 * goes to tagLayout and its text view model to textLayout through setData. textLayout's root is
 * VISIBLE only while the tag view model's own AddressTag equals the selected tag; otherwise it is
 * INVISIBLE and keeps its space. There are six observable slots: 0 selected-tag LiveData, 1
 * tagLayout, 2 tag view model, 3 textLayout, 4 view model, 5 text view model. Invalidation,
 * pending checks and the lifecycle owner are passed down to both children. executeBindings
 * finishes by running the children's bindings in the same pass.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class LayoutLocationTagItemWithTextBindingImpl extends LayoutLocationTagItemWithTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 3 slots to match the bindings array. For the root at index 0, it records
        // the two included layouts as slots 1 and 2 with their layout ids, so mapBindings builds
        // child bindings for them.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] { "layout_location_tag_item", "item_address_field"}, new int[] { 1, 2}, new int[] { R.layout.layout_location_tag_item,
                R.layout.item_address_field});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits 0x1 to 0x20 follow slots 0 to 5, and 0x40 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LayoutLocationTagItemWithTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLocationTagItemWithTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 6 observable slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (com.library.zomato.ordering.databinding.LayoutLocationTagItemBinding) bindings[1]
            , (com.library.zomato.ordering.databinding.ItemAddressFieldBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The children are invalidated as well, so a full invalidation also refreshes
                // every view inside the included layouts.
                mDirtyFlags = 0x40L;
        }
        tagLayout.invalidateAll();
        textLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if this binding or either child still has dirty bits.
        if (tagLayout.hasPendingBindings()) {
            return true;
        }
        if (textLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.library.zomato.ordering.order.address.v2.mapping.AddressTextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.library.zomato.ordering.order.address.v2.mapping.AddressTextItemViewModel Viewmodel) {
        // Slot 4 holds the outer view model; its BR.all changes set 0x10.
        updateRegistration(4, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to both children so that their own LiveData registrations
        // can observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        tagLayout.setLifecycleOwner(lifecycleOwner);
        textLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each handler sets only the bit for its slot, and only when fieldId is BR.all.
                return onChangeViewmodelTagModelSelectedTag((androidx.lifecycle.LiveData<com.library.zomato.ordering.order.address.v2.models.AddressTag>) object, fieldId);
            case 1 :
                return onChangeTagLayout((com.library.zomato.ordering.databinding.LayoutLocationTagItemBinding) object, fieldId);
            case 2 :
                return onChangeViewmodelTagModel((com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel) object, fieldId);
            case 3 :
                return onChangeTextLayout((com.library.zomato.ordering.databinding.ItemAddressFieldBinding) object, fieldId);
            case 4 :
                return onChangeViewmodel((com.library.zomato.ordering.order.address.v2.mapping.AddressTextItemViewModel) object, fieldId);
            case 5 :
                return onChangeViewmodelTextModel((com.library.zomato.ordering.order.address.v2.mapping.AddressTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTagModelSelectedTag(androidx.lifecycle.LiveData<com.library.zomato.ordering.order.address.v2.models.AddressTag> ViewmodelTagModelSelectedTag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagLayout(com.library.zomato.ordering.databinding.LayoutLocationTagItemBinding TagLayout, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTagModel(com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel ViewmodelTagModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextLayout(com.library.zomato.ordering.databinding.ItemAddressFieldBinding TextLayout, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(com.library.zomato.ordering.order.address.v2.mapping.AddressTextItemViewModel Viewmodel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTextModel(com.library.zomato.ordering.order.address.v2.mapping.AddressTextViewModel ViewmodelTextModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewmodelTagModelAddressTagVISIBLEViewmodelTagModelSelectedTagGetValueINVISIBLE = 0;
        com.library.zomato.ordering.order.address.v2.mapping.AddressTextViewModel viewmodelTextModel = null;
        com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel viewmodelTagModel = null;
        com.library.zomato.ordering.order.address.v2.models.AddressTag viewmodelTagModelSelectedTagGetValue = null;
        boolean booleanViewmodelTagModelAddressTagEqualsViewmodelTagModelSelectedTagGetValue = false;
        androidx.lifecycle.LiveData<com.library.zomato.ordering.order.address.v2.models.AddressTag> viewmodelTagModelSelectedTag = null;
        com.library.zomato.ordering.order.address.v2.models.AddressTag viewmodelTagModelAddressTag = null;
        com.library.zomato.ordering.order.address.v2.mapping.AddressTextItemViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x75L) != 0) {


            // Mask 0x55 covers invalidation, the view model, the tag view model and the
            // selected-tag LiveData. Each of these can change the visibility or the tag view model
            // passed down.
            if ((dirtyFlags & 0x55L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.TagViewModel
                        viewmodelTagModel = viewmodel.getTagViewModel();
                    }
                    // Registering the tag view model, or null, in slot 2 replaces the old one, so
                    // only the current tag view model's BR.all changes set 0x4.
                    updateRegistration(2, viewmodelTagModel);


                    if (viewmodelTagModel != null) {
                        // read viewmodel.TagViewModel.AddressTag
                        viewmodelTagModelAddressTag = viewmodelTagModel.getAddressTag();
                        // read viewmodel.TagViewModel.selectedAddressTagLive
                        viewmodelTagModelSelectedTag = viewmodelTagModel.getSelectedAddressTagLive();
                    }
                    // Slot 0 moves to the current selectedAddressTagLive, so its updates set 0x1
                    // and recompute visibility.
                    updateLiveDataRegistration(0, viewmodelTagModelSelectedTag);


                    if (viewmodelTagModelSelectedTag != null) {
                        // read viewmodel.TagViewModel.selectedAddressTagLive.getValue()
                        viewmodelTagModelSelectedTagGetValue = viewmodelTagModelSelectedTag.getValue();
                    }


                    // Uses equals, unlike the child binding's reference check. With no tag view
                    // model or no own AddressTag the result stays false, so textLayout is hidden.
                    if (viewmodelTagModelAddressTag != null) {
                        // read viewmodel.TagViewModel.AddressTag.equals(viewmodel.TagViewModel.selectedAddressTagLive.getValue())
                        booleanViewmodelTagModelAddressTagEqualsViewmodelTagModelSelectedTagGetValue = viewmodelTagModelAddressTag.equals(viewmodelTagModelSelectedTagGetValue);
                    }
                if((dirtyFlags & 0x55L) != 0) {
                    if(booleanViewmodelTagModelAddressTagEqualsViewmodelTagModelSelectedTagGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewmodel.TagViewModel.AddressTag.equals(viewmodel.TagViewModel.selectedAddressTagLive.getValue()) ? View.VISIBLE : View.INVISIBLE
                    ViewmodelTagModelAddressTagVISIBLEViewmodelTagModelSelectedTagGetValueINVISIBLE = booleanViewmodelTagModelAddressTagEqualsViewmodelTagModelSelectedTagGetValue ? View.VISIBLE : View.INVISIBLE;
            }
            // Mask 0x70 covers invalidation, the view model and the text view model; slot 5 is
            // then moved to the current text view model.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.TextViewModel
                        viewmodelTextModel = viewmodel.getTextViewModel();
                    }
                    updateRegistration(5, viewmodelTextModel);
            }
        }
        // Mask 0x54 leaves out 0x1. A selected-tag update does not hand tagLayout its view model
        // again, since the child observes that LiveData through its own registration.
        if ((dirtyFlags & 0x54L) != 0) {

            this.tagLayout.setViewmodel(viewmodelTagModel);
        }
        // For example, a selected-tag update gives flags 0x1. 0x1 & 0x55 recomputes visibility,
        // while 0x1 & 0x54 and 0x1 & 0x70 are zero, so neither child receives new data.
        if ((dirtyFlags & 0x55L) != 0) {

            this.textLayout.getRoot().setVisibility(ViewmodelTagModelAddressTagVISIBLEViewmodelTagModelSelectedTagGetValueINVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // textLayout is given the text view model reference as-is, which can be null when the
            // outer view model or its text view model is absent.
            this.textLayout.setData(viewmodelTextModel);
        }
        // The children run after the parent has handed them their view models, so their bindings
        // in this pass see the new values.
        executeBindingsOn(tagLayout);
        executeBindingsOn(textLayout);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.TagViewModel.selectedAddressTagLive
        flag 1 (0x2L): tagLayout
        flag 2 (0x4L): viewmodel.TagViewModel
        flag 3 (0x8L): textLayout
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): viewmodel.TextViewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewmodel.TagViewModel.AddressTag.equals(viewmodel.TagViewModel.selectedAddressTagLive.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewmodel.TagViewModel.AddressTag.equals(viewmodel.TagViewModel.selectedAddressTagLive.getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
