/*
 * Renders an EditorialReviewVideoViewModel into an item made of an outer frame, an inner video
 * frame and an included controls binding. Changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads just the model values whose bits are set and writes the
 * margins, width, corner clip and the controls' view model. Slot 3 watches the item model, while
 * slots 1 and 2 are both pointed at its nested video view model each time that model is re-read.
 * The corner radius is applied only on a full invalidate (0x80), since no model field sets that
 * bit.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.EditorialReviewVideoViewModel;
import com.zomato.ui.android.binding.VideoSelectiveControlsType1Binding;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel;

public class ItemResVideoBinding2 extends ItemResVideoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout topFrame;
    @NonNull
    private final FrameLayout videoFrame;
    // Pending-change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    static {
        // Three slots: 0 outer frame, 1 video frame, 2 controls binding included inside the view
        // at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, new String[]{"layout_video_selective_controls_type1"}, new int[]{2}, new int[]{R.layout.layout_video_selective_controls_type1});
        // No views are looked up by id; every entry comes from binding tags or the include.
        sViewsWithIds = null;
    }

    public ItemResVideoBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, ItemResVideoBinding2.sIncludes, ItemResVideoBinding2.sViewsWithIds));
    }

    private ItemResVideoBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Four local field slots, matching the four cases of onFieldChange.
        super(bindingComponent, root, 4, (VideoSelectiveControlsType1Binding) bindings[2]);
        this.topFrame = (FrameLayout) bindings[0];
        this.topFrame.setTag(null);
        this.videoFrame = (FrameLayout) bindings[1];
        this.videoFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-invalidate bit; every mask tested in executeBindings contains it,
            // so all parts are reapplied.
            this.mDirtyFlags = 128L;
        }
        this.controls.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the controls include also counts as pending here.
        if (this.controls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (857 == variableId) {
            this.setViewModel((EditorialReviewVideoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final EditorialReviewVideoViewModel viewModel) {
        // Slot 3 follows the new model; in onViewModelChanged its fields 225, 332 and 104 map to
        // bits 0x10, 0x20 and 0x40.
        this.updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(857);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on to the included controls binding.
        this.controls.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onControlsChanged((VideoSelectiveControlsType1Binding) object, fieldId);
            }
            case 1: {
                // Slots 1 and 2 are registered to the same object in executeBindings, so one
                // change to it may arrive through both cases.
                return this.onPrimaryChanged((ExpandableVideoViewModel) object, fieldId);
            }
            case 2: {
                return this.onSecondaryChanged((ExpandableVideoViewModel) object, fieldId);
            }
            case 3: {
                return this.onViewModelChanged((EditorialReviewVideoViewModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onControlsChanged(@Nullable final VideoSelectiveControlsType1Binding controls, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onPrimaryChanged(@Nullable final ExpandableVideoViewModel videoViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onSecondaryChanged(@Nullable final ExpandableVideoViewModel videoViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChanged(@Nullable final EditorialReviewVideoViewModel viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        // Each listed field has its own bit, so only the matching view property is reapplied.
        if (fieldId == 225) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 332) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 104) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The snapshot is taken and cleared under the lock, so changes made while views are
            // written are kept for the next pass.
            this.mDirtyFlags = 0L;
        }
        EditorialReviewVideoViewModel viewModel = this.viewModel;
        int viewModelGetEndPadding = 0;
        int viewModelGetStartPadding = 0;
        float videoFrameResourcesGetDimension = 0.0f;
        int viewModelGetItemWidth = 0;
        ExpandableVideoViewModel videoViewModel = null;
        if ((0xFEL & dirtyFlags) != 0x0L) {
            // 0xA8 is 0x80|0x20|0x8: end padding is re-read on a full invalidate, a new model or a
            // field 332 change, and stays 0 when the model is null.
            if ((dirtyFlags & 0xA8L) != 0x0L && viewModel != null) {
                viewModelGetEndPadding = viewModel.getEndPadding();
            }
            // Example: field 225 fires alone and dirtyFlags is 0x10. Since 0x10 & 0x98 is
            // non-zero, start padding is read and the start margin set. Since 0x10 & 0xA8 and 0x10
            // & 0xC8 are zero, the end margin and width are untouched.
            if ((dirtyFlags & 0x98L) != 0x0L && viewModel != null) {
                viewModelGetStartPadding = viewModel.getStartPadding();
            }
            if ((dirtyFlags & 0x80L) != 0x0L) {
                // The corner radius comes from resources, not the model, so it is read only on a
                // full invalidate.
                videoFrameResourcesGetDimension = this.videoFrame.getResources().getDimension(R.dimen.corner_radius_small);
            }
            if ((0xC8L & dirtyFlags) != 0x0L && viewModel != null) {
                viewModelGetItemWidth = viewModel.getItemWidth();
            }
            // 0x8E covers invalidate, a new model and changes to the nested video model (0x2,
            // 0x4). Re-reading moves both slots to whatever getVideoViewModel now returns, or
            // clears them when it is null.
            if ((0x8EL & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    videoViewModel = viewModel.getVideoViewModel();
                }
                this.updateRegistration(1, videoViewModel);
                this.updateRegistration(2, videoViewModel);
            }
        }
        // Hands the nested video model to the controls include, which binds it on its own pass
        // below.
        if ((0x8EL & dirtyFlags) != 0x0L) {
            this.controls.setViewModel(videoViewModel);
        }
        if ((0x98L & dirtyFlags) != 0x0L) {
            ViewBindings.setMarginStart(this.videoFrame, viewModelGetStartPadding);
        }
        if ((0xA8L & dirtyFlags) != 0x0L) {
            ViewBindings.setMarginEnd(this.videoFrame, viewModelGetEndPadding);
        }
        if ((0x80L & dirtyFlags) != 0x0L) {
            ViewBindings.setRoundedClip(this.videoFrame, videoFrameResourcesGetDimension);
        }
        if ((0xC8L & dirtyFlags) != 0x0L) {
            // Item width, field 104 (0x40), is applied as the video frame's width; a null model
            // passes 0.
            ViewBindings.setViewWidth(this.videoFrame, viewModelGetItemWidth);
        }
        // Runs the controls binding's pending work after its view model was set above.
        executeBindingsOn(this.controls);
    }
}
