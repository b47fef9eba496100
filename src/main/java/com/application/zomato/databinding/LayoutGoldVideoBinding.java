package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.red.planpage.viewModel.PerksSectionViewModel;
import com.zomato.ui.android.binding.VideoSelectiveControlsType1Binding;
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutGoldVideoBinding extends PlanPageBinding2 {

    /**
     * Five bound views, with the video controls layout included at index 4 inside the root view at
     * index 0.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final LinearLayout container;

    private final ZTextView primaryText;

    private final ZTextView secondaryText;

    /**
     * Bits: 0x1 and 0x10 for the video model's fields 0 and 498, 0x2 and 0x4 for local slots 1 and
     * 2, 0x8 for the view model, 0x20 for a full rebind; always read and written under
     * synchronized(this).
     */
    private long dirtyFlags;

    static {
        int[] indexes = {4}, layoutIds = {R.layout.layout_video_selective_controls_type1};
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_video_selective_controls_type1"}, indexes, layoutIds);
        viewIds = null;
    }

    public LayoutGoldVideoBinding(DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree and returns the 5 views in the index order the
        // private constructor reads them.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includes, viewIds));
    }

    private LayoutGoldVideoBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Four local field slots, matching the ids 0 to 3 used by updateRegistration and
        // onFieldChange.
        super(component, view, 4, (VideoSelectiveControlsType1Binding) bindings[4], (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.container = linearLayout;
        // Clears the binding tag that mapBindings used to locate this view.
        linearLayout.setTag(null);
        ZTextView zTextView = (ZTextView) bindings[2];
        this.primaryText = zTextView;
        zTextView.setTag(null);
        ZTextView zTextView2 = (ZTextView) bindings[3];
        this.secondaryText = zTextView2;
        zTextView2.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs last, after every view field is assigned, and schedules the first full bind.
        this.invalidateAll();
    }

    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone matches every mask in executeBindings, so all
            // views are rebound.
            dirtyFlags = 32;
        }
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included controls layout also counts, since executeBindings runs it
        // at the end.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int n, Object o) {
        boolean b = true;
        // Only variable id 857 is handled; any other id returns false so the caller knows it was
        // not consumed.
        if (857 == n) {

            setViewModel((PerksSectionViewModel) o);
        } else {
            b = false;
        }
        return b;
    }

    public void setViewModel(PerksSectionViewModel viewModel) {
        // Puts the new model in slot 3 so its field-0 change reaches onPerksChange; any model
        // previously in that slot stops being observed.
        updateRegistration(3, viewModel);
        this.mPlanViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.headerBinding.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onControlsChange((ExpandableVideoViewModel) object, fieldId);
            case 1 :
                return onTypeChange((VideoSelectiveControlsType1Binding) object, fieldId);
            case 2 :
                return onPlaybackChange((ExpandableVideoViewModel) object, fieldId);
            case 3 :
                return onPerksChange((PerksSectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onControlsChange(ExpandableVideoViewModel controls, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 498) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTypeChange(VideoSelectiveControlsType1Binding type, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPlaybackChange(ExpandableVideoViewModel playback, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPerksChange(PerksSectionViewModel perks, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works from a local snapshot and clears the field under the lock, so changes arriving
        // during binding set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPerksHeaderTitle = null;
        PerksSectionViewModel viewModel = this.mPlanViewModel;
        String viewModelPerksHeaderSubtitle = null;
        int viewModelSubtitleVisibility = 0;
        ExpandableVideoViewModel viewModelContent = null;
        int viewModelContentVisibility = 0;
        int viewModelTitleVisible = 0;
        // 0x3d is every bit except 0x2, so the video model is re-read on any change other than
        // slot 1 alone.
        if ((dirtyFlags & 0x3dL) != 0) {

            if (viewModel != null) {
                // read viewModel.content
                viewModelContent = viewModel.getAspectRatioViewModel();
            }
            // Re-registers slot 0 on each pass so observation follows the current video model, or
            // stops when it is null.
            updateRegistration(0, viewModelContent);

            // Example: a field-498 change leaves flags at 0x10; 0x10 & 0x39 is nonzero, so
            // visibility is read, while 0x10 & 0x2d is zero, so the header is not reset.
            if ((dirtyFlags & 0x39L) != 0) {

                if (viewModelContent != null) {
                    // read viewModel.content.visibility
                    viewModelContentVisibility = viewModelContent.getVideoVisibility();
                }
            }
            if ((dirtyFlags & 0x2dL) != 0) {

                // The same video model is also held in slot 2, whose field-0 change sets 0x4.
                updateRegistration(2, viewModelContent);

            }
            // 0x28 is the view-model bit or a full rebind, so the title and subtitle values change
            // only then.
            if ((dirtyFlags & 0x28L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelPerksHeaderSubtitle = viewModel.getSubtitle();
                        // read viewModel.title
                        viewModelPerksHeaderTitle = viewModel.getTitle();
                        // read viewModel.descriptionVisibility
                        viewModelSubtitleVisibility = viewModel.getSubtitleVisibility();
                        // read viewModel.titleVisibility
                        viewModelTitleVisible = viewModel.getTitleVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // With a null view model the header receives null.
            this.headerBinding.setViewModel(viewModelContent);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // With no video model the visibility stays 0, which is View.VISIBLE.
            this.container.setVisibility(viewModelContentVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.primaryText.setVisibility(viewModelTitleVisible);
            TextViewBindingAdapter.setText(this.primaryText, viewModelPerksHeaderTitle);
            this.secondaryText.setVisibility(viewModelSubtitleVisibility);
            TextViewBindingAdapter.setText(this.secondaryText, viewModelPerksHeaderSubtitle);
        }
        // Runs the included binding's pending bindings after this binding's own views are set.
        executeBindingsOn(this.headerBinding);
    }
}
