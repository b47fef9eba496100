/*
 * Binds a TimeFilterViewModel, held in mVm, to a LinearLayout root that contains one ZCheckLabel.
 * setVm registers the model for observation in slot 0 and sets dirty bit 0x1, and invalidateAll
 * sets bit 0x2; both schedule executeBindings. That method takes and clears the flags under the
 * lock, then passes the model's asCheckLabel() data and createListener() listener to the label. A
 * whole-object change notification on the model also sets bit 0x1.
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

import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel.TimeFilterViewModel;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class FragmentFilterListDialogFilterInnerCuisineItemBindingImpl extends FragmentFilterListDialogFilterInnerCuisineItemBinding  {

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
    private final ZCheckLabel mboundView1;

    public FragmentFilterListDialogFilterInnerCuisineItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the LinearLayout root and index 1 the ZCheckLabel; there are no
        // included layouts and no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFilterListDialogFilterInnerCuisineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ZCheckLabel) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 2 overwrites a pending 0x1, but 2 & 0x3 is still nonzero, so
                // executeBindings rebinds everything anyway.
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
            setVm((TimeFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable TimeFilterViewModel Vm) {
        // Moves the observer from the previous model to this one; a null model means nothing is
        // observed.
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
                return onChangeVm((TimeFilterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(TimeFilterViewModel Vm, int fieldId) {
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
            // Clearing under the lock means changes that arrive during binding set new bits and
            // cause a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeFilterViewModel Vm = mVm;
        ZCheckLabel.OnCheckChangeListener<TimeFilterViewModel> VmCreateListener = null;
        com.zomato.ui.android.buttonsNew.ZCheckLabel.LabelData2 VmAsCheckLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the label receives null data and a null listener.
                if (Vm != null) {
                    // read Vm::createListener()
                    VmCreateListener = Vm.createListener();
                    // read Vm.asCheckLabel()
                    VmAsCheckLabel = Vm.asCheckLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setT(VmAsCheckLabel);
            this.mboundView1.setOnCheckChangeListener(VmCreateListener);
        }
    }
}
