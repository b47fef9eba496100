/*
 * Binds an ExpandableVideoViewModel to the type 1 video controls layout, which includes a
 * layout_video_base sub-binding. Setting the view model, or a change to one of its observed
 * properties, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, reads only the model values whose masks match, applies them to the control
 * views and hands the model to the included binding. Three click listeners route taps back through
 * onItemClick, which calls play, showControls or refreshControls on the current model. The model
 * is observed in two slots: 2 from setViewModel and 0 from executeBindings.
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
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel;
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;

public class VideoControlsType1Binding extends VideoSelectiveControlsType1Binding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.view.View touchOverlayView;
    private final android.view.View.OnClickListener refreshControlsClickListener;
    private final android.view.View.OnClickListener playClickListener;
    private final android.view.View.OnClickListener controlsToggleClickListener;
    /**
     * Bit meanings: 1 is VideoState via slot 0, 2 is VideoState of the included binding, 4 is a
     * new model or its VideoState, 8 is showMute or showControls, 16 is shouldPlay, 32 is
     * muteState, 64 is strokeColor, 128 is strokeWidth and 512 is full invalidation. The field
     * starts at all ones, but the constructor's invalidateAll replaces it with 512 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eleven binding slots; the single include, layout_video_base, sits at slot 7 under the
        // view at slot 0.
        IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
        String[] layouts = new String[] { "layout_video_base" };
        int[] indexes = new int[] { 7 };
        int[] layoutIds = new int[] { R.layout.layout_video_base };
        includes.setIncludes(0, layouts, indexes, layoutIds);
        sIncludes = includes;
        // Views that have ids but no binding expressions still get slots 8, 9 and 10, found by id
        // during mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.showcase_logo_image, 8);
        sViewsWithIds.put(R.id.rewindIcon, 9);
        sViewsWithIds.put(R.id.forwardIcon, 10);
    }

    public VideoControlsType1Binding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an array of 11 views or bindings
        // indexed by the slot numbers above; the private constructor then casts each slot to its
        // field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private VideoControlsType1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, 0 to 2, are reserved to match the cases in onFieldChange. Slot 7
        // becomes the included VideoBaseBinding and slot 0 the root ConstraintLayout.
        super(bindingComponent, root, 3, (ConstraintLayout)bindings[2], (ZIconFontTextView)bindings[4], (ZIconFontTextView)bindings[10], (ZIconFontTextView)bindings[5], (VideoBaseBinding)bindings[7], (ZIconFontTextView)bindings[6], (View)bindings[3], (ZIconFontTextView)bindings[9], (ZImageView)bindings[8], (ConstraintLayout)bindings[0]);
        // Clears the tags data binding placed on these views during inflation; setRootTag then
        // marks the root with this binding so it can be found from the view.
        this.backIcon.setTag(null);
        this.controlsContainer.setTag(null);
        this.fullscreenIcon.setTag(null);
        this.touchOverlayView = (View)bindings[1];
        this.touchOverlayView.setTag(null);
        this.playPauseIcon.setTag(null);
        this.touchArea.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Each listener gets this binding as its callback plus a fixed position, and onItemClick
        // switches on that position: 1 is play, 2 is showControls, 3 is refreshControls.
        this.refreshControlsClickListener = new PositionClickListener(this, 3);
        this.playClickListener = new PositionClickListener(this, 1);
        this.controlsToggleClickListener = new PositionClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings sets the listeners and reads every
        // value.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 512 alone forces a full rebind because every mask in executeBindings includes 512.
            // The included binding keeps its own flags, so it is invalidated separately.
            this.mDirtyFlags = 512L;
        }

        this.videoBase.invalidateAll();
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

        if (this.videoBase.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not consumed. A value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            this.setViewModel((com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(ExpandableVideoViewModel ViewModel) {
        // Points slot 2 at the new model and stops observing the previous one, so later property
        // changes arrive through onViewModelChange.
        this.updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in every read mask, so a new model triggers a fresh read of all its values.
            this.mDirtyFlags |= 4L;
        }

        // Notifies observers of this binding itself, then schedules executeBindings.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout_video_base binding follows the same lifecycle.
        this.videoBase.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the model registered in
        // executeBindings, 1 the included binding, 2 the model from setViewModel. Returning true
        // tells data binding a rebind is needed.
        switch(localFieldId) {
            case 0:
                return this.onVideoStateChange((BaseVideoViewModel)object, fieldId);
            case 1:
                return this.onVideoBaseBindingChange((VideoBaseBinding)object, fieldId);
            case 2:
                return this.onViewModelChange((ExpandableVideoViewModel)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onVideoStateChange(BaseVideoViewModel VideoState, int fieldId) {
        // Only VideoState changes count; any other field returns false and causes no rebind.
        if (fieldId == BR.VideoState) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onVideoBaseBindingChange(VideoBaseBinding VideoBaseBinding, int fieldId) {
        if (fieldId == BR.VideoState) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onViewModelChange(ExpandableVideoViewModel ViewModel, int fieldId) {
        // Each observed property maps to its own bit, except showMute and showControls, which
        // share bit 8 and so refresh the same values.
        if (fieldId == BR.VideoState) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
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
        } else if (fieldId == BR.shouldPlay) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else if (fieldId == BR.muteState) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else if (fieldId == BR.strokeColor) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        } else if (fieldId == BR.strokeWidth) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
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
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are updated sets new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ExpandableVideoViewModel viewModel = this.mViewModel;
        // These defaults are used when no model is set or the matching bits are clean: VISIBLE,
        // null text and listeners, and zero stroke.
        android.view.View.OnTouchListener fullscreenTouchListener = null;
        int seekbarVisibility = View.VISIBLE;
        java.lang.String soundIconText = null;
        int fullscreenVisibility = View.VISIBLE;
        android.view.View.OnTouchListener touchListener = null;
        float strokeRadius = 0.0F;
        int strokeColor = 0;
        int strokeWidth = 0;
        int muteVisibility = View.VISIBLE;
        int expandVisibility = View.VISIBLE;
        // 1021 covers every bit except 2, so a change reported only by the included binding skips
        // reading the model.
        if ((dirtyFlags & 1021L) != 0L) {
            // Each mask is 512 plus 4 plus property bits. For example, a strokeWidth change sets
            // 128, which is in 644 (512+128+4), so mute visibility is re-read and later applied to
            // playPauseIcon.
            if ((dirtyFlags & 644L) != 0L && viewModel != null) {
                muteVisibility = viewModel.getMuteVisibility();
            }

            if ((dirtyFlags & 772L) != 0L && viewModel != null) {
                viewModel.getVideoVisibility();
            }

            if ((dirtyFlags & 532L) != 0L && viewModel != null) {
                seekbarVisibility = viewModel.getSeekbarVisibilityForState();
            }

            // 516 is 512+4, so stroke values and touch listeners are re-read only on full
            // invalidation or a new model, not on bits 64 or 128.
            if ((dirtyFlags & 516L) != 0L && viewModel != null) {
                strokeColor = viewModel.getStrokeColor();
                strokeWidth = viewModel.getStrokeWidth();
                fullscreenTouchListener = viewModel.getFullscreenTouchListener();
                strokeRadius = viewModel.getStrokeRadius();
                touchListener = viewModel.getTouchListener();
            }

            if ((dirtyFlags & 524L) != 0L && viewModel != null) {
                fullscreenVisibility = viewModel.getFullscreenVisibility();
            }

            // 517 adds bit 1, so slot 0 follows the current model whenever it changes; with a null
            // model, slot 0 observes nothing.
            if ((dirtyFlags & 517L) != 0L) {
                this.updateRegistration(0, viewModel);
            }

            if ((dirtyFlags & 548L) != 0L && viewModel != null) {
                expandVisibility = viewModel.getExpandVisibility();
            }

            // 580 is 512+64+4, so a strokeColor change (bit 64) re-reads soundIconText.
            if ((dirtyFlags & 580L) != 0L && viewModel != null) {
                soundIconText = viewModel.getSoundIconText();
            }
        }

        if ((dirtyFlags & 524L) != 0L) {
            this.backIcon.setVisibility(fullscreenVisibility);
        }

        if ((dirtyFlags & 512L) != 0L) {
            // These listeners never change, so they are set only on full invalidation (512).
            this.controlsContainer.setOnClickListener(this.playClickListener);
            this.fullscreenIcon.setOnClickListener(this.controlsToggleClickListener);
            this.playPauseIcon.setOnClickListener(this.refreshControlsClickListener);
        }

        if ((dirtyFlags & 532L) != 0L) {
            this.controlsContainer.setVisibility(seekbarVisibility);
        }

        if ((dirtyFlags & 548L) != 0L) {
            this.fullscreenIcon.setVisibility(expandVisibility);
        }

        if ((dirtyFlags & 517L) != 0L) {
            // The included binding receives the same model under mask 517, even when it is null.
            this.videoBase.setViewModel(viewModel);
        }

        if ((dirtyFlags & 516L) != 0L) {
            ViewBindings.setTouchListener(this.touchOverlayView, fullscreenTouchListener);
            ViewBindings.setTouchListener(this.touchArea, touchListener);
            // Stroke color becomes the root's background and stroke width its padding on every
            // side; with no model these are color 0 and padding 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(strokeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.rootLayout, strokeWidth);
            ViewBindings.setRoundedClip(this.rootLayout, strokeRadius);
        }

        if ((dirtyFlags & 580L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playPauseIcon, soundIconText);
        }

        if ((dirtyFlags & 644L) != 0L) {
            this.playPauseIcon.setVisibility(muteVisibility);
        }

        // Flushes the included binding's own pending changes after this binding's views are
        // updated.
        this.executeBindingsOn(this.videoBase);
    }

    @Override
    public final void onItemClick(int position, View view) {
        ExpandableVideoViewModel viewModel = null;
        // A null model makes the tap do nothing, and any position other than 1 to 3 is ignored.
        switch(position) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.play();
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.showControls();
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.refreshControls();
                }
        }

    }
}
