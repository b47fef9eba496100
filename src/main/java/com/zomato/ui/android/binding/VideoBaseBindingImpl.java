/*
 * Binds a BaseVideoViewModel to the base video layout with a bit-per-property scheme. setViewModel
 * and the property callbacks routed through onFieldChange into onChangeViewModel OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under a lock,
 * reads only the view-model values whose bits are set, and pushes them onto the views. A click on
 * the retry button goes through a PositionClickListener to onItemClick, which asks the view model
 * to restart the player.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.clicklistener.PositionClickListener;

public class VideoBaseBindingImpl extends VideoBaseBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the errorParent id to slot 6 of the 7-slot bindings array, so mapBindings finds
        // that view by id rather than by layout tag.
        sViewsWithIds.put(R.id.errorParent, 6);
    }

    /**
     * Starts with every bit set and is replaced by 0x400 in the constructor. Bit 0x1 means the
     * model was replaced or reported all properties changed, bits 0x2 to 0x200 mean single
     * properties, and 0x400 means a full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created once with id 1; onItemClick does not look at the id.
     */
    private final View.OnClickListener mCallback1;

    public VideoBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VideoBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a count of 1 because only the view model, slot 0, is observed.
        super(bindingComponent, root, 1
        , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[0]
        , (android.widget.ProgressBar) bindings[2]
        , (com.zomato.ui.lib.atom.ZButton) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[3]
        );
        // Clears each view's layout tag once mapBindings has placed the view in the array.
        this.errorMessage.setTag(null);
        this.playerView.setTag(null);
        this.progressBar.setTag(null);
        this.retryButton.setTag(null);
        this.thumbnail.setTag(null);
        this.errorParent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Schedules the first full pass, which is also the only pass that attaches the retry click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because every mask tested in
                // executeBindings includes 0x400.
                mDirtyFlags = 0x400L;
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
        // Returns false for any variable id other than viewModel, so callers can tell that the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel ViewModel) {
        // Moves observation in slot 0 to the new model, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every read mask in executeBindings, so replacing the model refreshes
            // every value taken from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel ViewModel, int fieldId) {
        // Each known property sets its own bit and returns true so a rebind follows, and unknown
        // ids return false. For example, retryLimit sets 0x40, and of all the masks only 0x4f1
        // contains it, so only the thumbnail image load runs again.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.thumbnailUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.videoVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.portraitScaleType) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.landscapeScaleType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.thumbVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.retryLimit) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.thumbBackgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.networkErrorShown) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.isReady) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them in one locked step means a change that arrives during
        // this pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when no view model is set: VISIBLE for
        // visibilities, 0 for numbers and null for references.
        int videoVisibility = View.VISIBLE;
        android.graphics.Bitmap thumbnailUrl = null;
        java.lang.String playerRatio = null;
        int thumbnailVisibility = View.VISIBLE;
        boolean shouldPlayAd = false;
        int progressBarVisibility = View.VISIBLE;
        android.widget.ImageView.ScaleType portraitScaleType = null;
        float video = 0;
        int retryLimit = 0;
        int thumbBackgroundColor = 0;
        java.lang.String thumbnailUrl2 = null;
        com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel viewModel = mViewModel;
        android.widget.ImageView.ScaleType landscapeScaleType = null;

        // 0x7ff covers bits 0x1 through 0x400, so when no bit is set all the reads are skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each read block tests the same mask as the write block below that uses its values,
            // so a getter runs only when its result will be applied.
            if ((dirtyFlags & 0x401L) != 0) {
                    if (viewModel != null) {
                        video = viewModel.getVideoAspectRatio();
                        thumbBackgroundColor = viewModel.getThumbBackgroundColor();
                    }
            }
            if ((dirtyFlags & 0x4f1L) != 0) {
                    if (viewModel != null) {
                        retryLimit = viewModel.getRetryLimit();
                        thumbnailUrl2 = viewModel.getThumbnailUrl();
                        portraitScaleType = viewModel.getPortraitScaleType();
                        // thumbnailUrl holds the bitmap while thumbnailUrl2 holds the URL string,
                        // and both are passed to loadImageWithScale.
                        thumbnailUrl = viewModel.getThumbnailBitmap();
                        landscapeScaleType = viewModel.getLandscapeScaleType();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                    if (viewModel != null) {
                        progressBarVisibility = viewModel.getControlsVisibility();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        videoVisibility = viewModel.getVideoVisibility();
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                    if (viewModel != null) {
                        shouldPlayAd = viewModel.isFullscreen();
                    }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                    if (viewModel != null) {
                        thumbnailVisibility = viewModel.getThumbVisibility();
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                    if (viewModel != null) {
                        playerRatio = viewModel.getAspectRatioString();
                    }
            }
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // One visibility value from getVideoVisibility is applied to the error message, the
            // retry button and the error parent together.
            this.errorMessage.setVisibility(videoVisibility);
            this.retryButton.setVisibility(videoVisibility);
            this.errorParent.setVisibility(videoVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // isFullscreen() is boxed because the adapter takes a Boolean.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.constrainToParentBottom(this.playerView, Boolean.valueOf(shouldPlayAd));
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // The video aspect-ratio float serves as the clip value for both the player and the
            // thumbnail.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.playerView, video);
            // The color int becomes a ColorDrawable, so with no view model the color 0 gives a
            // transparent background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thumbnail, androidx.databinding.adapters.Converters.convertColorToDrawable(thumbBackgroundColor));
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.thumbnail, video);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setDimensionRatio(this.playerView, playerRatio);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // Only the full-rebind bit attaches the listener, so this happens at construction and
        // after invalidateAll, not when the model changes.
        if ((dirtyFlags & 0x400L) != 0) {
            this.retryButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.thumbnail.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x4f1L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.loadImageWithScale(this.thumbnail, thumbnailUrl2, thumbnailUrl, retryLimit, landscapeScaleType, portraitScaleType);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the field once, and a click before any model is set does nothing.
        com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.restartPlayer();
        }
    }
}
