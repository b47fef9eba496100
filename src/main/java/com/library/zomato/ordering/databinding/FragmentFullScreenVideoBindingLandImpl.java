/*
 * Binds the landscape full-screen video layout to the same FullScreenVideoPlayer0ViewModel with a
 * smaller set of bindings. Only the overlay's LiveData is observed and pushed into the
 * NitroOverlay, and the video controls come from one included binding. There is no back button or
 * click handling, and the sticky CTA is bound as plain views rather than an include. Changes set
 * bits in mDirtyFlags, requestRebind schedules a pass, and executeBindings refreshes the overlay
 * when a relevant bit is set, then runs the controls binding.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentFullScreenVideoBindingLandImpl extends FragmentFullScreenVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the root (slot 0) has an include, which places the video controls binding in slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(
            9);
        sIncludes.setIncludes(0,
            new String[]{"layout_video_all_controls_type1"},
            new int[]{2},
            new int[]{com.library.zomato.ordering.R.layout.layout_video_all_controls_type1});
        // The remaining slots hold views found by id, including the sticky container, CTA title
        // and CTA button that the portrait binding gets through its sticky CTA include. Slot 1,
        // the overlay, is found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.library.zomato.ordering.R.id.coordinatorLayout, 3);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.appBarLayout, 4);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.recycler_view, 5);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.sticky_container, 6);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.ctaTitle, 7);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.ctaButton, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;
    public FragmentFullScreenVideoBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFullScreenVideoBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields are used here. The back button and sticky include positions
        // receive null, so those base fields are null when this layout is inflated.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , null
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.zomato.ui.lib.atom.ZButton) bindings[8]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[7]
            , (com.zomato.ui.android.overlay.NitroOverlay) bindings[1]
            , (com.zomato.ui.android.video.toro.widget.Container) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , null
            , (com.zomato.ui.android.binding.VideoAllControlsBinding) bindings[2]
            );
        // Binding tags are cleared once mapped, and setRootTag records this binding on the root
        // view.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nitroOverlay.setTag(null);
        setRootTag(root);
        // Called last so the first pass binds with every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        videoSnippet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoSnippet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.library.zomato.ordering.BR.viewModel == variableId) {
            setViewModel((com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.library.zomato.ordering.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded only to the video controls include, the one child binding here.
        super.setLifecycleOwner(lifecycleOwner);
        this.videoSnippet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoSnippet((com.zomato.ui.android.binding.VideoAllControlsBinding) object, fieldId);
            case 1 :
                return onChangeStickyInclude((com.library.zomato.ordering.databinding.LayoutStickyCtaBinding) object, fieldId);
            case 2 :
                return onChangeViewModelOverlayData((androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoSnippet(com.zomato.ui.android.binding.VideoAllControlsBinding VideoSnippet, int fieldId) {
        if (fieldId == com.library.zomato.ordering.BR.change) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStickyInclude(com.library.zomato.ordering.databinding.LayoutStickyCtaBinding StickyInclude, int fieldId) {
        if (fieldId == com.library.zomato.ordering.BR.change) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOverlayData(androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> ViewModelOverlayData, int fieldId) {
        if (fieldId == com.library.zomato.ordering.BR.change) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock so a change during the pass sets a new bit
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.android.overlay.NitroOverlayData viewModelOverlayDataValue1 = null;
        androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> viewModelOverlayData = null;
        com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel viewModel = mViewModel;

        // 0x1c covers overlay data, view model and invalidateAll. Example: a video controls change
        // sets only 0x1, and 0x1 & 0x1c is zero, so the view model is not read and only
        // executeBindingsOn runs.
        if ((dirtyFlags & 0x1cL) != 0) {

                        // read viewModel.overlayData
                        viewModelOverlayData = viewModel != null ? viewModel.getOverlayLiveData() : null;
                        // Points the slot-2 observer at the current model's LiveData; with a null
                        // model the slot is cleared.
                        updateLiveDataRegistration(2, viewModelOverlayData);


                        if (viewModelOverlayData != null) {
                            // read viewModel.overlayData.getValue()
                            viewModelOverlayDataValue1 = viewModelOverlayData.getValue();
                        }
        }
        // Uses the same mask as the read above, so bindItem always receives the value just read.
        // That value is null when the model or its LiveData is null or holds no value.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.nitroOverlay, viewModelOverlayDataValue1);
        }
        // Runs on every pass, after the overlay.
        executeBindingsOn(videoSnippet);
    }
    /* flag mapping
        flag 0 (0x1L): videoSnippet
        flag 1 (0x2L): stickyInclude
        flag 2 (0x4L): viewModel.overlayData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
