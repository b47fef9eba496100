/*
 * Binds an AddressFieldItem to the address-field item views. setData registers the item as
 * observable slot 0, stores it and sets dirty bit 0x1. executeBindings then copies the hint, text,
 * text watcher, focus listener and hint text onto the input field and the hint view. A full
 * invalidation (bit 0x2) also attaches the click callback to the disabled view and limits the
 * input to one line. A click on that view calls onDone on the current item, if one is set.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class ItemAddressFieldBindingImpl extends ItemAddressFieldBinding implements com.library.zomato.ordering.click.ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No view is located by id alone; all four slots of the bindings array come from tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.view.View.OnClickListener mCallback16;

    public ItemAddressFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAddressFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the data item.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.zomato.ui.lib.molecules.ZTextInputField) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.disabledView.setTag(null);
        this.editTextOtherAddress.setTag(null);
        this.hintView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.library.zomato.ordering.click.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 also matches the 0x3 masks, so a full invalidation rebinds both the
                // one-time settings and the data.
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
        if (BR.data == variableId) {
            setData((com.library.zomato.ordering.order.address.v2.mapping.AddressFieldItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.library.zomato.ordering.order.address.v2.mapping.AddressFieldItem Data) {
        // Moves observation in slot 0 to the new item before storing it, so change notifications
        // from the previous item stop marking this binding dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.library.zomato.ordering.order.address.v2.mapping.AddressFieldItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.library.zomato.ordering.order.address.v2.mapping.AddressFieldItem Data, int fieldId) {
        // Only a whole-object notification (BR._all) marks the data dirty and asks for a rebind;
        // notifications for single properties return false and leave the views unchanged.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHintText = null;
        android.text.TextWatcher dataTextWatcher = null;
        boolean dataHintEnabled = false;
        com.library.zomato.ordering.order.address.v2.mapping.AddressFieldItem data = mData;
        java.lang.String dataText = null;
        java.lang.String dataHint = null;
        android.view.View.OnFocusChangeListener dataFocusListener = null;

        // Getters are read only when a bit is set. With null data the locals keep their defaults
        // (null strings and listeners, false hint flag), and those defaults are written to the
        // views below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.hintText
                    dataHintText = data.getTextHint();
                    // read data.hintEnabled
                    dataHintEnabled = data.getHintEnabled();
                    // read data.hint
                    dataHint = data.getHint();
                    // read data.text
                    dataText = data.getText();
                    // read data.focusListener
                    dataFocusListener = data.getFocusListener();
                    // read data.textWatcher
                    dataTextWatcher = data.getTextWatcher();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Listener and single-line limit depend on no data, so they are applied only under the
            // full-invalidation bit.
            this.disabledView.setOnClickListener(mCallback16);
            this.editTextOtherAddress.setMaxLines(1);
        }
        // Views are updated from the locals captured above, so a null item still overwrites any
        // values left from a previous item.
        if ((dirtyFlags & 0x3L) != 0) {

            this.editTextOtherAddress.setHint(dataHint);
            this.editTextOtherAddress.setTextWatcher(dataTextWatcher);
            this.editTextOtherAddress.setTextWithSelection(dataText);
            this.editTextOtherAddress.setHintEnabled(dataHintEnabled);
            this.editTextOtherAddress.setEditTextFocusListener(dataFocusListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, dataHintText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        com.library.zomato.ordering.order.address.v2.mapping.AddressFieldItem data = mData;


        // A click that arrives before any data is set does nothing.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            // read data.onClick()
            data.onDone();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
