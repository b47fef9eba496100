/*
 * Keeps the NitroOverlay in the personal-info layout in step with the view model's overlay state.
 * Setting the view model, or a change reported by either observed source, marks a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags, re-reads
 * getOverlayState, and re-registers that LiveData in observer slot 1. It then passes the
 * LiveData's current value to NitroOverlay.bindItem. The view model itself is observed in slot 0.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.personalinfo.viewmodel.PersonalInfoViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class CapturePersonalInfoBindingImpl extends CapturePersonalInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the recycler view's id to slot 2 of the bindings array; slots 0 and 1 hold the root
     * frame and the overlay.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    private final NitroOverlay overlay;

    /**
     * Bit 1 = view model, 2 = overlay state, 4 = full invalidate.
     */
    private long mDirtyFlags = -1L;

    public CapturePersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are needed because the highest view index used is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CapturePersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observer slots: 0 for the view model, 1 for the overlay LiveData.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[2]
        );
        this.container.setTag(null);
        this.overlay = (NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the overlay is bound even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so this replaces the initial -1 with only the
                // invalidate bit; 0x4 still falls inside the 0x7 mask checked in executeBindings.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPersonalInfo((PersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    @Override
    public void setPersonalInfo(PersonalInfoViewModel PersonalInfo) {
        // Moves the slot-0 observer to the new model, or clears it for null, before storing it, so
        // later _all notifications from the model mark bit 1.
        updateRegistration(0, PersonalInfo);
        this.personalInfo = PersonalInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePersonalInfo((PersonalInfoViewModel) object, fieldId);
            case 1 :
                return onChangeOverlayState((androidx.lifecycle.LiveData<NitroOverlayData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonalInfo(PersonalInfoViewModel PersonalInfo, int fieldId) {
        // Only a whole-object change dirties the binding; a change to a single property returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverlayState(androidx.lifecycle.LiveData<NitroOverlayData> OverlayState, int fieldId) {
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
        synchronized(this) {
            // Flags are taken and reset under the lock, so a change that arrives while binding
            // sets new bits and is handled in a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalInfoViewModel personalInfo = this.personalInfo;
        NitroOverlayData overlayStateGetValue = null;
        androidx.lifecycle.LiveData<NitroOverlayData> overlayState = null;

        // 0x7 covers all three bits: an overlay emission sets 0x2, and 0x2 & 0x7 = 0x2, so the
        // overlay is refreshed; with no view model overlayState stays null and bindItem gets null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (personalInfo != null) {
                    overlayState = personalInfo.getOverlayState();
                }
                // Called even with null so the previous LiveData stops being observed when the
                // model or its overlay state changes.
                updateLiveDataRegistration(1, overlayState);

                if (overlayState != null) {
                    overlayStateGetValue = overlayState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            NitroOverlay.bindItem(this.overlay, overlayStateGetValue);
        }
    }
}
