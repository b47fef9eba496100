/*
 * Binds a ReviewHighlightViewModel to a row with a label, a progress bar and a ConstraintLayout
 * root that is hidden when the model has no value. onViewModelChanged turns field ids into bits of
 * mDirtyFlags, setViewModel sets bit 0 and invalidateAll sets bit 3. executeBindings clears the
 * flags and updates only the views whose masks match. Percent has no bit of its own, so the bar
 * refreshes only when the model is replaced, when it signals field 0, or when the binding is
 * invalidated.
 */
package com.application.zomato.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class ItemResReviewHighlightItemBinding extends LoadingBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ItemResReviewHighlightItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, ItemResReviewHighlightItemBinding.sIncludes, ItemResReviewHighlightItemBinding.sViewsWithIds));
    }

    private ItemResReviewHighlightItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the label and slot 2 the progress bar; slot 0, the root, is kept below as
        // mboundView0.
        super(bindingComponent, view, 1, (ZTextView) bindings[1], (ProgressBar) bindings[2]);
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onViewModelChanged((ReviewHighlightViewModel) object, fieldId);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 is in every mask (15, 13, 11 and 9), so this refreshes all three views.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long extraFlags = 0L;
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ReviewHighlightViewModel mViewModel = this.viewModel;
        int visibility = 0;
        boolean hasValue = false;
        int percent = 0;
        SpannableString label = null;
        // Masks: 11 = 8 + 2 + 1 for visibility (field id 694), 13 = 8 + 4 + 1 for the label (field
        // id 793), and 9 = 8 + 1 for the percent.
        if ((mDirtyFlags & 15) != 0L) {
            if ((mDirtyFlags & 11) != 0L) {
                if (mViewModel != null) {
                    hasValue = mViewModel.hasValue();
                }

                if ((mDirtyFlags & 11) != 0L) {
                    if (hasValue) {
                        extraFlags = 32L;
                    } else {
                        extraFlags = 16L;
                    }
                }

                mDirtyFlags |= extraFlags;
                // When hasValue is true the result is 0 (View.VISIBLE), otherwise 8 (View.GONE). A
                // null model leaves hasValue false, so the row is taken out of the layout.
                if (hasValue) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
            }

            if ((mDirtyFlags & 13) != 0L && mViewModel != null) {
                label = mViewModel.getFormattedLabel();
            }

            if ((mDirtyFlags & 9) != 0L && mViewModel != null) {
                percent = mViewModel.getPercent();
            }
        }

        if ((13 & mDirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, label);
        }

        if ((mDirtyFlags & 11) != 0L) {
            this.mboundView0.setVisibility(visibility);
        }

        // With a null model, percent stays 0 and the bar shows empty.
        if ((mDirtyFlags & 9) != 0L) {
            this.progressBar.setProgress(percent);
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
        // 155 is the variable id under which this layout takes its view model; any other id
        // returns false.
        if (155 == variableId) {
            this.setViewModel((ReviewHighlightViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(ReviewHighlightViewModel viewModel) {
        // Observing the model as slot 0 sends its property changes to onFieldChange with
        // localFieldId 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(155);
        super.requestRebind();
    }

    private boolean onViewModelChanged(ReviewHighlightViewModel viewModel, int fieldId) {
        boolean handled;
        // Field id 0 sets bit 0, which is in every mask. Ids 694 and 793 set bits 2 and 4, which
        // affect only visibility and the label.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            handled = true;
        } else if (fieldId == 694) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            handled = true;
        } else if (fieldId == 793) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
