/*
 * Binds a RecommendedByViewModel to a card with a text line, three rounded images and a
 * ConstraintLayout whose visibility the model controls. Property changes reach onFieldChange,
 * which turns each field id into one bit of mDirtyFlags; setViewModel sets bit 0 and invalidateAll
 * sets bit 6. executeBindings copies and clears those bits, calls only the getters whose masks
 * match and pushes each value to its view, so one property change refreshes only its own view.
 * setViewModel, invalidateAll and the constructor end in requestRebind, which schedules the next
 * executeBindings.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.RecommendedByViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ItemResRecommendedByCardBinding extends RecommendedByCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have no binding expression, so mapBindings finds them by resource id; each value
     * is the view's slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor then replaces this with bit 6 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView4;

    static {
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.firstGuideline, 7);
        sViewsWithIds.put(R.id.secondGuideline, 8);
    }

    public ItemResRecommendedByCardBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 9 slots: slot 0 is the root, slots 1 to 5 are the bound views, and
        // slots 6 to 8 come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, ItemResRecommendedByCardBinding.sIncludes, ItemResRecommendedByCardBinding.sViewsWithIds));
    }

    private ItemResRecommendedByCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The count of 1 is the one observed local field, the view model. Slot 1 becomes
        // rootLayout, slots 2 to 4 the images and slot 5 titleText.
        super(bindingComponent, view, 1, (NitroTextView) bindings[5], (Guideline) bindings[7], (RoundedImageView) bindings[2], (RoundedImageView) bindings[3], (RoundedImageView) bindings[4], (Guideline) bindings[8], (NitroTextView) bindings[6], (ConstraintLayout) bindings[1]);
        this.titleText.setTag(null);
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[0];
        this.mboundView4.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets bit 6 and requests a rebind, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed, so any other
        // id is reported as not handled.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onViewModelChanged((RecommendedByViewModel) object, fieldId);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 6 is part of every mask in executeBindings, so this makes all five views
            // refresh.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Reading and resetting under the lock means a change that arrives while the views are
            // updating sets new bits for the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RecommendedByViewModel mViewModel = this.mViewModel;
        String firstItem = null;
        int visibility = 0;
        String thirdItem = null;
        String secondItem = null;
        CharSequence descriptionMarkdown = null;
        // 0x7f covers bits 0 to 6. Each mask below is bit 0 (new model) plus bit 6 (invalidateAll)
        // plus one property bit; for example 69 = 64 + 4 + 1 for the first image.
        if ((mDirtyFlags & 0x7f) != 0L) {
            if ((mDirtyFlags & 69) != 0L && mViewModel != null) {
                firstItem = mViewModel.getFirstItem();
            }

            if ((mDirtyFlags & 81) != 0L && mViewModel != null) {
                thirdItem = mViewModel.getThirdItem();
            }

            if ((mDirtyFlags & 67) != 0L && mViewModel != null) {
                // With a null view model, visibility keeps its default of 0, which is
                // View.VISIBLE.
                visibility = mViewModel.getVisibility();
            }

            if ((mDirtyFlags & 97) != 0L && mViewModel != null) {
                descriptionMarkdown = mViewModel.getDescriptionMarkdown();
            }

            if ((mDirtyFlags & 73) != 0L && mViewModel != null) {
                secondItem = mViewModel.getSecondItem();
            }
        }

        if ((mDirtyFlags & 97) != 0L) {
            // Uses mask 97 = 64 + 32 + 1, so field id 163 (bit 32) refreshes only this text.
            TextViewBindingAdapter.setText(this.titleText, descriptionMarkdown);
        }

        if ((mDirtyFlags & 69) != 0L) {
            ViewUtils2.loadImage(this.image1, firstItem);
        }

        if ((mDirtyFlags & 73) != 0L) {
            ViewUtils2.loadImage(this.image2, secondItem);
        }

        if ((mDirtyFlags & 81) != 0L) {
            ViewUtils2.loadImage(this.image3, thirdItem);
        }

        if ((mDirtyFlags & 67) != 0L) {
            // Bit 2, set by field id 296, reaches this step through mask 67 = 64 + 2 + 1.
            this.rootLayout.setVisibility(visibility);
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
        // 857 is the variable id under which this layout accepts its view model; any other id
        // returns false.
        if (857 == variableId) {
            this.setViewModel((RecommendedByViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setViewModel(RecommendedByViewModel viewModel) {
        // Registers the model as observed local field 0 and replaces any earlier registration in
        // that slot, so its callbacks come to onFieldChange.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners of the binding itself and then schedules a rebind; bit 0 is enough
        // because every mask contains it.
        this.notifyPropertyChanged(857);
        super.requestRebind();
    }

    private boolean onViewModelChanged(RecommendedByViewModel viewModel, int fieldId) {
        boolean handled;
        // Field id 0 means the whole model changed, and bit 0 refreshes every view. Each other id
        // sets one bit; for example 612 sets bit 8, which mask 73 reads for the second image.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            handled = true;
        } else if (fieldId == 296) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            handled = true;
        } else if (fieldId == 224) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            handled = true;
        } else if (fieldId == 612) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            handled = true;
        } else if (fieldId == 780) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            handled = true;
        } else if (fieldId == 163) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
