/*
 * Shows a MediaPreviewViewModel in a frame holding an action button, a NitroOverlay and a
 * RecyclerView. Three things set a bit in mDirtyFlags and request a rebind: setting the model, a
 * property notification from the model, or a change in its overlay LiveData. executeBindings then
 * takes and clears those bits under a lock and updates only the views they affect. A click on the
 * button reaches onClick through the ClickListener and calls onDoneClicked on the current model.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.photos.photos.viewmodel.MediaPreviewViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class PhotoOverlayBinding extends PhotoPageBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout frameContainer;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bits: 0x1 overlay LiveData changed, 0x2 model replaced or fully changed, 0x4 title changed,
     * 0x8 full rebind. The field starts with every bit set, but the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public PhotoOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // Maps four views. Index 0 is the root frame, and indexes 1 to 3 are the recycler, button
        // and overlay that go to the base class; the two local fields are the LiveData at id 0 and
        // the model at id 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PhotoOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ZUKButton) bindings[2]
                , (NitroOverlay) bindings[3]
                , (RecyclerView) bindings[1]
        );
        this.actionButton.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.overlay.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so a full rebind refreshes all views
            // and attaches the click listener.
            mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((MediaPreviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MediaPreviewViewModel ViewModel) {
        // Watching the model at local field id 1 sends its notifications back through
        // onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast holds because id 0 is only ever registered with the overlay LiveData in
                // executeBindings.
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<NitroOverlayData>) object, fieldId);
            case 1:
                return onChangeViewModel((MediaPreviewViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<NitroOverlayData> liveData, int fieldId) {
        // A LiveData change always arrives as BR._all and marks only the overlay bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MediaPreviewViewModel MediaPreviewViewModel, int fieldId) {
        // A title change sets 0x4, so only the button title is read again; any other property id
        // returns false and asks for no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change reported while the views
            // update sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MediaPreviewViewModel viewModel = this.viewModel;
        String viewModelButtonTitle = null;
        NitroOverlayData overlayItem = null;
        int viewModelScrollPosition = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xe is model, title and full rebind. Example: a title change leaves dirtyFlags
            // at 0x4, so only this read and setTitle run.
            if (((dirtyFlags & 0xeL) != 0)) {
                // read viewModel.getButtonTitle()
                viewModelButtonTitle = ((viewModel) != (null)) ? (viewModel.getTitle()) : (null);
            }
            // Mask 0xb is overlay, model and full rebind. Looking up and registering the LiveData
            // again here moves the observation to a newly set model; with no model, null is
            // registered and the overlay gets a null item.
            if (((dirtyFlags & 0xbL) != 0)) {

                // read viewModel.getOverlayData()
                {
                    androidx.lifecycle.MutableLiveData<NitroOverlayData> viewModelOverlayData = null;
                    if ((viewModel) != (null)) {
                        viewModelOverlayData = viewModel.getOverlayLiveData();
                    }
                    updateLiveDataRegistration(0, viewModelOverlayData);


                    if ((viewModelOverlayData) != (null)) {
                        // read viewModel.getOverlayData().getValue()
                        overlayItem = viewModelOverlayData.getValue();
                    }
                }
            }
            // Mask 0xa reads the scroll index only when the model is replaced or on a full rebind;
            // a null model gives position 0.
            if (((dirtyFlags & 0xaL) != 0)) {
                // read viewModel.getScrollPosition()
                viewModelScrollPosition = ((viewModel) != (null)) ? (viewModel.getScrollIndex()) : (0);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.actionButton.setTitle(viewModelButtonTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            NitroOverlay.bindItem(this.overlay, overlayItem);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindings.attachToRecyclerView(this.recyclerView, viewModel);
            ViewBindings.scrollToPosition(this.recyclerView, viewModelScrollPosition);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zomato.library.mediakit.photos.photos.viewmodel.MediaPreviewViewModel viewModel = null;


        viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no model set does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onDoneClicked();
        }
    }
}
