/*
 * Binds a VideoViewModel to a video-controls layout that embeds the base video layout as
 * includedBinding. onFieldChange handles three slots: slot 0 is the same model seen as a
 * BaseVideoViewModel, slot 1 is the included binding, and slot 2 is the model itself. Changes in
 * these slots set bits in mDirtyFlags. executeBindings snapshots and clears the bits, reads only
 * the values it needs, and applies them to the icons, shadows, seek bar, time text and bottom
 * container. It then hands the model to the included binding and runs that binding's pending work
 * in the same pass. Four click listeners lead to onItemClick, which dispatches play, close,
 * fullscreen toggle and mute toggle.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.clicklistener.PositionClickListener;
import com.zomato.ui.android.video.customViews.ZExoSeekbar;

public class VideoSelectiveControlsBindingImpl extends VideoAllControlsBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the root view at index 0 contains layout_video_base, whose binding is
        // placed at index 11 of the 14-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"layout_video_base"}, new int[] {11}, new int[] {R.layout.layout_video_base});
        sViewsWithIds = new SparseIntArray();
        // These two icons are found by id, at slots 12 and 13, and not by layout tag.
        sViewsWithIds.put(R.id.rewindIcon, 12);
        sViewsWithIds.put(R.id.forwardIcon, 13);
    }

    /**
     * 0x1 is a BR.all change on slot 0, 0x2 is a BR.all change on the included binding, 0x4 is a
     * model replacement or a BR.all change on slot 2, 0x8 to 0x10000 are single model properties,
     * and 0x40000 is a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;

    public VideoSelectiveControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VideoSelectiveControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 3 matches slots 0, 1 and 2 handled in onFieldChange.
        super(bindingComponent, root, 3
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[4]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[13]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[6]
            , (com.zomato.ui.android.binding.VideoBaseBinding) bindings[11]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[10]
            , (android.view.View) bindings[3]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[12]
            , (com.zomato.ui.android.video.customViews.ZExoSeekbar) bindings[9]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.backIcon.setTag(null);
        this.topShadow.setTag(null);
        this.bottomShadow.setTag(null);
        this.controlsContainer.setTag(null);
        this.playIcon.setTag(null);
        this.nextIcon.setTag(null);
        this.muteIcon.setTag(null);
        this.bottomDivider.setTag(null);
        this.seekBar.setTag(null);
        this.timeText.setTag(null);
        this.bottomContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40000 is part of every mask in executeBindings, and invalidating the included
                // binding as well makes both layouts rebind in full.
                mDirtyFlags = 0x40000L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer binding counts as pending when its own bits are set or the included binding
        // still has work.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zomato.ui.android.video.baseViewModels.VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zomato.ui.android.video.baseViewModels.VideoViewModel ViewModel) {
        // Slot 2 observes the new model, and 0x4 is part of every value mask in executeBindings,
        // so all derived values are read again.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner so it observes under the same
        // lifecycle.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModel((com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel) object, fieldId);
            case 1 :
                return onChangeVideoBaseBinding((com.zomato.ui.android.binding.VideoBaseBinding) object, fieldId);
            case 2 :
                return onChangeSelectiveControlsViewModel((com.zomato.ui.android.video.baseViewModels.VideoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which appears only in mask 0x40005, so a BR.all change here re-registers slot 0
     * and passes the model to the included binding again.
     */
    private boolean onChangeBaseViewModel(com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel BaseViewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 is tested by none of the masks in executeBindings, not even 0x7fffd, so such a change
     * only requests a pass whose visible work is running the included binding.
     */
    private boolean onChangeVideoBaseBinding(com.zomato.ui.android.binding.VideoBaseBinding VideoBaseBinding, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectiveControlsViewModel(com.zomato.ui.android.video.baseViewModels.VideoViewModel SelectiveControlsViewModel, int fieldId) {
        // Most properties have their own bit, but muteVisibility and isReady both set 0x10. That
        // bit is found only in mask 0x40014, so either change re-reads getControlsVisibility and
        // applies it to controlsContainer. In the same way, controlsVisibility sets 0x8, which
        // only 0x4000c contains, so it refreshes the touch listener on bottomShadow.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.controlsVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.muteVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isReady) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.expandVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.seekbarVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.timeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.soundVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.seekbarData) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.currentTimeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.fullscreenVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.totalTimeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.touchListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.seekbarMarkers) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.seekbarState) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.interactive) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model is null these defaults apply: VISIBLE for visibilities, 0 for numbers and
        // null for references.
        int backIconVisibility = View.VISIBLE;
        android.graphics.drawable.Drawable muteIconBackground = null;
        com.zomato.ui.android.video.baseViewModels.VideoViewModel viewModel = this.mViewModel;
        ZExoSeekbar.SeekbarData seekBarData = null;
        int controlsContainerVisibility = View.VISIBLE;
        int playIconVisibility = View.VISIBLE;
        ZExoSeekbar.MarkerData seekBarMarkers = null;
        java.lang.String muteIconText = null;
        android.view.View.OnTouchListener bottomDividerTouch = null;
        int seekBarVisibility = View.VISIBLE;
        java.lang.String timeText = null;
        int nextIconVisibility = View.VISIBLE;
        int muteIconVisibility = View.VISIBLE;
        int bottomContainerPadding = 0;
        int bottomContainerColor = 0;
        float roundedFloat = 0;
        android.view.View.OnTouchListener bottomShadowTouch = null;
        int muteIconBottomMargin = 0;

        // 0x7fffd covers bits 0x1 through 0x40000 except 0x2.
        if ((dirtyFlags & 0x7fffdL) != 0) {

            // Every read block uses the same mask as the write block that applies its value.
            if ((dirtyFlags & 0x40084L) != 0) {
                    if (viewModel != null) {
                        backIconVisibility = viewModel.getFullscreenVisibilityState();
                    }
            }
            if ((dirtyFlags & 0x50004L) != 0) {
                    if (viewModel != null) {
                        muteIconVisibility = viewModel.getMuteVisibility();
                    }
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                    if (viewModel != null) {
                        // read, but not bound to any view
                        viewModel.getVideoVisibility();
                    }
            }
            if ((dirtyFlags & 0x40204L) != 0) {
                    if (viewModel != null) {
                        seekBarVisibility = viewModel.getSeekbarVisibilityForState();
                    }
            }
            if ((dirtyFlags & 0x40044L) != 0) {
                    if (viewModel != null) {
                        playIconVisibility = viewModel.getFullscreenVisibility();
                    }
            }
            if ((dirtyFlags & 0x40004L) != 0) {
                    if (viewModel != null) {
                        bottomContainerPadding = viewModel.getStrokeWidth();
                        bottomContainerColor = viewModel.getStrokeColor();
                        roundedFloat = viewModel.getStrokeRadius();
                    }
            }
            if ((dirtyFlags & 0x40014L) != 0) {
                    if (viewModel != null) {
                        controlsContainerVisibility = viewModel.getControlsVisibility();
                    }
            }
            if ((dirtyFlags & 0x44004L) != 0) {
                    if (viewModel != null) {
                        muteIconBackground = viewModel.getMuteButtonBackground();
                    }
            }
            if ((dirtyFlags & 0x41004L) != 0) {
                    if (viewModel != null) {
                        seekBarData = viewModel.getSeekbarModel();
                    }
            }
            if ((dirtyFlags & 0x40005L) != 0) {
                    // Puts the current model, which may be null, into slot 0 so that its BR.all
                    // changes reach onChangeBaseViewModel.
                    updateRegistration(0, viewModel);
            }
            if ((dirtyFlags & 0x4000cL) != 0) {
                    if (viewModel != null) {
                        bottomShadowTouch = viewModel.getTouchListener();
                    }
            }
            if ((dirtyFlags & 0x40404L) != 0) {
                    if (viewModel != null) {
                        timeText = viewModel.getCurrentTimeText();
                    }
            }
            if ((dirtyFlags & 0x40104L) != 0) {
                    if (viewModel != null) {
                        nextIconVisibility = viewModel.getExpandVisibility();
                    }
            }
            if ((dirtyFlags & 0x40024L) != 0) {
                    if (viewModel != null) {
                        bottomDividerTouch = viewModel.getFullscreenTouchListener();
                    }
            }
            if ((dirtyFlags & 0x42004L) != 0) {
                    if (viewModel != null) {
                        muteIconBottomMargin = viewModel.getMuteButtonSpacing();
                    }
            }
            if ((dirtyFlags & 0x40804L) != 0) {
                    if (viewModel != null) {
                        seekBarMarkers = viewModel.getSeekbarMarkers();
                    }
            }
            if ((dirtyFlags & 0x48004L) != 0) {
                    if (viewModel != null) {
                        muteIconText = viewModel.getSoundIconText();
                    }
            }
        }
        // Click listeners are attached only on a full rebind and not on a model change.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.backIcon.setOnClickListener(mCallback2);
            this.playIcon.setOnClickListener(mCallback1);
            this.nextIcon.setOnClickListener(mCallback3);
            this.muteIcon.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x40084L) != 0) {
            this.backIcon.setVisibility(backIconVisibility);
        }
        if ((dirtyFlags & 0x40204L) != 0) {
            // The seek-bar visibility from the model also drives the top shadow and the time text.
            this.topShadow.setVisibility(seekBarVisibility);
            this.seekBar.setVisibility(seekBarVisibility);
            this.timeText.setVisibility(seekBarVisibility);
        }
        if ((dirtyFlags & 0x4000cL) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTouchListener(this.bottomShadow, bottomShadowTouch);
        }
        if ((dirtyFlags & 0x40014L) != 0) {
            this.controlsContainer.setVisibility(controlsContainerVisibility);
        }
        if ((dirtyFlags & 0x40044L) != 0) {
            this.playIcon.setVisibility(playIconVisibility);
        }
        if ((dirtyFlags & 0x40104L) != 0) {
            this.nextIcon.setVisibility(nextIconVisibility);
        }
        if ((dirtyFlags & 0x40005L) != 0) {
            // The included binding gets the same model object, typed as BaseVideoViewModel, when
            // the model is replaced or slot 0 reports all properties changed.
            this.includedBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x42004L) != 0) {
            // The spacing int is widened to float for the adapter's float parameter.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setBottomMargin((android.view.View) this.muteIcon, (float) muteIconBottomMargin);
        }
        if ((dirtyFlags & 0x44004L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.muteIcon, muteIconBackground);
        }
        if ((dirtyFlags & 0x48004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.muteIcon, muteIconText);
        }
        if ((dirtyFlags & 0x50004L) != 0) {
            this.muteIcon.setVisibility(muteIconVisibility);
        }
        if ((dirtyFlags & 0x40024L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTouchListener(this.bottomDivider, bottomDividerTouch);
        }
        if ((dirtyFlags & 0x40804L) != 0) {
            this.seekBar.setMarkerData(seekBarMarkers);
        }
        if ((dirtyFlags & 0x40004L) != 0) {
            // The view model itself is passed as the seek bar's scrub handler.
            this.seekBar.setScrubInteraction(viewModel);
            // The model's stroke values style the bottom container: the color becomes its
            // background, the width its padding and the radius its rounded clip.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(bottomContainerColor));
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.bottomContainer, bottomContainerPadding);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.bottomContainer, roundedFloat);
        }
        if ((dirtyFlags & 0x41004L) != 0) {
            this.seekBar.setSeekbarData(seekBarData);
        }
        if ((dirtyFlags & 0x40404L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeText);
        }
        // Runs the included layout's pending bindings after this layout's, so the model handed
        // over above is applied within the same pass.
        executeBindingsOn(includedBinding);
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the field once, and with no model set a click does nothing.
        com.zomato.ui.android.video.baseViewModels.VideoViewModel ViewModel1 = mViewModel;
    
        // sourceId is the id given to the PositionClickListener when it was constructed.
        switch(sourceId) {
            case 1: {
                if (ViewModel1 != null) {
                    ViewModel1.play();
                }
                break;
            }
            case 2: {
                if (ViewModel1 != null) {
                    ViewModel1.onCloseRequested();
                }
                break;
            }
            case 3: {
                if (ViewModel1 != null) {
                    ViewModel1.toggleFullscreen();
                }
                break;
            }
            case 4: {
                if (ViewModel1 != null) {
                    ViewModel1.toggleMute();
                }
                break;
            }
        }
    }
}
