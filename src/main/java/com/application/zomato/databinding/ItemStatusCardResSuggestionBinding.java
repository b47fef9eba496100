/*
 * Fills the card's six views from a ResSuggestionViewModel: card and image widths, placeholder
 * image, name, locality, cuisines and rating. The model is watched in observable slot 0, and any
 * notice from it or a newly set model sets bit 0x1, while invalidateAll sets 0x2. executeBindings
 * takes the bits under the lock and, when either bit is set and a model exists, rewrites every
 * view. Only the full pass attaches the click listener.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ResSuggestionViewModel;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.zdatakit.userModals.UserRating;

/**
 * Binding of item_status_card_res_suggestion: one suggested restaurant card of a status card.
 * Dirty bits: 0x1 view model replaced or changed, 0x2 full invalidate (also sets the click
 * listener).
 */
public class ItemStatusCardResSuggestionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView image;
    @NonNull
    public final NitroTextView name;
    @NonNull
    public final NitroTextView locality;
    @NonNull
    public final NitroTextView cuisines;
    @NonNull
    public final ZRatingView rating;

    @Nullable
    protected ResSuggestionViewModel viewModel;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemStatusCardResSuggestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, one per view, at indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemStatusCardResSuggestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.name = (NitroTextView) bindings[2];
        this.name.setTag(null);
        this.locality = (NitroTextView) bindings[3];
        this.locality.setTag(null);
        this.cuisines = (NitroTextView) bindings[4];
        this.cuisines.setTag(null);
        this.rating = (ZRatingView) bindings[5];
        this.rating.setTag(null);
        setRootTag(root);
        // Requests the first pass, which also attaches the click listener.
        invalidateAll();
    }

    @NonNull
    public static ItemStatusCardResSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToParent false, so the root is not attached
        // anywhere and the caller has to add it to a container.
        return (ItemStatusCardResSuggestionBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_status_card_res_suggestion, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ResSuggestionViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable ResSuggestionViewModel viewModel) {
        // Moves the observer registration to the new model, so notices from a replaced model no
        // longer mark this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (857 == variableId) {
            setViewModel((ResSuggestionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, and notices for any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        // The view model only ever notifies a change of all its properties.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResSuggestionViewModel vm = viewModel;
        // Both bits lead to the same full rewrite. With no model, the views keep whatever they
        // showed before.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            ViewBindings.setViewWidth(container, vm.getCardWidth());
            ViewBindings.setViewWidth(image, vm.getImageWidth());
            ViewBindings.loadPlaceholderImage(image, vm.getThumbImageUrl());
            TextViewBindingAdapter.setText(name, vm.getRestaurantName());
            TextViewBindingAdapter.setText(locality, vm.getLocality());
            TextViewBindingAdapter.setText(cuisines, vm.getCuisines());
            UserRating userRating = vm.getUserRating();
            // A null rating leaves the rating view's previous value, but its visibility is still
            // taken from the model.
            if (userRating != null) {
                rating.setRating(userRating);
            }
            rating.setVisibility(vm.getRatingVisibility());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is set once and reads viewModel at tap time, so a model swapped in
            // later gets clicks without rebinding. With no model set, a tap does nothing.
            container.setOnClickListener(v -> {
                ResSuggestionViewModel current = viewModel;
                if (current != null) {
                    current.onCardClicked();
                }
            });
        }
    }
}
