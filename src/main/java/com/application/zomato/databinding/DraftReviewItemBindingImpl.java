/*
 * Binds one DraftItemViewModel to a draft review row: the restaurant snippet, the rating bar's
 * visibility and value, the review text, and three click targets. The model is registered as
 * observable slot 0, and its change callbacks set bits in dirtyFlags. requestRebind later runs
 * executeBindings, which snapshots and clears those bits and updates only the views whose mask
 * overlaps them. Bit 32, set by invalidateAll, is part of every mask and is the only bit that
 * attaches the click listeners. Their callbacks route by id through onItemClick to the model.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.review.drafts.ui.DraftItemViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.lib.atom.ZTextView;

public class DraftReviewItemBindingImpl extends DraftReviewItemBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout containerLayout;
    private final View.OnClickListener containerClickListener;
    /**
     * Bit layout: 1 means a new model or a whole-model change, 2 field 562 (snippet), 4 field 533
     * (rating visibility), 8 field 524 (rating), 16 field 586 (review text), and 32 a full rebind.
     * The starting value of -1 is overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener nameClickListener;
    private final ZTextView nameView;
    private final NitroRestaurantSnippet snippetView;
    private final View.OnClickListener timeClickListener;
    private final ZTextView timeView;

    public DraftReviewItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the 6 tagged views of the layout into an array indexed by their
        // binding tag. It is given no included layouts and no id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private DraftReviewItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 2 is the rating bar and index 3 the title view. The count of 1 is the single
        // observable slot, used by the draft model.
        super(bindingComponent, view, 1, (SushiRatingBar) bindings[2], (ZTextView) bindings[3]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.snippetView = (NitroRestaurantSnippet) bindings[1];
        this.snippetView.setTag(null);
        this.nameView = (ZTextView) bindings[4];
        this.nameView.setTag(null);
        this.timeView = (ZTextView) bindings[5];
        this.timeView.setTag(null);
        this.ratingBar.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // These ids are what onItemClick receives as position: 1 for the container, 2 for nameView
        // and 3 for timeView.
        this.nameClickListener = new ItemClickListener(this, 2);
        this.timeClickListener = new ItemClickListener(this, 3);
        this.containerClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone is enough for a full refresh, because every view mask in executeBindings
            // includes it.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 857 returns false, so the caller knows the variable was not applied
        // here.
        if (857 != variableId) {
            return false;
        }
        setDraftReview((DraftItemViewModel) variable);
        return true;
    }

    @Override
    public void setDraftReview(DraftItemViewModel draftItemViewModel) {
        // Moves observable slot 0 to the new model so that its change notifications reach
        // onFieldChange instead of the old model's.
        updateRegistration(0, draftItemViewModel);
        this.mDraftReview = draftItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onDraftReviewChanged((DraftItemViewModel) object, fieldId);
    }

    /**
     * Maps a changed field id to one dirty bit. Returning false for an unknown id means no rebind
     * is requested. Field id 0 signals a whole-model change and marks bit 1, which every mask
     * includes.
     */
    private boolean onDraftReviewChanged(DraftItemViewModel draftItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 562) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 533) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 524) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 586) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The snapshot and the clear happen under one lock, so a change that arrives
            // mid-binding sets fresh bits for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DraftItemViewModel draftItemViewModel = this.mDraftReview;
        String reviewText = null;
        // Mask 35 is 32|2|1, so the snippet is re-read on a full rebind, a new model or a field
        // 562 change. For example, a field 533 change alone gives flags 4, and 4&35 is 0, so the
        // snippet is neither read nor reset. With a null model the values fall back to null or 0,
        // and those defaults are still applied.
        RestaurantSnippetData restaurantSnippetData = ((flags & 35) == 0 || draftItemViewModel == null) ? null : draftItemViewModel.getSnippet();
        int ratingVisibility = ((flags & 37) == 0 || draftItemViewModel == null) ? 0 : draftItemViewModel.getRatingVisibility();
        int rating = ((flags & 41) == 0 || draftItemViewModel == null) ? 0 : draftItemViewModel.getRating3();
        if ((flags & 49) != 0 && draftItemViewModel != null) {
            reviewText = draftItemViewModel.getReviewText();
        }
        // The listeners are set only on a full rebind. Swapping the model needs no re-attach,
        // because each click reads mDraftReview at that moment.
        if ((32 & flags) != 0) {
            this.containerLayout.setOnClickListener(this.containerClickListener);
            this.nameView.setOnClickListener(this.nameClickListener);
            this.timeView.setOnClickListener(this.timeClickListener);
        }
        if ((flags & 35) != 0) {
            this.snippetView.setRestaurantSnippetData(restaurantSnippetData);
        }
        if ((flags & 37) != 0) {
            this.ratingBar.setVisibility(ratingVisibility);
        }
        if ((flags & 41) != 0) {
            this.ratingBar.setRating(rating);
        }
        if ((flags & 49) != 0) {
            TextViewBindingAdapter.setText(this.titleView, reviewText);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean hasDraftReview = false;
        if (position != 1) {
            if (position != 2) {
                if (position == 3) {
                    DraftItemViewModel draftItemViewModel = this.mDraftReview;
                    if (draftItemViewModel != null) {
                        hasDraftReview = true;
                    }
                    if (hasDraftReview) {
                        draftItemViewModel.onEditClicked();
                    }
                }
            } else {
                DraftItemViewModel draftItemViewModel = this.mDraftReview;
                if (draftItemViewModel != null) {
                    hasDraftReview = true;
                }
                if (hasDraftReview) {
                    draftItemViewModel.onDeleteClicked();
                }
            }
        } else {
            DraftItemViewModel draftItemViewModel = this.mDraftReview;
            if (draftItemViewModel != null) {
                hasDraftReview = true;
            }
            if (hasDraftReview) {
                draftItemViewModel.onEditClicked();
            }
        }
    }
}
