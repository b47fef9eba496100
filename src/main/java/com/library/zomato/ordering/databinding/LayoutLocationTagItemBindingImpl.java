/*
 * Binds an AddressTagViewModel to a single ZUKToggleButton root. It sets the button's selected
 * state, label text, selected text, click interceptor and gradient colour. Three sources are
 * observed: enabledLive in slot 0, selectedAddressTagLive in slot 1 and the view model in slot 2.
 * Each change ORs in its own dirty bit. executeBindings takes a snapshot of the bits and
 * recomputes only the outputs whose mask overlaps it. The LiveData registrations are redone on
 * each relevant pass, so swapping view models moves observation to the new LiveData objects.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class LayoutLocationTagItemBindingImpl extends LayoutLocationTagItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id lookups are needed because the only bound view is the root.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 enabledLive, 0x2 selectedAddressTagLive, 0x4 view model, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LayoutLocationTagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only 1 slot is mapped: the toggle button, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutLocationTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 3 observable slots, one each for enabledLive, selectedAddressTagLive and the
        // view model.
        super(bindingComponent, root, 3
            , (com.zomato.ui.android.buttons.ZUKToggleButton) bindings[0]
            );
        this.toggleButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every output mask (0xe, 0xd and 0xc), so an invalidation
                // recomputes all outputs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel Viewmodel) {
        // Slot 2 holds the view model; registering replaces the previous object, so only the
        // current one can mark this binding dirty.
        updateRegistration(2, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Dispatches by slot number: 0 is enabledLive, 1 is selectedAddressTagLive and 2
                // is the view model. Each handler sets only its own bit, and only on BR.all.
                return onChangeViewmodelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelSelectedTag((androidx.lifecycle.LiveData<com.library.zomato.ordering.order.address.v2.models.AddressTag>) object, fieldId);
            case 2 :
                return onChangeViewmodel((com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSelectedTag(androidx.lifecycle.LiveData<com.library.zomato.ordering.order.address.v2.models.AddressTag> ViewmodelSelectedTag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel Viewmodel, int fieldId) {
        if (fieldId == BR.all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorIdsSushiRed400JavaLangObjectNullBooleanSafeUnboxViewmodelEnabled = 0;
        java.lang.Boolean viewmodelEnabledGetValue = null;
        boolean viewmodelSelectedTagEqualsViewmodelAddressTag = false;
        java.lang.String viewmodelFormattedTitle = null;
        com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel viewmodel = mViewmodel;
        com.zomato.ui.android.buttons.ZUKToggleButton.ToggleClickInterceptor viewmodelToggleListener = null;
        com.library.zomato.ordering.order.address.v2.models.AddressTag viewmodelSelectedTagGetValue = null;
        androidx.lifecycle.LiveData<com.library.zomato.ordering.order.address.v2.models.AddressTag> viewmodelSelectedTag = null;
        java.lang.String viewmodelTitleText = null;
        boolean ViewmodelEnabledJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelEnabled = null;
        com.library.zomato.ordering.order.address.v2.models.AddressTag viewmodelAddressTag = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xe covers the selected tag, the view model and invalidation. A change to
            // enabledLive alone (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewmodel != null) {
                        // read com.library.zomato.ordering.order.address.v2.models.AddressTag
                        viewmodelAddressTag = viewmodel.getAddressTag();
                        // read viewmodel.selectedAddressTagLive
                        viewmodelSelectedTag = viewmodel.getSelectedAddressTagLive();
                    }
                    // Registering null when there is no view model drops the observer on any
                    // earlier selectedAddressTagLive.
                    updateLiveDataRegistration(1, viewmodelSelectedTag);


                    // The selected state is computed below with reference ==, not equals. An
                    // AddressTag that is equal but a different instance counts as not selected.
                    // With no view model both sides are null, so the button ends up selected.
                    if (viewmodelSelectedTag != null) {
                        // read viewmodel.selectedAddressTagLive.getValue()
                        viewmodelSelectedTagGetValue = viewmodelSelectedTag.getValue();
                    }


                    // read viewmodel.selectedAddressTagLive.getValue() == com.library.zomato.ordering.order.address.v2.models.AddressTag
                    viewmodelSelectedTagEqualsViewmodelAddressTag = viewmodelSelectedTagGetValue == viewmodelAddressTag;
            }
            // Mask 0xd covers enabledLive, the view model and invalidation. The selected-tag bit
            // (0x2) does not reach the colour.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.enabledLive
                        viewmodelEnabled = viewmodel.getEnabledLive();
                    }
                    updateLiveDataRegistration(0, viewmodelEnabled);


                    // safeUnbox turns a null Boolean into false. So a missing view model, a
                    // missing LiveData or an empty LiveData all give the grey colour, and only
                    // true gives red.
                    if (viewmodelEnabled != null) {
                        // read viewmodel.enabledLive.getValue()
                        viewmodelEnabledGetValue = viewmodelEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.enabledLive.getValue())
                    ViewmodelEnabledJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelEnabledGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(ViewmodelEnabledJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.enabledLive.getValue()) ? @color/sushi_red_400 : @color/sushi_grey_400
                colorIdsSushiRed400JavaLangObjectNullBooleanSafeUnboxViewmodelEnabled = ViewmodelEnabledJavaLangObjectNull ? getColorFromResource(toggleButton, R.color.sushi_red_400) : getColorFromResource(toggleButton, R.color.sushi_grey_400);
            }
            // Mask 0xc covers only the view model and invalidation. Title text, formatted title
            // and listener are re-read only when the view model is replaced or fires BR.all, never
            // on a LiveData update.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.FormattedTitle
                        viewmodelFormattedTitle = viewmodel.getFormattedTitle();
                        // read viewmodel.TitleText
                        viewmodelTitleText = viewmodel.getTitleText();
                        // read viewmodel.ToggleListener
                        viewmodelToggleListener = viewmodel.getToggleListener();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // For example, a selectedAddressTagLive update gives flags 0x2. 0x2 & 0xe updates the
            // selection, while 0x2 & 0xc and 0x2 & 0xd are both zero, so the texts and the colour
            // stay as they are.
            this.toggleButton.setSelectedState(viewmodelSelectedTagEqualsViewmodelAddressTag);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null view model, all three setters receive null, which clears the listener
            // and both texts.
            this.toggleButton.setToggleButtonClickListener(viewmodelToggleListener);
            this.toggleButton.setText(viewmodelTitleText);
            this.toggleButton.setSelectedText(viewmodelFormattedTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The colour is an int that has already been resolved from a resource, not a resource
            // id.
            this.toggleButton.setGradientColor(colorIdsSushiRed400JavaLangObjectNullBooleanSafeUnboxViewmodelEnabled);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.enabledLive
        flag 1 (0x2L): viewmodel.selectedAddressTagLive
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
