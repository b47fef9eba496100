/*
 * Binds an UnlockFlowViewModel to a collapsing-toolbar screen with a bottom sheet, header image,
 * overlay, list and toolbar. setData registers the model as an observable at local field 0, so its
 * property changes reach onFieldChange, which maps each known field id to one dirty bit.
 * executeBindings copies and clears those bits under the lock. It then pushes into the views only
 * the model values whose bit masks meet them. invalidateAll sets bit 32, which every mask
 * contains, to force a full pass.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.models.UnlockFlowViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;
import com.zomato.ui.android.internal.bottomsheet.BottomSheetHouse;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class ActivityGoldUnlockBinding extends UnlockFlowToolbarBinding {
    /**
     * These views have an id but no binding expression. Their values put them in slots 7 to 9 of
     * the array that mapBindings fills, after the tagged views in slots 0 to 6.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private final ImageView image;
    /**
     * Bit set of pending changes: bit 1 means the model was replaced or changed as a whole, bits
     * 2, 4, 8 and 16 are the four observed fields, and bit 32 is full invalidation. It is only
     * touched inside synchronized(this), so a flag raised during a pass is not lost.
     */
    private long mDirtyFlags;
    @NonNull
    private final NitroOverlay overlay;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsingToolbarView, 7);
        sViewsWithIds.put(R.id.progressContainer, 8);
        sViewsWithIds.put(R.id.collapsingLayout, 9);
    }

    public ActivityGoldUnlockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree and fills a 10-slot array, and the private constructor
        // below casts each slot to its view type.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ActivityGoldUnlockBinding(DataBindingComponent bindingComponent, View view, @NonNull Object[] bindings) {
        // Slot order decides which view each base-class field gets: 0 bottom sheet, 1 app bar, 2
        // image, 3 toolbar, 4 frame layout, 5 list, 6 overlay, and 7 to 9 the id-only views.
        super(bindingComponent, view, 1, (AppBarLayout) bindings[1], (ZBottomSheetHouse) bindings[0], (CollapsingToolbarLayout) bindings[9], (View) bindings[7], (View) bindings[8], (RecyclerView) bindings[5], (FrameLayout) bindings[4], (Toolbar) bindings[3]);
        // -1 marks every bit dirty while the fields are still being assigned. invalidateAll at the
        // end narrows this to bit 32.
        this.mDirtyFlags = -1;
        this.appBar.setTag(null);
        this.bottomSheet.setTag(null);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.overlay = (NitroOverlay) bindings[6];
        this.overlay.setTag(null);
        this.recyclerView.setTag(null);
        this.frameLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Narrower bits are dropped because bit 32 alone already
            // selects every binding in executeBindings.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.application.zomato.databinding.UnlockFlowToolbarBinding
    public void setData(@Nullable UnlockFlowViewModel unlockFlowViewModel) {
        // Registering at local field 0 makes later property changes of this model call
        // onFieldChange with localFieldId 0.
        updateRegistration(0, unlockFlowViewModel);
        super.data = unlockFlowViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 857 is the same variable id that setVariable accepts, so observers of this binding see
        // the new model.
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Any other variable id is reported as not belonging to this layout.
        if (857 == variableId) {
            setData((UnlockFlowViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Only local field 0, the registered model, is observed here.
        if (localFieldId != 0) {
            changed = false;
        } else {
            changed = onChangeData((UnlockFlowViewModel) object, fieldId);
        }
        return changed;
    }

    /**
     * Field id 0, sent when the whole observable changes, sets bit 1, which every binding mask
     * includes. Each other listed id sets its own bit, and unknown ids return false so no rebind
     * is requested.
     */
    private boolean onChangeData(UnlockFlowViewModel unlockFlowViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 646) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 564) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 463) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String restaurantImage;
        int rewardCount;
        int backgroundResId;
        NitroOverlayData overlayData;
        View interactionView;
        boolean inProgress;
        // Snapshot and clear under the lock, so a flag raised while views are being updated stays
        // set for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UnlockFlowViewModel unlockFlowViewModel = super.data;
        // 63 is the union of all six bits. When none is set, every value keeps the default from
        // the else branch.
        long j2 = dirtyFlags & 63;
        if (j2 != 0) {
            // 41 = 32|8|1, so the image values are reread on a full pass, a new model, or a change
            // of field 564. With a null model they stay null and 0 and are still handed to the
            // image loader below.
            if ((dirtyFlags & 41) == 0 || unlockFlowViewModel == null) {
                restaurantImage = null;
                backgroundResId = 0;
            } else {
                backgroundResId = unlockFlowViewModel.getBackgroundResId();
                restaurantImage = unlockFlowViewModel.getRestaurantImage();
            }
            // 33 = 32|1, so the reward count is reread only on a full pass or a new model, never
            // on a single field change.
            if ((dirtyFlags & 33) != 0) {
                if (unlockFlowViewModel != null) {
                    rewardCount = unlockFlowViewModel.getRewardCount();
                } else {
                    rewardCount = 0;
                }
            } else {
                rewardCount = 0;
            }
            // 39 = 32|4|2|1, so fields 646 and 66 both feed the bottom-sheet peek; a change to
            // either rereads the interaction view and the progress state together.
            if ((dirtyFlags & 39) == 0 || unlockFlowViewModel == null) {
                interactionView = null;
                inProgress = false;
            } else {
                interactionView = unlockFlowViewModel.getInteractionView();
                inProgress = unlockFlowViewModel.getInProgress();
            }
            // 49 = 32|16|1 ties the overlay data to field 463.
            if ((dirtyFlags & 49) == 0 || unlockFlowViewModel == null) {
                overlayData = null;
            } else {
                overlayData = unlockFlowViewModel.getOverlayData();
            }
        } else {
            restaurantImage = null;
            rewardCount = 0;
            backgroundResId = 0;
            overlayData = null;
            interactionView = null;
            inProgress = false;
        }
        // Example: if only field 66 changed, dirtyFlags is 4. 4&39 is nonzero, so the peek is
        // reapplied, while 4&41, 4&49 and 4&33 are zero, so the image, overlay, list and toolbar
        // are left alone.
        if ((dirtyFlags & 39) != 0) {
            BottomSheetHouse.applyPeek(this.bottomSheet, interactionView, inProgress);
        }
        if ((dirtyFlags & 41) != 0) {
            ViewUtils2.loadImageSized(this.image, restaurantImage, backgroundResId);
        }
        if ((dirtyFlags & 49) != 0) {
            NitroOverlay.bindItem(this.overlay, overlayData);
        }
        if ((dirtyFlags & 33) != 0) {
            // The list helper and the toolbar top margin are reapplied only on a new model or a
            // full pass. The margin receives the reward count converted to float.
            ViewBindings.attachItemHelper(this.recyclerView, unlockFlowViewModel);
            ViewBindings.setTopMargin((View) this.toolbar, (float) rewardCount);
        }
    }
}
