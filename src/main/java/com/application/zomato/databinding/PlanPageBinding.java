/*
 * Binds a PlanPageViewModel to the plan page. It attaches the model to the recycler Container,
 * gives one WideButtonData to all three buttons, applies one sticky-button visibility to the top
 * button and two frames, and passes overlay data to a NitroOverlay. Dirty bits are 1 for a new
 * model, 2, 4 and 8 for changes to fields 59, 222 and 463, and 16 for a full invalidation. Button
 * clicks go through ItemClickListener callbacks into onItemClick, which calls showStickyButton on
 * the current model.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.red.planpage.viewModel.PlanPageViewModel;
import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.sticky.StickyHeadContainer;
import com.zomato.ui.android.video.toro.widget.Container;

public class PlanPageBinding extends PlanPageBaseBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the two sticky containers mapped by id to slots 8 and 9; those views get no
     * setTag(null) and no binding updates below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final FrameLayout mboundView1;
    private final NitroOverlay overlayView;
    private final FrameLayout mboundView2;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.button_container_top, 8);
        sViewsWithIds.put(R.id.button_container_bottom, 9);
    }

    public PlanPageBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots, indices 0 to 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private PlanPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 is the top button, 9 and 8 the containers, 0 the root frame, 1 the recycler, 7
        // the bottom button and 3 the middle button.
        super(bindingComponent, view, 1, (WideButton) bindings[4], (StickyHeadContainer) bindings[9], (StickyHeadContainer) bindings[8], (FrameLayout) bindings[0], (Container) bindings[1], (WideButton) bindings[7], (WideButton) bindings[3]);
        this.mDirtyFlags = -1;
        this.buttonTop.setTag(null);
        this.recyclerContainer.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.overlayView = (NitroOverlay) bindings[5];
        this.overlayView.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[6];
        this.mboundView2.setTag(null);
        this.toroRecyclerView.setTag(null);
        this.buttonBottom.setTag(null);
        this.buttonMiddle.setTag(null);
        setRootTag(view);
        // The numbers 1, 2 and 3 match the positions onItemClick handles.
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mCallback3 = new ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough, since every mask in executeBindings includes it.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (857 != variableId) {
            return false;
        }
        setViewModel((PlanPageViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(PlanPageViewModel planPageViewModel) {
        updateRegistration(0, planPageViewModel);
        this.mViewModel = planPageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((PlanPageViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(PlanPageViewModel planPageViewModel, int fieldId) {
        // Field 0 is a whole-object change; fields 59, 222 and 463 map to bits 2, 4 and 8; other
        // ids return false with no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 222) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 463) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean hasViewModel = false;
        // Positions 1, 2 and 3 each call showStickyButton when a model is set, and any other
        // position is ignored. Example: the bottom button's listener was built with 3, so its
        // click takes the position == 3 branch.
        if (position == 1) {
            PlanPageViewModel planPageViewModel = this.mViewModel;
            if (planPageViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                planPageViewModel.showStickyButton();
            }
        } else if (position != 2) {
            if (position == 3) {
                PlanPageViewModel planPageViewModel = this.mViewModel;
                if (planPageViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    planPageViewModel.showStickyButton();
                }
            }
        } else {
            PlanPageViewModel planPageViewModel = this.mViewModel;
            if (planPageViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                planPageViewModel.showStickyButton();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int visibility = 0;
        NitroOverlayData nitroOverlayData = null;
        PlanPageViewModel planPageViewModel = this.mViewModel;
        WideButton.WideButtonData wideButtonData = null;
        // 31 is all five bits. Each getter runs only when its own mask matches and the model is
        // non-null; otherwise its value keeps its default of 0 or null.
        if ((31 & dirtyFlags) != 0) {
            // Mask 19 is bits 1, 2 and 16. Example: flags 2 → 2 & 19 = 2 but 2 & 21 = 0 and 2 & 25
            // = 0, so a field 59 change updates only visibility.
            if ((dirtyFlags & 19) != 0 && planPageViewModel != null) {
                visibility = planPageViewModel.getStickyButtonVisibility();
            }
            // Mask 21 is bits 1, 4 and 16 (field 222); mask 25 below is bits 1, 8 and 16 (field
            // 463).
            if ((dirtyFlags & 21) != 0 && planPageViewModel != null) {
                wideButtonData = planPageViewModel.getStickyButton();
            }
            if ((dirtyFlags & 25) != 0 && planPageViewModel != null) {
                nitroOverlayData = planPageViewModel.getOverlayData();
            }
        }
        // The same three listener objects are reattached on each full invalidation.
        if ((dirtyFlags & 16) != 0) {
            this.buttonTop.setOnClickListener(this.mCallback2);
            this.buttonBottom.setOnClickListener(this.mCallback3);
            this.buttonMiddle.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 21) != 0) {
            // All three buttons receive the same data object, and a null model gives each of them
            // null.
            this.buttonTop.setData(wideButtonData);
            this.buttonBottom.setData(wideButtonData);
            this.buttonMiddle.setData(wideButtonData);
        }
        if ((dirtyFlags & 19) != 0) {
            this.buttonTop.setVisibility(visibility);
            // Visibility 0 is View.VISIBLE, which is also the value used when there is no model.
            this.mboundView1.setVisibility(visibility);
            this.mboundView2.setVisibility(visibility);
        }
        if ((dirtyFlags & 25) != 0) {
            NitroOverlay.bindItem(this.overlayView, nitroOverlayData);
        }
        // Mask 17 is bits 1 and 16 only, so field changes do not reattach the recycler; with no
        // model, null is passed.
        if ((dirtyFlags & 17) != 0) {
            ViewBindings.attachToRecyclerView(this.toroRecyclerView, planPageViewModel);
        }
    }
}
