/*
 * Binds a ResSuggestionViewModel into an item with a ConstraintLayout root, a thumbnail, a rating
 * view and three text views, using dirty bits. setViewModel and model notifications set bits, and
 * executeBindings consumes them, calling only the getters whose masks match. The text and image
 * views come from the BaseItemBinding superclass through the constructor, while the root layout
 * and ZRatingView are held here. Bit 0x200 marks a full pass, which alone applies the fixed
 * rounded clip and attaches the click listener. Clicks return through onItemClick to the model.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ResSuggestionViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.zdatakit.userModals.UserRating;
import payments.zomato.ui.android.viewutils.ViewUtils2;

public class RatingSectionBindingImpl extends BaseItemBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is located by its binding tag and none by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout layoutRoot;
    private final ZRatingView ratingView;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 for a model swap or field 0, 0x2 to 0x100 for one notified field each, 0x200 for
     * full invalidation. It is only used inside synchronized(this).
     */
    private long mDirtyFlags;

    public RatingSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root layout, 2 the rating view, and 1, 3, 4 and 5 go to the
        // superclass view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RatingSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (NitroTextView) bindings[5],
                (AppCompatImageView) bindings[1],
                (NitroTextView) bindings[4],
                (NitroTextView) bindings[3]);
        // Replaced by invalidateAll's 0x200 before the constructor returns.
        this.mDirtyFlags = -1L;
        this.cuisinesText.setTag(null);
        this.thumbImage.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.ratingView = (ZRatingView) bindings[2];
        this.ratingView.setTag(null);
        this.locationText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Built once with this binding as its Callback and id 1. It is attached to the root only
        // on a full pass.
        this.clickListener = new ItemClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until executeBindings clears the bits.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 860 is handled; other ids return false.
        if (860 == variableId) {
            setViewModel((ResSuggestionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ResSuggestionViewModel ViewModel) {
        // Observes the model under local field 0, replacing any earlier registration, so its
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 is in every mask, so a new model, or null, refreshes every view.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the library schedule a rebind; no other local field is registered.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ResSuggestionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(ResSuggestionViewModel ViewModel, int fieldId) {
        // Ids to bits, as read by executeBindings: 321 styleRes 0x2, 329 roundRadius 0x4, 299
        // thumbImageUrl 0x8, 533 ratingVisibility 0x10, 524 userRating 0x20, 793 itemTitle 0x40,
        // 731 location 0x80, 163 cuisines 0x100. Field 0 shares the model-swap bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 321) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 329) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 299) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 533) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 524) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 793) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 731) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 163) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so notifications during binding set
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With a null model, styleRes, radius and visibility stay 0; 0 equals View.VISIBLE, so the
        // rating view is shown with a null rating.
        int viewModelStyleRes = 0;
        String viewModelLocation = null;
        String viewModelThumbImageUrl = null;
        UserRating viewModelUserRating = null;
        int viewModelRatingVisibility = 0;
        int viewModelRoundRadius = 0;
        String viewModelCuisines = null;
        String viewModelItemTitle = null;
        ResSuggestionViewModel viewModel = this.mViewModel;

        // 0x3ff covers all ten bits, so any pending work enters the read phase.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is 0x200 | 0x1 | one field bit. Example: field 329 sets 0x4, and 0x4 &
            // 0x205 matches only the roundRadius read and the setViewRadius call.
            if (((dirtyFlags & 0x203L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.styleRes
                    viewModelStyleRes = viewModel.getStyleRes();
                }
            }
            if (((dirtyFlags & 0x281L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.location
                    viewModelLocation = viewModel.getLocation();
                }
            }
            if (((dirtyFlags & 0x205L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.roundRadius
                    viewModelRoundRadius = viewModel.getRoundRadius();
                }
            }
            if (((dirtyFlags & 0x241L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.itemTitle
                    viewModelItemTitle = viewModel.getItemTitle();
                }
            }
            if (((dirtyFlags & 0x211L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.ratingVisibility
                    viewModelRatingVisibility = viewModel.getRatingVisibility();
                }
            }
            if (((dirtyFlags & 0x209L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.thumbImageUrl
                    viewModelThumbImageUrl = viewModel.getThumbImageUrl();
                }
            }
            if (((dirtyFlags & 0x221L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.userRating
                    viewModelUserRating = viewModel.getUserRating();
                }
            }
            if (((dirtyFlags & 0x301L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.cuisines
                    viewModelCuisines = viewModel.getCuisines();
                }
            }
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.a.e.a(this.cuisinesText, viewModelCuisines);
        }
        // On a full pass the thumbnail calls run in source order: style resource, radius, fixed
        // rounded clip, then image load.
        if ((dirtyFlags & 0x203L) != 0) {
            ViewBindings.applyStyleRes(this.thumbImage, viewModelStyleRes);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            ViewBindings.setViewRadius(this.thumbImage, viewModelRoundRadius);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The clip radius comes from the corner_radius_small dimension, not the model, so it
            // is applied only on a full pass.
            ViewBindings.setRoundedClip(this.thumbImage, this.thumbImage.getResources().getDimension(R.dimen.corner_radius_small));
            this.layoutRoot.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // Runs on a URL field change, a model swap or a full pass; a null model passes a null
            // URL.
            ViewUtils2.loadSizedImage(this.thumbImage, viewModelThumbImageUrl, (String) null, 0.0F);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // Visibility and rating value have separate bits: a change to field 533 alone does not
            // reread getUserRating.
            this.ratingView.setVisibility(viewModelRatingVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.ratingView.setRating(viewModelUserRating);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.a.e.a(this.locationText, viewModelLocation);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            androidx.databinding.a.e.a(this.titleText, viewModelItemTitle);
        }
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Read at click time, so with no model set the click is ignored.
        ResSuggestionViewModel viewModel = this.mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClicked();
        }
    }
}
