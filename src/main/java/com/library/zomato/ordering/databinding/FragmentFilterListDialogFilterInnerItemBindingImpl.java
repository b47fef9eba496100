/*
 * Binds a ToggleFilterViewModel, stored in mData, to a LinearLayout row that holds a
 * CircularToggleButton and a NitroTextView. setData registers the model for observation in slot 0,
 * sets dirty bit 0x1 and schedules a rebind, and invalidateAll sets bit 0x2. executeBindings reads
 * the model's text color, toggle listener and inner FilterInnerItemData. It then copies that
 * data's text, icon and selected flag into the text view and the toggle button. A whole-object
 * change notification on the model also marks bit 0x1.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel.ToggleFilterViewModel;
import com.zomato.ui.android.buttons.CircularToggleButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class FragmentFilterListDialogFilterInnerItemBindingImpl extends FragmentFilterListDialogFilterInnerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * -1 keeps every bit set until the constructor's invalidateAll writes 2; bit 0x1 marks a new
     * model and bit 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final NitroTextView mboundView2;

    public FragmentFilterListDialogFilterInnerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root LinearLayout, index 1 the toggle button handed to the
        // base constructor, and index 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFilterListDialogFilterInnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CircularToggleButton) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (NitroTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.toggleButtonWork.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: with 0x1 pending, invalidateAll writes 2, and 2 & 0x3 is still nonzero,
                // so the row is fully rebound.
                mDirtyFlags = 2;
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
            setData((ToggleFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ToggleFilterViewModel Data) {
        // Slot 0 is the single slot reserved by the count of 1 given to the base constructor; a
        // null model stops observation.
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
        switch (localFieldId) {
            case 0 :
                return onChangeData((ToggleFilterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ToggleFilterViewModel Data, int fieldId) {
        // A single-property notification returns false and leaves the views unchanged; only the
        // whole-object id rebinds.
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
            // Zeroing under the lock means changes that arrive during the rebind set new bits and
            // cause another pass.
            mDirtyFlags = 0;
        }
        ToggleFilterViewModel Data = mData;
        java.lang.String dataDataIcon = null;
        boolean dataDataIsSelected = false;
        int dataTextColor = 0;
        java.lang.String dataDataText = null;
        com.zomato.ui.android.buttons.ZUKToggleButton.ToggleClickListener dataCreateToggleListener = null;
        com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.data.FilterInnerItemData dataData = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // There are two null checks. A null model leaves the color at 0 and the listener
                // null. Null inner data leaves the text and icon null and selected false.
                if (Data != null) {
                    // read Data.textColor
                    dataTextColor = Data.getTextColor();
                    // read Data.data
                    dataData = Data.getData();
                    // read Data.createToggleListener()
                    dataCreateToggleListener = Data.createToggleListener();
                }


                if (dataData != null) {
                    // read Data.data.icon
                    dataDataIcon = dataData.getIcon();
                    // read Data.data.text
                    dataDataText = dataData.getText();
                    // read Data.data.isSelected
                    dataDataIsSelected = dataData.isSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, dataDataText);
            // With no model the color is 0, which Android treats as fully transparent.
            this.mboundView2.setTextColor(dataTextColor);
            this.toggleButtonWork.setSelectedState(dataDataIsSelected);
            // The selected icon and the normal icon are both set from the same value.
            this.toggleButtonWork.setSelectedToggleIcon(dataDataIcon);
            this.toggleButtonWork.setToggleButtonClickListener(dataCreateToggleListener);
            this.toggleButtonWork.setToggleIcon(dataDataIcon);
        }
    }
}
