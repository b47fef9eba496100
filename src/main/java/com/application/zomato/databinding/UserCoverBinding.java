/*
 * Binds the cover image selection screen to an ImageSelectionViewModel. The list gets the view
 * model's adapter, the overlay follows a LiveData taken from the view model, and the action button
 * calls onSaveClicked. Dirty bit 1 marks a new overlay value, bit 2 a new view model and bit 4 a
 * full invalidation. The view model itself is not observed; only its overlay LiveData is, as local
 * field 0, re-registered on each binding pass with a dirty bit set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.user.cover.viewmodel.ImageSelectionViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter;

public class UserCoverBinding extends UserCoverBaseBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Click listener created once in the constructor, with this binding as its callback and id 1.
     */
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public UserCoverBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the frame container, 1 the list, 2 the overlay and 3 the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[0], (NitroOverlay) bindings[2],
                (RecyclerView) bindings[1], (ZButton) bindings[3]);
        frameContainer.setTag(null);
        overlay.setTag(null);
        recyclerView.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is a full invalidation: it lies in masks 7 and 6, and it is the only bit
            // that sets the click listener.
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((ImageSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ImageSelectionViewModel ViewModel) {
        // The view model is stored without a listener, so only a new view model or a new overlay
        // value triggers a rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOverlayLiveData((androidx.lifecycle.LiveData<NitroOverlayData>) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeOverlayLiveData(androidx.lifecycle.LiveData<NitroOverlayData> OverlayLiveData, int fieldId) {
        // A LiveData reports each new value as field id 0, which sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageSelectionViewModel viewModel = mViewModel;
        UniversalAdapter adapter8 = null;
        NitroOverlayData overlayItemData = null;

        if ((dirtyFlags & 7) != 0) {

            // Mask 6 = 4 + 2, so the adapter is reread only for a new view model or a full
            // invalidation, never for an overlay value.
            if (((dirtyFlags & 6) != 0)) {

                if (viewModel != null) {
                    // read viewModel.adapter8
                    adapter8 = viewModel.getAdapter();
                }
            }
            // The overlay LiveData is fetched and registered on every pass with a dirty bit set,
            // so a view model that returns a different LiveData is followed. A null view model
            // clears the registration.
            androidx.lifecycle.LiveData<NitroOverlayData> OverlayLiveData = null;
            if (viewModel != null) {
                // read viewModel.overlay
                OverlayLiveData = viewModel.getOverlay();
            }
            updateLiveDataRegistration(0, OverlayLiveData);

            if (OverlayLiveData != null) {
                // read viewModel.overlay.getValue()
                overlayItemData = OverlayLiveData.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Example: a new overlay value gives flags 1. Since 1 & 7 is non-zero, the overlay is
            // rebound; since 1 & 6 and 1 & 4 are zero, the adapter and click listener stay as they
            // are.
            NitroOverlay.bindItem(this.overlay, overlayItemData);
        }
        if ((dirtyFlags & 6) != 0) {
            this.recyclerView.setAdapter(adapter8);
        }
        if ((dirtyFlags & 4) != 0) {
            // Setting the listener once is enough because the same listener object is reused and
            // onItemClick reads mViewModel at click time.
            this.actionButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int callbackMapId, View itemView) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        ImageSelectionViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // callbackMapId is not checked, and a click before any view model is set does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.onSaveClicked();
        }
    }
}
