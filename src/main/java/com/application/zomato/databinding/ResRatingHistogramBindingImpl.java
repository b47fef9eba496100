/*
 * Fills the rating histogram layout from a RatingHistogramViewModel. The user rating goes to
 * ratingView, the reviews count text and visibility go to ratingTitle, and the histogram list goes
 * to histogramBars through ViewBindings.bindItemViews with item_res_histogram_bar. setViewModel
 * and onChangeViewModel record dirty bits, and executeBindings consumes them and updates only the
 * views whose bits are set. emptySpace and histogramBarBarrier are located by id but never bound.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingHistogramViewModel;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.ArrayList;

public class ResRatingHistogramBindingImpl extends ResRatingHistogramBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings locates these two views by resource id and puts them in slots 4 and 5; slots
        // 0 to 3 hold the root, ratingView, ratingTitle and histogramBars.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptySpace, 4);
        sViewsWithIds.put(R.id.histogramBarBarrier, 5);
    }
    private final ConstraintLayout rootLayout;

    public ResRatingHistogramBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Six slots, matching the highest index, 5, used in the id table.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }
    private ResRatingHistogramBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
        , (Space) _bindings[4]
        , (Barrier) _bindings[5]
        , (ZRatingView) _bindings[1]
        , (ZTextView) _bindings[2]
        , (LinearLayout) _bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.ratingView.setTag(null);
        this.ratingTitle.setTag(null);
        this.histogramBars.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 appears in every write mask, so the first pass sets all four bound views.
            mDirtyFlags = 0x20L;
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
        // Accepts only id 860; other ids return false.
        if (860 == variableId) {
            setViewModel((RatingHistogramViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RatingHistogramViewModel ViewModel) {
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
                return onChangeViewModel((RatingHistogramViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed property as dirty
    private boolean onChangeViewModel(RatingHistogramViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1 and reruns every binding; ids 524, 579, 578 and 275 each set one
        // bit, for the rating, the title visibility, the title text and the histogram list
        // respectively.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 524) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 579) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 578) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 275) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during this pass set bits for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        int viewModelVisibility = 0;
        ArrayList viewModelHistograms = null;
        RatingHistogramViewModel viewModel = mViewModel;
        UserRating viewModelRating = null;

        // Worked case: field id 578 fires, so dirtyFlags is 0x8 and only 0x29 matches, so
        // getReviewsCount is read and only the title text is set; the two ternaries still run but
        // yield null, and their views are not touched because 0x23 and 0x31 do not match.
        if ((dirtyFlags & 0x3fL) != 0) {
                // read ViewModel.histograms
                viewModelHistograms = ((dirtyFlags & 0x31L) != 0 && viewModel != null) ? viewModel.getHistograms() : null;
                // read ViewModel.rating
                viewModelRating = ((dirtyFlags & 0x23L) != 0 && viewModel != null) ? viewModel.getUserRating() : null;


                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read ViewModel.visibility
                    viewModelVisibility = viewModel.getReviewsCountVisibility();
                }


                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // read ViewModel.text
                    viewModelText = viewModel.getReviewsCount();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.ratingView.setRating(viewModelRating);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.ratingTitle.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingTitle, viewModelText);
        }
        // When the view model is null, null is passed as the list.
        if ((dirtyFlags & 0x31L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.bindItemViews(this.histogramBars, viewModelHistograms, R.layout.item_res_histogram_bar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
