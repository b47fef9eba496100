/*
 * Keeps the full-screen video player layout in step with a FullScreenVideoPlayer1VM. The same view
 * model object is observed in three slots: slot 0 as a VideoViewModel for time, seekbar and
 * expand-button changes, slot 1 as the BaseVideoViewModel handed to the included base video
 * layout, and slot 3 for the visibility of the controls, play button and seekbar. Slot 2 belongs
 * to the include itself. Each recognised notification sets a bit in mDirtyFlags. executeBindings
 * then reads and writes only the values whose masks those bits touch, and finally runs the
 * include. The play and full-screen buttons report clicks through _internalCallbackOnClick.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.zomato.ui.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.library.zomato.ordering.click.ClickCallback;
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1VM;
import com.zomato.ui.android.binding.VideoBaseBinding;
import com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel;
import com.zomato.ui.android.video.baseViewModels.VideoViewModel;
import com.zomato.ui.android.video.customViews.ZExoSeekbar;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

/**
 * The handler interface lets both ClickCallback listeners share one method,
 * _internalCallbackOnClick, told apart by their source id.
 */
public class LayoutFullScreenVideoPlayer1BindingImpl extends LayoutFullScreenVideoPlayer1Binding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twenty slots in all. The root (slot 0) holds one include, layout_video_base,
        // which is placed in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[] {"layout_video_base"}, new int[] {9}, new int[] {R.layout.layout_video_base});
        // Views with an id but no bound expression go in slots 10 to 19, so the constructor can
        // hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.library.zomato.ordering.R.id.topGradient, 10);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.crossButton, 11);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.shareButton, 12);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.rewindIcon, 13);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.forwardIcon, 14);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.bottomGradient, 15);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.videoTitle, 16);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.videoDescription, 17);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.browseButton, 18);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.overlay, 19);
    }
    // listeners
    private final View.OnClickListener mCallback9;
    /**
     * Both listeners are created once in the constructor and attached only on a full rebind:
     * mCallback8 (source id 1) on exoPlay and mCallback9 (source id 2) on fullScreenButton.
     */
    private final View.OnClickListener mCallback8;

    public LayoutFullScreenVideoPlayer1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 8 are views with bound expressions, 9 is the include binding, and 10 to 19
        // are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutFullScreenVideoPlayer1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields for observed objects. The bindings are passed in the order the base
        // constructor declares its views, which is why the slot numbers jump around.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[15]
            , (com.zomato.ui.lib.atom.ZButton) bindings[18]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[11]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[4]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[14]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[8]
            , (VideoBaseBinding) bindings[9]
            , (com.zomato.ui.android.overlay.NitroOverlay) bindings[19]
            , (android.view.View) bindings[3]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[13]
            , (com.zomato.ui.android.video.customViews.ZExoSeekbar) bindings[7]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[12]
            , (android.view.View) bindings[10]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[6]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[16]
            );
        // Only the nine views with bound expressions are touched here; their tags are cleared once
        // mapBindings has found them.
        this.controlsShowHideTouchView.setTag(null);
        this.controlsViewGroup.setTag(null);
        this.exoPlay.setTag(null);
        this.fullScreenButton.setTag(null);
        this.pausePlayRewindForward.setTag(null);
        this.seekBar.setTag(null);
        this.seekbarTime.setTag(null);
        this.totalTime.setTag(null);
        this.videoSnippetParent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ClickCallback(this, 2);
        mCallback8 = new ClickCallback(this, 1);
        // Makes the first executeBindings attach the click listeners and fill every view, which
        // needs the full-rebind bit 0x2000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 13. Every mask tested in
                // executeBindings contains 0x2000, so this single bit makes each block run.
                mDirtyFlags = 0x2000L;
        }
        // The include is invalidated too, because it keeps its own dirty state.
        layoutVideoBaseIncludeId.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding with clear flags still counts as pending while the include has work left.
        if (layoutVideoBaseIncludeId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FullScreenVideoPlayer1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FullScreenVideoPlayer1VM ViewModel) {
        // Slot 3 watches the view model for its screen-level visibility properties. Slots 0 and 1
        // are pointed at the same object later, in executeBindings.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include's lifecycle-aware observations follow the same owner
        // as this binding.
        layoutVideoBaseIncludeId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Each slot number maps to its own handler; an unknown slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoAllControlsType1VMViewModel((VideoViewModel) object, fieldId);
            case 1 :
                return onChangeBaseVideoVMViewModel((BaseVideoViewModel) object, fieldId);
            case 2 :
                return onChangeLayoutVideoBaseIncludeId((VideoBaseBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((FullScreenVideoPlayer1VM) object, fieldId);
        }
        return false;
    }
    /**
     * Despite the parameter type, slot 0 is registered with the screen's view model in
     * executeBindings. Each recognised property id sets one bit. For example, BR.totalTime sets
     * 0x20; the next pass then matches only masks 0x3ffb, 0x21f9 (re-pointing slot 0) and 0x2029,
     * so only the total-time text is read and set. Unrecognised ids return false.
     */
    private boolean onChangeVideoAllControlsType1VMViewModel(VideoViewModel VideoAllControlsType1VMViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.currentPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.totalTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.markerData) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.seekbarData) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.expandButtonVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseVideoVMViewModel(BaseVideoViewModel BaseVideoVMViewModel, int fieldId) {
        // Only a whole-object change sets bit 0x2, which makes the next pass hand the view model
        // to the include again (mask 0x200a).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVideoBaseIncludeId(VideoBaseBinding LayoutVideoBaseIncludeId, int fieldId) {
        // Bit 0x4 appears in none of the masks below, including 0x3ffb. A change reported for the
        // include alone therefore reads no view model values and updates none of these views; only
        // executeBindingsOn runs for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FullScreenVideoPlayer1VM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.controlsVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.controlsState) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.exoPlayButtonVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.seekbarVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FullScreenVideoPlayer1VM ViewModel = mViewModel;
        java.lang.String viewModelTotalTime = null;
        // The defaults of 0 equal View.VISIBLE. With a null view model, the controls, play button,
        // full-screen button and seekbar are made visible, while texts, touch listeners and
        // seekbar data are set to null.
        int viewModelControlsVisibilityIntZeroVISIBLEIntOneGONE = 0;
        com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel baseVideoVMViewModel = null;
        ZExoSeekbar.MarkerData viewModelMarkerData = null;
        com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1VM videoAllControlsType1VMViewModel = null;
        int viewModelExpandButtonVisibilityIntZeroVISIBLEIntOneGONE = 0;
        android.view.View.OnTouchListener viewModelOnVideoSnippetTouchListener = null;
        int videoAllControlsType1VMViewModelExoPlayButtonVisibilityIntZeroVISIBLEIntOneGONE = 0;
        android.view.View.OnTouchListener viewModelOnParentTouchListener = null;
        ZExoSeekbar.SeekbarData viewModelSeekbarData = null;
        int videoAllControlsType1VMViewModelSeekbarVisibilityIntZeroVISIBLEIntOneGONE = 0;
        java.lang.String videoAllControlsType1VMViewModelCurrentPosition = null;

        // 0x3ffb is every bit from 0 to 13 except 0x4.
        if ((dirtyFlags & 0x3ffbL) != 0) {


            // 0x2808 matches a full rebind, a new view model (0x8) or a seekbarVisibility change
            // (0x800).
            if ((dirtyFlags & 0x2808L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getSeekbarVisibility()
                        videoAllControlsType1VMViewModelSeekbarVisibilityIntZeroVISIBLEIntOneGONE = ViewModel.getSeekbarVisibility();
                    }
            }

            // 0x21f9 covers a new view model and every slot 0 property bit. Re-pointing slot 0 at
            // the current view model on each such pass keeps it observing that object, or nothing
            // when it is null.
            if ((dirtyFlags & 0x21f9L) != 0) {

                    // read viewModel
                    videoAllControlsType1VMViewModel = ViewModel;
                    updateRegistration(0, videoAllControlsType1VMViewModel);
                if ((dirtyFlags & 0x2109L) != 0) {

                        if (videoAllControlsType1VMViewModel != null) {
                            // read viewModel.getExpandButtonVisibility()
                            viewModelExpandButtonVisibilityIntZeroVISIBLEIntOneGONE = videoAllControlsType1VMViewModel.getExpandVisibility();
                        }
                }
                if ((dirtyFlags & 0x2019L) != 0) {

                        if (videoAllControlsType1VMViewModel != null) {
                            // read viewModel.getCurrentPosition()
                            videoAllControlsType1VMViewModelCurrentPosition = videoAllControlsType1VMViewModel.getCurrentTimeText();
                        }
                }
                if ((dirtyFlags & 0x2089L) != 0) {

                        if (videoAllControlsType1VMViewModel != null) {
                            // read viewModel.getSeekbarData()
                            viewModelSeekbarData = videoAllControlsType1VMViewModel.getSeekbarModel();
                        }
                }
            }
            if ((dirtyFlags & 0x2408L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getExoPlayButtonVisibility()
                        videoAllControlsType1VMViewModelExoPlayButtonVisibilityIntZeroVISIBLEIntOneGONE = ViewModel.getExoPlayButtonVisibility();
                    }
            }
            if ((dirtyFlags & 0x2208L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getControlsVisibility()
                        viewModelControlsVisibilityIntZeroVISIBLEIntOneGONE = ViewModel.getControlsVisibility();
                    }
            }


            // Slot 1 is pointed at the view model as a BaseVideoViewModel; the same value is then
            // handed to the include below.
            if ((dirtyFlags & 0x200aL) != 0) {
                    // read viewModel as the base video view model
                    baseVideoVMViewModel = ViewModel;
                    updateRegistration(1, baseVideoVMViewModel);
            }
            if ((dirtyFlags & 0x2029L) != 0) {

                    if (videoAllControlsType1VMViewModel != null) {
                        // read viewModel.getTotalTime()
                        viewModelTotalTime = videoAllControlsType1VMViewModel.getTotalTimeText();
                    }
            }
            if ((dirtyFlags & 0x2049L) != 0) {

                    if (videoAllControlsType1VMViewModel != null) {
                        // read viewModel.getMarkerData()
                        viewModelMarkerData = videoAllControlsType1VMViewModel.getSeekbarMarkers();
                    }
            }
            // The two touch listeners are read only on a full rebind or when a new view model is
            // set; no property notification refreshes them.
            if ((dirtyFlags & 0x2008L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getOnVideoSnippetTouchListener()
                        viewModelOnVideoSnippetTouchListener = ViewModel.getTouchListener();
                        // read viewModel.getOnParentTouchListener()
                        viewModelOnParentTouchListener = ViewModel.getFullscreenTouchListener();
                    }
            }
        }
        if ((dirtyFlags & 0x2008L) != 0) {

            ViewBindings.setTouchListener(this.controlsShowHideTouchView, viewModelOnVideoSnippetTouchListener);
            ViewBindings.setTouchListener(this.pausePlayRewindForward, viewModelOnParentTouchListener);
        }
        if ((dirtyFlags & 0x2208L) != 0) {

            this.controlsViewGroup.setVisibility(viewModelControlsVisibilityIntZeroVISIBLEIntOneGONE);
        }
        // The click listeners never change, so they are attached only on a full rebind, not on
        // every view model change.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.exoPlay.setOnClickListener(mCallback8);
            this.fullScreenButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x2408L) != 0) {

            this.exoPlay.setVisibility(videoAllControlsType1VMViewModelExoPlayButtonVisibilityIntZeroVISIBLEIntOneGONE);
        }
        if ((dirtyFlags & 0x2109L) != 0) {

            this.fullScreenButton.setVisibility(viewModelExpandButtonVisibilityIntZeroVISIBLEIntOneGONE);
        }
        if ((dirtyFlags & 0x200aL) != 0) {

            this.layoutVideoBaseIncludeId.setViewModel(baseVideoVMViewModel);
        }
        if ((dirtyFlags & 0x2808L) != 0) {

            this.seekBar.setVisibility(videoAllControlsType1VMViewModelSeekbarVisibilityIntZeroVISIBLEIntOneGONE);
        }
        if ((dirtyFlags & 0x2049L) != 0) {

            this.seekBar.setMarkerData(viewModelMarkerData);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            // The seekbar gets the view model itself as its scrub handler, under mask 0x2009.
            this.seekBar.setScrubInteraction(videoAllControlsType1VMViewModel);
        }
        if ((dirtyFlags & 0x2089L) != 0) {

            this.seekBar.setSeekbarData(viewModelSeekbarData);
        }
        if ((dirtyFlags & 0x2019L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seekbarTime, videoAllControlsType1VMViewModelCurrentPosition);
        }
        if ((dirtyFlags & 0x2029L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalTime, viewModelTotalTime);
        }
        // Runs the include's pending bindings last, after its view model was set above, so it
        // binds against the current value.
        executeBindingsOn(layoutVideoBaseIncludeId);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1VM baseVideoVM = null;



        // Source id 2 comes from mCallback9 on fullScreenButton and toggles full screen. Id 1
        // comes from mCallback8 on exoPlay and reports a play or pause click. The view model is
        // read at click time, so a click with no view model set does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = mViewModel != null;
                // viewModel
                baseVideoVM = mViewModel;


                // Both null checks test the same value, so the call runs only when mViewModel was
                // non-null when it was read.
                viewModelJavaLangObjectNull = (viewModelJavaLangObjectNull) ? (baseVideoVM != null) : viewModelJavaLangObjectNull;
                if (viewModelJavaLangObjectNull) {


                    baseVideoVM.toggleFullscreen();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = mViewModel != null;
                // viewModel
                baseVideoVM = mViewModel;


                viewModelJavaLangObjectNull = (viewModelJavaLangObjectNull) ? (baseVideoVM != null) : viewModelJavaLangObjectNull;
                if (viewModelJavaLangObjectNull) {


                    baseVideoVM.onPlayPauseClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoAllControlsType1VM.viewModel
        flag 1 (0x2L): layoutVideoBaseIncludeId.viewModel
        flag 2 (0x4L): layoutVideoBaseIncludeId
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): current position text
        flag 5 (0x20L): total time text
        flag 6 (0x40L): marker data
        flag 7 (0x80L): seekbar data
        flag 8 (0x100L): expand button visibility
        flag 9 (0x200L): controls visibility
        flag 10 (0x400L): exo play button visibility
        flag 11 (0x800L): seekbar visibility
        flag 12 (0x1000L): videoAllControlsType1VM
        flag 13 (0x2000L): null
    flag mapping end*/
}
