/*
 * Generated data binding that shows a DualTextViewModel in a LinearLayout holding two included
 * nitro text view bindings. The view model supplies two nested NitroTextViewViewModel objects and
 * a background colour. Setters and observed property changes set bits in mDirtyFlags under the
 * object lock. executeBindings then reads only the values those bits cover, pushes each nested
 * model into its included binding, sets the root background, and runs both included bindings in
 * the same pass.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewViewModel;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.DualTextViewModel;

public class ItemDualTextBinding extends DualTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares two copies of the item_nitrotextview layout inside the root (index 0) at
        // binding slots 1 and 2, so mapBindings builds the included bindings there.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"item_nitrotextview", "item_nitrotextview"}, new int[]{1, 2}, new int[]{R.layout.item_nitrotextview, R.layout.item_nitrotextview});
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 data2 model changed, 0x2 data1 model changed, 0x4 whole DualTextViewModel, 0x8
     * backgroundColor, 0x10 full invalidation. It starts at -1 so every bit is set before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final ItemNitroTextViewBinding data1Binding;
    private final ItemNitroTextViewBinding data2Binding;
    private final LinearLayout rootLayout;


    public ItemDualTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDualTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
) {
        // 3 is the number of observed fields, matching local ids 0 (data2 model), 1 (data1 model)
        // and 2 (the DualTextViewModel) used in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.data1Binding = (ItemNitroTextViewBinding) bindings[1];
        // Links each included binding to this one as its container.
        setContainedBinding(this.data1Binding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.data2Binding = (ItemNitroTextViewBinding) bindings[2];
        setContainedBinding(this.data2Binding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x10 bit is set, and every mask in executeBindings includes it, so the
                // next pass rereads all values; the included bindings are invalidated as well.
                mDirtyFlags = 0x10L;
        }
        data1Binding.invalidateAll();
        data2Binding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings runs them.
        if (data1Binding.hasPendingBindings()) {
            return true;
        }
        if (data2Binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((DualTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(DualTextViewModel ViewModel) {
        // Local id 2 now observes the new view model so its property changes reach
        // onChangeViewModel; the previous model stops being observed.
        updateRegistration(2, ViewModel);
        this.data = ViewModel;
        synchronized(this) {
            // 0x4 is part of all three masks in executeBindings, so a new model causes every
            // derived value to be reread.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        data1Binding.setLifecycleOwner(lifecycleOwner);
        data2Binding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations: 0 is the data2 model, 1 the data1 model, 2 the
        // DualTextViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeData2((NitroTextViewViewModel) object, fieldId);
            case 1 :
                return onChangeData1((NitroTextViewViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((DualTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData2(NitroTextViewViewModel data2, int fieldId) {
        if (fieldId == BR.any) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData1(NitroTextViewViewModel data1, int fieldId) {
        if (fieldId == BR.any) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property sets the bit of the value it feeds: data1 to 0x2, data2 to 0x1,
     * backgroundColor to 0x8, and a change to any property to 0x4.
     */
    private boolean onChangeViewModel(DualTextViewModel ViewModel, int fieldId) {
        if (fieldId == BR.any) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.data1) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.data2) {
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
            // The flags are taken and cleared under the lock, so changes that arrive during this
            // pass stay set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NitroTextViewViewModel data2 = null;
        int backgroundColor = 0;
        NitroTextViewViewModel data1 = null;
        DualTextViewModel ViewModel = data;

        // 0x15 = 0x10|0x4|0x1 covers data2, 0x16 = 0x10|0x4|0x2 covers data1, and 0x1c =
        // 0x10|0x8|0x4 covers the colour. Example: if only backgroundColor changed, the flags are
        // 0x8, so only the 0x1c branches run and the included bindings keep their items.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                if (ViewModel != null) {
                    // read data.data2
                    data2 = ViewModel.getData2View();
                }
                // The current nested model is observed again at local id 0 so its changes set 0x1;
                // a null view model leaves data2 null here.
                updateRegistration(0, data2);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (ViewModel != null) {
                    // read data.data1
                    data1 = ViewModel.getData1View();
                }
                updateRegistration(1, data1);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (ViewModel != null) {
                        // read data.backgroundColor
                        backgroundColor = ViewModel.getBackgroundColor();
                    }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.data1Binding.setItem(data1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null view model leaves backgroundColor at 0, and that value is converted to a
            // drawable as it is.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.data2Binding.setItem(data2);
        }
        // Runs the included bindings' pending work now, so both texts update in this same pass.
        executeBindingsOn(data1Binding);
        executeBindingsOn(data2Binding);
    }
}
