/*
 * Binds a ReviewHighlightsViewModel to a card with a container of highlight rows, a rating view,
 * an icon and a corner-styled layout, and hides the whole card when there are no highlights.
 * Property changes go from onFieldChange to onViewModelChanged, which sets one bit per field id;
 * setViewModel sets bit 0 and invalidateAll sets bit 5. executeBindings reads and clears the bits,
 * calls only the getters whose masks match and applies the results. Icon clicks go to an
 * ItemClickListener built in the constructor, which calls onItemClick and then the view model.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightsViewModel;
import com.zomato.ui.android.customViewGroups.WeightedLinearLayout;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.List;

public class ItemResReviewHighlightsBinding extends ReviewHighlightsBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    /**
     * Created once in the constructor and attached to the icon only on a full invalidate (bit 5),
     * because it never changes.
     */
    private final View.OnClickListener mboundView1;
    private final ConstraintLayout mboundView2;

    static {
        // The title view has no binding expression, so mapBindings finds it by id and puts it in
        // slot 5.
        sViewsWithIds.put(R.id.review_highlights_title, 5);
    }

    public ItemResReviewHighlightsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, ItemResReviewHighlightsBinding.sIncludes, ItemResReviewHighlightsBinding.sViewsWithIds));
    }

    private ItemResReviewHighlightsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots: 0 is the root, 1 the icon, 2 the corner-styled layout, 3 the rating view, 4 the
        // highlights container and 5 the title. The local field count of 1 is the view model.
        super(bindingComponent, view, 1, (WeightedLinearLayout) bindings[4], (IconFont) bindings[1], (ZRatingView) bindings[3], (RelativeLayout) bindings[2], (ZTextView) bindings[5]);
        this.highlightsContainer.setTag(null);
        this.iconView.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.ratingView.setTag(null);
        this.highlightsLayout.setTag(null);
        setRootTag(view);
        // The listener is built after the views are resolved and before invalidateAll, so the
        // first executeBindings can attach it.
        this.mboundView1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    private boolean onViewModelChanged(ReviewHighlightsViewModel viewModel, int fieldId) {
        boolean handled;
        // Field id 0 sets bit 0, which every mask includes. Id 663 sets bit 2 (card visibility,
        // mask 35), 54 sets bit 4 (colour, mask 37), 533 sets bit 8 (rating visibility, mask 41)
        // and 524 sets bit 16 (rating, mask 49).
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            handled = true;
        } else if (fieldId == 663) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            handled = true;
        } else if (fieldId == 54) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            handled = true;
        } else if (fieldId == 533) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            handled = true;
        } else if (fieldId == 524) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onViewModelChanged((ReviewHighlightsViewModel) object, fieldId);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 (32) is in every mask below, including 32 alone for the click listener, so the
            // next pass repeats all six updates.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means changes that arrive during the pass set
            // bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ReviewHighlightsViewModel mViewModel = this.viewModel;
        boolean hasHighlights = false;
        List reviewHighlights = null;
        int containerVisibility = 0;
        int textColor = 0;
        int ratingVisibility = 0;
        UserRating rating = null;
        // 63 covers bits 0 to 5. The highlight list has no bit of its own: mask 33 = 32 + 1
        // refreshes it only for a new model, field id 0 or invalidateAll.
        if ((dirtyFlags & 63) != 0L) {
            if ((dirtyFlags & 37) != 0L && mViewModel != null) {
                textColor = mViewModel.getTextColor();
            }

            if ((dirtyFlags & 33) != 0L && mViewModel != null) {
                reviewHighlights = mViewModel.getReviewHighlights();
            }

            if ((dirtyFlags & 41) != 0L && mViewModel != null) {
                ratingVisibility = mViewModel.getRatingVisibility();
            }

            if ((dirtyFlags & 35) != 0L) {
                if (mViewModel != null) {
                    hasHighlights = mViewModel.hasHighlights();
                }

                long extraFlags;
                if ((dirtyFlags & 35) != 0L) {
                    if (hasHighlights) {
                        extraFlags = 128L;
                    } else {
                        extraFlags = 64L;
                    }
                } else {
                    extraFlags = 0L;
                }

                dirtyFlags |= extraFlags;
                // No highlights, including a null view model, hides the card with GONE.
                if (hasHighlights) {
                    containerVisibility = View.VISIBLE;
                } else {
                    containerVisibility = View.GONE;
                }
            }

            if ((dirtyFlags & 49) != 0L && mViewModel != null) {
                rating = mViewModel.getRating();
            }
        }

        if ((dirtyFlags & 33) != 0L) {
            // Passes the list and the row layout id to ViewBindings.bindItemViews to fill the
            // container; with a null model the list passed is null.
            ViewBindings.bindItemViews(this.highlightsContainer, reviewHighlights, R.layout.item_res_review_highlight_item);
        }

        if ((dirtyFlags & 32) != 0L) {
            this.iconView.setOnClickListener(this.mboundView1);
        }

        if ((dirtyFlags & 35) != 0L) {
            this.mboundView2.setVisibility(containerVisibility);
        }

        if ((dirtyFlags & 41) != 0L) {
            this.ratingView.setVisibility(ratingVisibility);
        }

        if ((dirtyFlags & 49) != 0L) {
            this.ratingView.setRating(rating);
        }

        if ((dirtyFlags & 37) != 0L) {
            // The corner radius comes from the corner_radius_small dimension in the layout's
            // resources; with a null model textColor stays 0.
            ViewBindings.applyCornerStyle(this.highlightsLayout, this.highlightsLayout.getResources().getDimension(R.dimen.corner_radius_small), 0, textColor, 0.0F);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // 860 is the variable id for the view model; any other id returns false.
        if (860 == variableId) {
            this.setViewModel((ReviewHighlightsViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setViewModel(ReviewHighlightsViewModel viewModel) {
        // Registers the model as local field 0, replacing any earlier one, so its notifications
        // reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The field is read once into a local, so the null check and the call use the same object.
        // A click with no model does nothing, and sourceId is not checked because this class
        // creates only listener 1.
        ReviewHighlightsViewModel viewModel = this.viewModel;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            viewModel.onClick(view);
        }

    }
}
