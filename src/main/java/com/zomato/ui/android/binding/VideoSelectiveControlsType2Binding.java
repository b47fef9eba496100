/*
 * Binds an ExpandableVideoViewModel to the type 2 selective video controls layout and its included
 * layout_video_base binding. setViewModel and observed property changes set bits in mDirtyFlags.
 * executeBindings snapshots those bits, reads only the model values whose masks match, updates the
 * views and hands the model to the included binding. The model is observed twice, in slot 1 from
 * setViewModel and slot 2 from executeBindings. One click listener, on forwardButton, routes to
 * onItemClick, which calls refreshControls.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.clicklistener.PositionClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel;
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class VideoSelectiveControlsType2Binding extends VideoSelectiveControlsBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.view.View touchOverlayView;
    private final android.view.View.OnClickListener refreshControlsClickListener;
    /**
     * Bits: 1 is VideoState of the included binding, 2 is a new model or its VideoState, 4 is
     * VideoState via slot 2, 8 is showMute or showControls, 16 is strokeColor, 32 is strokeWidth
     * and 128 is full invalidation. The constructor's invalidateAll replaces the initial all-ones
     * value with 128.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ten slots; layout_video_base is included at slot 5 under the root at slot 0.
        IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
        String[] layouts = new String[] { "layout_video_base" };
        int[] indexes = new int[] { 5 };
        int[] layoutIds = new int[] { R.layout.layout_video_base };
        includes.setIncludes(0, layouts, indexes, layoutIds);
        sIncludes = includes;
        // Slots 6 to 9 are views found by id only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rewindIcon, 6);
        sViewsWithIds.put(R.id.forwardIcon, 7);
        sViewsWithIds.put(R.id.videoSubtitle, 8);
        sViewsWithIds.put(R.id.shareButton, 9);
    }

    public VideoSelectiveControlsType2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private VideoSelectiveControlsType2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the superclass fields by position, so ids and field names differ.
        // rewindButton gets slot 7 (forwardIcon), fullscreenButton slot 6 (rewindIcon), muteButton
        // slot 9 (shareButton) and controlsContainer the root at slot 0.
        super(bindingComponent, root, 3, (ConstraintLayout)bindings[2], (ZIconFontTextView)bindings[7], (VideoBaseBinding)bindings[5], (ZIconFontTextView)bindings[4], (View)bindings[3], (ZIconFontTextView)bindings[6], (ZIconFontTextView)bindings[9], (ConstraintLayout)bindings[0], (ZTextView)bindings[8]);
        this.rootLayout.setTag(null);
        this.touchOverlayView = (View)bindings[1];
        this.touchOverlayView.setTag(null);
        this.forwardButton.setTag(null);
        this.overlayView.setTag(null);
        this.controlsContainer.setTag(null);
        this.setRootTag(root);
        // Position 1 is the only one used, and onItemClick does not check it.
        this.refreshControlsClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask in executeBindings includes 128, so this alone forces a full rebind. The
            // included binding tracks its own flags and is invalidated separately.
            this.mDirtyFlags = 128L;
        }

        this.videoBaseBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if either this binding's own bits or the included binding's are set.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.videoBaseBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel returns false.
        if (BR.viewModel == variableId) {
            this.setViewModel((com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(ExpandableVideoViewModel ViewModel) {
        // Slot 1 now observes the new model and stops observing the old one.
        this.updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is part of every read mask, so a new model re-reads all values.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.videoBaseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order differs from the type 1 binding: 0 is the included binding, 1 the model from
        // setViewModel, 2 the model registered in executeBindings.
        switch(localFieldId) {
            case 0:
                return this.onVideoBaseBindingChange((VideoBaseBinding)object, fieldId);
            case 1:
                return this.onViewModelChange((ExpandableVideoViewModel)object, fieldId);
            case 2:
                return this.onVideoStateChange((BaseVideoViewModel)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onVideoBaseBindingChange(VideoBaseBinding VideoBaseBinding, int fieldId) {
        if (fieldId == BR.VideoState) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onViewModelChange(ExpandableVideoViewModel ViewModel, int fieldId) {
        // showMute and showControls share bit 8; VideoState from this slot sets 2, the same as a
        // new model.
        if (fieldId == BR.VideoState) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == BR.showMute) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == BR.showControls) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == BR.strokeColor) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else if (fieldId == BR.strokeWidth) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onVideoStateChange(BaseVideoViewModel VideoState, int fieldId) {
        if (fieldId == BR.VideoState) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so changes made during binding are
            // kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ExpandableVideoViewModel viewModel = this.viewModel;
        int muteVisibility = View.VISIBLE;
        int fullscreenVisibility = View.VISIBLE;
        android.view.View.OnTouchListener fullscreenTouchListener = null;
        java.lang.String soundIconText = null;
        android.view.View.OnTouchListener touchListener = null;
        int strokeWidth = 0;
        float strokeRadius = 0.0F;
        int strokeColor = 0;
        // 254 is every bit but 1, so a change reported only by the included binding reads nothing
        // from the model.
        if ((dirtyFlags & 254L) != 0L) {
            // 130 is 128+2, so stroke and touch values are re-read only on full invalidation or a
            // new model.
            if ((dirtyFlags & 130L) != 0L && viewModel != null) {
                strokeWidth = viewModel.getStrokeWidth();
                fullscreenTouchListener = viewModel.getFullscreenTouchListener();
                strokeRadius = viewModel.getStrokeRadius();
                touchListener = viewModel.getTouchListener();
                strokeColor = viewModel.getStrokeColor();
            }

            // 162 is 128+32+2, so a strokeWidth change (bit 32) re-reads mute visibility, which is
            // then applied to forwardButton.
            if ((dirtyFlags & 162L) != 0L && viewModel != null) {
                muteVisibility = viewModel.getMuteVisibility();
            }

            if ((dirtyFlags & 194L) != 0L && viewModel != null) {
                viewModel.getVideoVisibility();
            }

            // 138 includes bit 8, so a showMute or showControls change re-reads fullscreen
            // visibility, which is applied to rootLayout.
            if ((dirtyFlags & 138L) != 0L && viewModel != null) {
                fullscreenVisibility = viewModel.getFullscreenVisibility();
            }

            // 146 includes bit 16, so a strokeColor change re-reads soundIconText for
            // forwardButton.
            if ((dirtyFlags & 146L) != 0L && viewModel != null) {
                soundIconText = viewModel.getSoundIconText();
            }

            // 134 adds bit 4 to 130, so slot 2 follows the current model; the same mask hands the
            // model to the included binding.
            if ((dirtyFlags & 134L) != 0L) {
                this.updateRegistration(2, viewModel);
            }
        }

        if ((dirtyFlags & 138L) != 0L) {
            this.rootLayout.setVisibility(fullscreenVisibility);
        }

        if ((dirtyFlags & 134L) != 0L) {
            this.videoBaseBinding.setViewModel(viewModel);
        }

        if ((dirtyFlags & 130L) != 0L) {
            ViewBindings.setTouchListener(this.touchOverlayView, fullscreenTouchListener);
            ViewBindings.setTouchListener(this.overlayView, touchListener);
            // Stroke color becomes controlsContainer's background and stroke width its padding on
            // all sides; without a model these are color 0 and padding 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.controlsContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(strokeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.controlsContainer, strokeWidth);
            ViewBindings.setRoundedClip(this.controlsContainer, strokeRadius);
        }

        if ((dirtyFlags & 128L) != 0L) {
            // The listener is fixed, so it is set only on full invalidation.
            this.forwardButton.setOnClickListener(this.refreshControlsClickListener);
        }

        if ((dirtyFlags & 146L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forwardButton, soundIconText);
        }

        if ((dirtyFlags & 162L) != 0L) {
            this.forwardButton.setVisibility(muteVisibility);
        }

        // Lets the included binding apply its own pending changes last.
        this.executeBindingsOn(this.videoBaseBinding);
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Whatever position arrives, a non-null model gets refreshControls, and a null model does
        // nothing.
        ExpandableVideoViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refreshControls();
        }

    }
}
