/*
 * Binds a single NitroOverlay view to a NitroOverlayViewModel and pushes the model's data into the
 * view through NitroOverlay.bindItem. A long of dirty bits records what has changed:
 * setNitroOverlay and whole-object change notifications set bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears these bits under the object lock before it reads the model. The
 * model is registered as observed field 0, so its change callbacks come back through
 * onFieldChange.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay.NitroOverlayRvData;
import com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay.NitroOverlayViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;

public class NitroOverlayBindingImpl extends SnippetNitroOverlayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final NitroOverlay nitroOverlay;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the view model changed and 0x2 means a full rebind. Starting at -1 keeps every
     * bit pending until the constructor's invalidateAll resets the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public NitroOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 1 is the size of the bindings array. It holds only the root NitroOverlay at
        // index 0, with no included layouts and no extra id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private NitroOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        // initialize components
        this.nitroOverlay = (NitroOverlay) bindings[0];
        // Clears the view's tag once its place in the bindings array is fixed.
        this.nitroOverlay.setTag(null);
        setRootTag(root);
        // Queues the first binding pass with bit 0x2, so the view gets its initial data even if no
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id BR.viewModel is accepted. Any other id returns false, which tells the caller
        // the variable does not belong to this binding.
        if (BR.viewModel == variableId) {
            setNitroOverlay((NitroOverlayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNitroOverlay(NitroOverlayViewModel Overlay) {
        // Registering at local id 0 ties later change notifications from this model to case 0 in
        // onFieldChange.
        updateRegistration(0, Overlay);
        this.overlay = Overlay;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeData((NitroOverlayViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeData(NitroOverlayViewModel object, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. Notifications for single
        // properties return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means any change that arrives during
            // binding sets fresh bits for the next pass. For example, invalidateAll followed by
            // setNitroOverlay gives 0x3, so this pass binds and leaves 0 behind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NitroOverlayViewModel viewModel = this.overlay;
        NitroOverlayRvData value = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.data
            value = viewModel != null ? viewModel.getData() : null;
        }


        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, or a model without data, bindItem receives null.
            NitroOverlay.bindItem(this.nitroOverlay, value);
        }
    }
}
