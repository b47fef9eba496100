/*
 * Binds a ToggleFilterViewModel, held in mVm, to a ConstraintLayout that contains a
 * TextToggleButton, an IconFont and an unbound spare view. setVm registers the model for
 * observation in slot 0 and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both schedule
 * executeBindings. That method reads the model's FilterInnerItemData and toggle listener and
 * writes the text and selected state into the button. It makes the icon visible only when the item
 * is selected. A whole-object change on the model also marks bit 0x1.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel.ToggleFilterViewModel;
import com.zomato.ui.android.buttons.TextToggleButton;

public class FragmentFilterListDialogFilterInnerQuickItemBindingImpl extends FragmentFilterListDialogFilterInnerQuickItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // dummyView has no binding expression, so mapBindings finds it by its id and stores it at
        // index 3; for that reason the constructor never clears its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dummyView, 3);
    }
    
    /**
     * -1 sets every bit until invalidateAll writes 2 in the constructor; executeBindings tests
     * only bits 0x1 and 0x2.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentFilterListDialogFilterInnerQuickItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root, 1 the toggle button, 2 the icon and 3 dummyView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFilterListDialogFilterInnerQuickItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[2]
            , (TextToggleButton) bindings[1]
            );
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toggleButtonWork.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.vm == variableId) {
            setVm((ToggleFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable ToggleFilterViewModel Vm) {
        // Moves the observer to the new model; passing null stops observation.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((ToggleFilterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(ToggleFilterViewModel Vm, int fieldId) {
        // A single-property notification returns false and does not rebind; only the whole-object
        // id does.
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
            // Taking and clearing the flags under the lock lets changes made during binding mark
            // another rebind.
            mDirtyFlags = 0;
        }
        ToggleFilterViewModel Vm = mVm;
        com.zomato.ui.android.buttons.ZUKToggleButton.ToggleClickListener VmCreateToggleListener = null;
        boolean VmDataIsSelected = false;
        int vmDataIsSelectedViewVISIBLEViewINVISIBLE = 0;
        com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.data.FilterInnerItemData VmData = null;
        java.lang.String VmDataText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Vm != null) {
                    // read Vm.data
                    VmData = Vm.getData();
                    // read Vm.createToggleListener()
                    VmCreateToggleListener = Vm.createToggleListener();
                }


                // With a null model or null data, the text stays null and selected stays false, so
                // the icon ends up INVISIBLE.
                if (VmData != null) {
                    // read Vm.data.isSelected
                    VmDataIsSelected = VmData.isSelected();
                    // read Vm.data.text
                    VmDataText = VmData.getText();
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(VmDataIsSelected) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

                // read VmDataIsSelected ? View.VISIBLE : View.INVISIBLE
                vmDataIsSelectedViewVISIBLEViewINVISIBLE = ((VmDataIsSelected) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: isSelected true gives VISIBLE, while false or missing data gives INVISIBLE.
            // INVISIBLE, unlike GONE, keeps the icon's layout space.
            this.icon.setVisibility(vmDataIsSelectedViewVISIBLEViewINVISIBLE);
            this.toggleButtonWork.setSelectedState(VmDataIsSelected);
            // The selected-state text and the normal text are set from the same value.
            this.toggleButtonWork.setSelectedText(VmDataText);
            this.toggleButtonWork.setToggleButtonClickListener(VmCreateToggleListener);
            this.toggleButtonWork.setText(VmDataText);
        }
    }
}
