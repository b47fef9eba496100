/*
 * Binds the portrait full-screen video layout to a FullScreenVideoPlayer0ViewModel. It maps the
 * inflated views into fields, observes the view model's overlay LiveData and its snippet view
 * model, and pushes their values into the overlay and the back button. Each change source sets one
 * bit in mDirtyFlags, and requestRebind schedules a pass. executeBindings then uses the snapshot
 * of bits to refresh only the affected views before running the two included bindings. A
 * back-button click goes through a ClickCallback into _internalCallbackOnClick, which resets the
 * snippet's hide timer.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.library.zomato.ordering.click.ClickCallback;

public class FragmentFullScreenVideoBindingImpl extends FragmentFullScreenVideoBinding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots are used. The root (slot 0) includes the sticky CTA layout into slot
        // 5, and the collapsing toolbar (slot 1) includes the video controls layout into slot 4,
        // so mapBindings fills those slots with child bindings rather than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(
            9);
        sIncludes.setIncludes(0,
            new String[]{"layout_sticky_cta"},
            new int[]{5},
            new int[]{com.library.zomato.ordering.R.layout.layout_sticky_cta});
        sIncludes.setIncludes(1,
            new String[]{"layout_video_all_controls_type1"},
            new int[]{4},
            new int[]{com.library.zomato.ordering.R.layout.layout_video_all_controls_type1});
        // These views are found by id: coordinator in slot 6, app bar in 7, recycler in 8. Slots 2
        // and 3, the back button and the overlay, are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.library.zomato.ordering.R.id.coordinatorLayout, 6);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.appBarLayout, 7);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final CollapsingToolbarLayout mboundView1;

    /**
     * One listener, created in the constructor and attached to the back button only on an
     * invalidateAll pass.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * the single 0x20 bit.
     */
    private long mDirtyFlags = -1L;
    public FragmentFullScreenVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the nine-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFullScreenVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the four cases in onFieldChange.
        // The three null arguments sit in the positions where the landscape binding passes its
        // sticky container, CTA title and CTA button views, so those base fields are null here.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , null
            , null
            , (com.zomato.ui.android.overlay.NitroOverlay) bindings[3]
            , (com.zomato.ui.android.video.toro.widget.Container) bindings[8]
            , null
            , (com.library.zomato.ordering.databinding.LayoutStickyCtaBinding) bindings[5]
            , (com.zomato.ui.android.binding.VideoAllControlsBinding) bindings[4]
            );
        // Binding tags are only needed while mapping, so they are cleared; setRootTag then records
        // this binding on the root view.
        this.backButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nitroOverlay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        // Called last so the first pass sees every field assigned and binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        videoSnippet.invalidateAll();
        stickyInclude.invalidateAll();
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
        if (stickyInclude.hasPendingBindings()) {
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.library.zomato.ordering.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.videoSnippet.setLifecycleOwner(lifecycleOwner);
        this.stickyInclude.setLifecycleOwner(lifecycleOwner);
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
            case 3 :
                return onChangeViewModelVideoSnippetVM((com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoSnippetVM) object, fieldId);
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
    private boolean onChangeViewModelVideoSnippetVM(com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoSnippetVM ViewModelVideoSnippetVM, int fieldId) {
        if (fieldId == com.library.zomato.ordering.BR.change) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
            mDirtyFlags = 0;
        }
        int viewModelVideoSnippetVMFullscreenVisibilityState = 0;
        com.zomato.ui.android.overlay.NitroOverlayData viewModelOverlayDataValue1 = null;
        androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> viewModelOverlayData = null;
        com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel viewModel = mViewModel;
        com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoSnippetVM viewModelVideoSnippetVM = null;

        // 0x3c covers overlay data, snippet VM, view model and invalidateAll. When only an include
        // changed (0x1 or 0x2), nothing is read from the view model.
        if ((dirtyFlags & 0x3cL) != 0) {

                if ((dirtyFlags & 0x34L) != 0) {

                        // read viewModel.overlayData
                        viewModelOverlayData = viewModel != null ? viewModel.getOverlayLiveData() : null;
                        // Moves the slot-2 observer to the current LiveData, so a replaced view
                        // model stops notifying through its old overlay data. A null LiveData
                        // leaves slot 2 unobserved.
                        updateLiveDataRegistration(2, viewModelOverlayData);


                        if (viewModelOverlayData != null) {
                            // read viewModel.overlayData.getValue()
                            viewModelOverlayDataValue1 = viewModelOverlayData.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        // read viewModel.videoSnippet
                        viewModelVideoSnippetVM = viewModel != null ? viewModel.getSnippetVM() : null;
                        // The same is done for slot 3 with the snippet view model, whose change
                        // notifications set bit 0x8.
                        updateRegistration(3, viewModelVideoSnippetVM);


                        // If the model or the snippet is null, the state stays 0, which is
                        // View.VISIBLE, so the back button shows.
                        if (viewModelVideoSnippetVM != null) {
                            // read viewModel.videoSnippet.fullscreenVisibilityState
                            viewModelVideoSnippetVMFullscreenVisibilityState = viewModelVideoSnippetVM.getFullscreenVisibilityState();
                        }
                }
        }
        // Only the invalidateAll bit attaches the listener. A view model swap (0x10) skips this
        // step because the listener reads whatever mViewModel holds at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.backButton.setVisibility(viewModelVideoSnippetVMFullscreenVisibilityState);
        }
        // Example: an overlay LiveData emission sets 0x4. Since 0x4 & 0x34 is nonzero the overlay
        // is rebound, while 0x4 & 0x38 is zero, so the back button is left alone.
        if ((dirtyFlags & 0x34L) != 0) {

            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.nitroOverlay, viewModelOverlayDataValue1);
        }
        // Runs after this binding's own views on every pass, whichever bits were set.
        executeBindingsOn(videoSnippet);
        executeBindingsOn(stickyInclude);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoSnippetVM viewModelVideoSnippetVM = null;
        com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel viewModel = mViewModel;
        boolean viewModelVideoSnippetVMJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelVideoSnippetVM = viewModel.getSnippetVM();

            viewModelVideoSnippetVMJavaLangObjectNull = (viewModelVideoSnippetVM) != (null);
            if (viewModelVideoSnippetVMJavaLangObjectNull) {

                viewModelVideoSnippetVM.resetHideTimer();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): videoSnippet
        flag 1 (0x2L): stickyInclude
        flag 2 (0x4L): viewModel.overlayData
        flag 3 (0x8L): viewModel.videoSnippet
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
