/*
 * Binds a SupportViewModel's overlay state to a NitroOverlay that sits in the container beside the
 * RecyclerView. setViewModel and change callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, reads getOverlayState(), observes
 * that LiveData in slot 1 and passes its current value to NitroOverlay.bindItem. Bit 0x1 marks a
 * new or changed view model, 0x2 a changed overlay LiveData and 0x4 a full invalidation.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.support.SupportViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class OverlayRecyclerBindingImpl2 extends OverlayRecyclerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by its id and lands at index 2 of the bindings array. The
        // container and overlay fill indexes 0 and 1 through their binding tags, which the
        // constructor then clears.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final NitroOverlay overlay;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public OverlayRecyclerBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OverlayRecyclerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields match the cases in onFieldChange: slot 0 for the view model and slot
        // 1 for its overlay LiveData.
        super(bindingComponent, root, 2, (FrameLayout) bindings[0], (RecyclerView) bindings[2]);
        this.container.setTag(null);
        this.overlay = (NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, since 0x4 alone passes the 0x7 mask in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SupportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SupportViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SupportViewModel) object, fieldId);
            case 1:
                return onChangeOverlayData((androidx.lifecycle.LiveData<NitroOverlayData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SupportViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverlayData(androidx.lifecycle.LiveData<NitroOverlayData> OverlayData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change reported while bindings
            // run sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NitroOverlayData overlayGetValue = null;
        androidx.lifecycle.LiveData<NitroOverlayData> overlayData = null;
        com.library.tonguestun.faworderingsdk.support.SupportViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.getOverlayState()
                overlayData = viewModel.getOverlayState();
            }
            // Registering on every pass keeps slot 1 on whatever LiveData the current view model
            // returns. After the view model is swapped, the old overlay state no longer marks this
            // binding dirty.
            updateLiveDataRegistration(1, overlayData);


            if (overlayData != null) {
                // read overlayData.getValue()
                overlayGetValue = overlayData.getValue();
            }
        }
        // Any of the three bits leads here. For example, after setViewModel on a fresh binding the
        // flags are 0x4 | 0x1 = 0x5. With a null view model or a null LiveData, bindItem receives
        // null.
        if ((dirtyFlags & 0x7L) != 0) {

            NitroOverlay.bindItem(this.overlay, overlayGetValue);
        }
    }
}
