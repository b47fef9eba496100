/*
 * Binds a PhotoGalleryViewModel to three image views, an overflow photo row, a content layout and
 * two guidelines, and touches only the views whose inputs changed. Setting the model, or a
 * property change from it, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later
 * swaps that mask for zero, calls only the getters the set bits need and pushes the values to the
 * views. Clicks on the three images come back through onItemClick and are forwarded to
 * onPhotoSelected with the matching photo index. Bit 0x10, set by invalidateAll, covers the
 * model-independent setup of click listeners and rounded corners.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.user.feed.ui.rv.viewmodel.PhotoGalleryViewModel;
import com.zomato.ui.android.collectionViews.ZPhotoRow;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.List;

/**
 * Acts as the ItemClickListener.Callback for the three image listeners, so a click reads whatever
 * model is held at that moment, not one captured when the listener was made.
 */
public class LayoutFeedPhotosBinding2 extends LayoutFeedPhotosBinding implements ItemClickListener.Callback {

    // Views with IDs
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null, so mapBindings has no id-to-slot entries and fills the eight slots from the
        // layout's binding tags alone.
        sViewsWithIds = null;
    }

    private final View.OnClickListener firstClickListener;

    private final LinearLayout rootLayout;
    private final ConstraintLayout contentLayout;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    /**
     * Pending work as bits: 0x1 whole model, 0x2, 0x4 and 0x8 single model properties, 0x10 full
     * invalidation. The constructor's invalidateAll replaces the -1 start value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutFeedPhotosBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        // mapBindings returns an array of eight slots, indices 0 to 7, which the private
        // constructor casts by position.
        this(component, view, mapBindings(component, view, 8, includedLayouts, sViewsWithIds));
    }

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private LayoutFeedPhotosBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 5 are the two guidelines, 2 to 4 the image views and 7 the photo row.
        // localFieldCount 1 reserves observer slot 0 for the view model.
        super(bindingComponent, root, 1, (Guideline) bindings[6], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ZPhotoRow) bindings[7],
                (Guideline) bindings[5]);
        // Clearing the binding tags left by inflation frees these views' tags for normal use.
        this.guideline.setTag(null);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.photoRow.setTag(null);
        this.guidelineEnd.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.thirdClickListener = new ItemClickListener(this, 3);
        this.firstClickListener = new ItemClickListener(this, 1);
        this.secondClickListener = new ItemClickListener(this, 2);
        // Queues the first pass with only the setup bit, so listeners and corner clips are applied
        // even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask in executeBindings (0x11, 0x13, 0x15, 0x19)
                // contains 0x10, so this bit alone refreshes every view and earlier bits add
                // nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work. The lock pairs with the swap
            // to zero there.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 552 is accepted. Returning false for any other id tells the caller this
        // layout has no such variable.
        if (552 == variableId) {
            setViewModel((PhotoGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhotoGalleryViewModel ViewModel) {
        // Registers the new model as observed object 0, so its property changes are routed to
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 552 changed, then queues a rebind
        // instead of binding at once.
        notifyPropertyChanged(552);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object. Any other slot falls through and reports no
                // change.
                return onViewModelFieldChange((PhotoGalleryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each known property id its own dirty bit so only dependent views rebind. Id 0 means
     * every property changed and is handled like a new model. Returning true makes the framework
     * schedule a rebind.
     */
    private boolean onViewModelFieldChange(PhotoGalleryViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 856) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 847) {
            // Example: id 847 sets 0x4. Of the masks only 0x15 contains it, so the next pass
            // re-reads just the aspect ratio and moves guidelineEnd.
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 276) {
            synchronized (this) {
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
            // Copies and clears the mask under the lock, so changes arriving during this pass set
            // fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the model is null: zero paddings and ratios, null
        // urls and photo list, and visibility 0, which is View.VISIBLE.
        int viewModelItemPadding = 0;
        int viewModelZPhotoRowVisibility = 0;
        float viewModelWidthRatio = 0f;
        int viewModelSpanCount = 0;
        int viewModelPhotoThreeVisibility = 0;
        int viewModelLastRowPadding = 0;
        int viewModelPhotoTwoVisibility = 0;
        PhotoGalleryViewModel viewModel = this.viewModel;
        String viewModelPhotoThreeUrl = null;
        String viewModelPhotoOneUrl = null;
        String viewModelPhotoTwoUrl = null;
        List<ZPhotoDetails> viewModelPhotos = null;
        float viewModelAspectRatio = 0f;
        int viewModelPhotoOneVisibility = 0;
        // 0x1f is the union of all bits, so no getter runs when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0) {
                // Urls, paddings, visibilities and the photo list have no bit of their own. Only a
                // new model or a full invalidation re-reads them; property ids 856, 847 and 276 do
                // not.
                if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                    // read viewModel.photoThreeUrl
                    viewModelPhotoThreeUrl = viewModel.getPhotoUrl(2);
                    // read viewModel.itemPadding
                    viewModelItemPadding = viewModel.getItemPadding();
                    // read viewModel.photoThreeVisibility
                    viewModelPhotoThreeVisibility = viewModel.getPhotoVisibility(2);
                    // read viewModel.photoTwoUrl
                    viewModelPhotoTwoUrl = viewModel.getPhotoUrl(1);
                    // read viewModel.lastRowPadding
                    viewModelLastRowPadding = viewModel.getLastRowPadding();
                    // read viewModel.zPhotoRowVisibility
                    viewModelZPhotoRowVisibility = viewModel.getOverflowVisibility();
                    // read viewModel.photoOneVisibility
                    viewModelPhotoOneVisibility = viewModel.getPhotoVisibility(0);
                    // read viewModel.photoOneUrl
                    viewModelPhotoOneUrl = viewModel.getPhotoUrl(0);
                    // read viewModel.photos
                    viewModelPhotos = viewModel.getPhotos();
                    // read viewModel.photoTwoVisibility
                    viewModelPhotoTwoVisibility = viewModel.getPhotoVisibility(1);
                }
                if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                    // read viewModel.widthRatio
                    viewModelWidthRatio = viewModel.getWidthRatio();
                }
                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.aspectRatio
                    viewModelAspectRatio = viewModel.getAspectRatio();
                }
                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.spanCount
                    viewModelSpanCount = viewModel.getSpanCount();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindings.setGuidelinePercent(this.guideline, viewModelWidthRatio);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindings.setMarginEnd(this.imageView1, viewModelItemPadding);
            this.imageView1.setVisibility(viewModelPhotoOneVisibility);
            ViewBindings.loadPlaceholderImage(this.imageView1, viewModelPhotoOneUrl);
            ViewBindings.setBottomMargin((View) this.imageView2, (float) viewModelLastRowPadding);
            this.imageView2.setVisibility(viewModelPhotoTwoVisibility);
            ViewBindings.loadPlaceholderImage(this.imageView2, viewModelPhotoTwoUrl);
            this.imageView3.setVisibility(viewModelPhotoThreeVisibility);
            ViewBindings.loadPlaceholderImage(this.imageView3, viewModelPhotoThreeUrl);
            this.photoRow.setVisibility(viewModelZPhotoRowVisibility);
            // The model itself becomes the row's image click listener, so taps on the overflow row
            // reach it directly and do not pass through onItemClick.
            this.photoRow.setOnImageClickListener(viewModel);
                this.photoRow.setPhotos(viewModelPhotos);
        }
        // Runs only in the pass after invalidateAll, since nothing else sets 0x10. Listeners and
        // corner radius do not depend on the model.
        if ((dirtyFlags & 0x10L) != 0) {
            this.imageView1.setOnClickListener(this.firstClickListener);
            ViewBindings.setRoundedClip(this.imageView1, this.imageView1.getResources().getDimension(R.dimen.corner_radius_small));
            this.imageView2.setOnClickListener(this.secondClickListener);
            ViewBindings.setRoundedClip(this.imageView2, this.imageView2.getResources().getDimension(R.dimen.corner_radius_small));
            this.imageView3.setOnClickListener(this.thirdClickListener);
            ViewBindings.setRoundedClip(this.imageView3, this.imageView3.getResources().getDimension(R.dimen.corner_radius_small));
        }
        // The span count is re-applied to contentLayout on bit 0x2, a new model or a full
        // invalidation.
        if ((dirtyFlags & 0x13L) != 0) {
            ViewBindings.applyStyleRes(this.contentLayout, viewModelSpanCount);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindings.setGuidelinePercent(this.guidelineEnd, viewModelAspectRatio);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull = false;
        PhotoGalleryViewModel viewModel = this.viewModel;
        // A click while the model is null is ignored, and an unknown sourceId does nothing.
        switch(sourceId) {
            case 1: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onPhotoSelected(0);
                }
                break;
            }
            case 3: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onPhotoSelected(2);
                }
                break;
            }
            case 2: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onPhotoSelected(1);
                }
                break;
            }
        }
    }
}
