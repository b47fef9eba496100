/*
 * Keeps a RestaurantRatingViewModel and the rating layout in step: the rating bar shows getRating,
 * the first button shows the reset text and visibility, and the second shows the review-button
 * text and visibility. setViewModel and onChangeViewModel set bits in mDirtyFlags; executeBindings
 * reads and clears them and updates only the matching views. Taps come back through onItemClick,
 * which forwards to onRatingReset or onWriteReview by listener id.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.lib.atom.ZButton;

public class ResRatingBindingImpl extends ResRatingBinding implements com.application.zomato.ui.listeners.ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;

    public ResRatingBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the rating bar, 2 and 3 the two buttons.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }
    private ResRatingBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
        , (SushiRatingBar) _bindings[1]
        , (ZButton) _bindings[2]
        , (ZButton) _bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback10 = new com.application.zomato.ui.listeners.ItemClickListener(this, 1);
        // The ids 1 and 2 given to these ItemClickListener instances are the _val values
        // onItemClick switches on; mCallback10 goes on firstButton and mCallback11 on
        // secondButton.
        mCallback11 = new com.application.zomato.ui.listeners.ItemClickListener(this, 2);
        // Leaves only bit 0x10 set, which every write mask contains, so the first pass sets all
        // views and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 860 is accepted; other ids return false without change.
        if (860 == variableId) {
            setViewModel((com.application.zomato.newRestaurant.viewmodel.RestaurantRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.newRestaurant.viewmodel.RestaurantRatingViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.application.zomato.newRestaurant.viewmodel.RestaurantRatingViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed property as dirty
    private boolean onChangeViewModel(com.application.zomato.newRestaurant.viewmodel.RestaurantRatingViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed and reruns every binding through bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 524) {
            // Field id 524 sets 0x2, 0x4 and 0x8 at once, so the rating and both button
            // visibilities are re-read: 0xe & 0x13, 0xe & 0x15 and 0xe & 0x19 are each nonzero,
            // while 0xe & 0x11 is zero, so the button texts are left alone.
            synchronized(this) {
                    mDirtyFlags |= 0xeL;
            }
            return true;
        }
        else if (fieldId == 557) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 880) {
            synchronized(this) {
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
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ratingTextViewModelRatingText = null;
        int viewModelRating = 0;
        com.application.zomato.newRestaurant.viewmodel.RestaurantRatingViewModel viewModel = mViewModel;
        int viewModelVisibility = 0;
        java.lang.String viewModelText = null;
        int viewModelVisibility2 = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read ViewModel.ratingTextVisibility
                    viewModelVisibility = viewModel.getResetVisibility();
                }


                // The texts have no field bit of their own; they refresh only when the view model
                // is replaced (0x1) or on invalidateAll (0x10).
                if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                    // read ViewModel.text
                    viewModelText = viewModel.getReviewButtonText();
                    // read ViewModel.ratingText
                    ratingTextViewModelRatingText = viewModel.getResetText();
                }


                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read ViewModel.rating
                    viewModelRating = viewModel.getRating();
                }


                if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                    // read ViewModel.textVisibility
                    viewModelVisibility2 = viewModel.getReviewButtonVisibility();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.ratingBar.setRating(viewModelRating);
        }
        // Bit 0x10 is set only by invalidateAll, so the listeners are attached once; they read
        // mViewModel at click time, so they need no rebinding when the view model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.firstButton.setOnClickListener(mCallback10);
            this.secondButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstButton, ratingTextViewModelRatingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondButton, viewModelText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.firstButton.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.secondButton.setVisibility(viewModelVisibility2);
        }
    }
    @Override
    public final void onItemClick(int _val, View v) {
            // Case 1 is firstButton's listener and case 2 is secondButton's; any other value does
            // nothing, and with a null view model a tap is ignored.
            switch(_val) {
                case 1:
                    com.application.zomato.newRestaurant.viewmodel.RestaurantRatingViewModel ViewModel = mViewModel;
                    boolean viewModelNotNull = ViewModel != null;
                    if (viewModelNotNull) {
                        ViewModel.onRatingReset();
                    }
                    break;
                case 2:
                    com.application.zomato.newRestaurant.viewmodel.RestaurantRatingViewModel viewModel = mViewModel;
                    boolean viewModelNotNull2 = viewModel != null;
                    if (viewModelNotNull2) {
                        viewModel.onWriteReview();
                    }
                    break;
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
