/*
 * Fills a rating histogram bar (progress value, progress colour, title and subtitle) from a
 * RatingHistogramItemViewModel. Each observed field sets one bit in mDirtyFlags: 711 sets bit 2,
 * 600 sets 4, 390 sets 8, 389 sets 16 and 480 sets 32. A new view model or field 0 sets bit 1, and
 * invalidateAll sets bit 64. executeBindings snapshots and clears the bits, calls only the getters
 * whose mask matches, then writes just those views.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingHistogramItemViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;

public class ItemResHistogramBarBinding extends ProgressInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all four come from their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public ItemResHistogramBarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemResHistogramBarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[2] is the progress bar, [3] the title and [1] the subtitle, and the one
        // observable slot holds the view model.
        super(bindingComponent, view, 1, (ProgressBar) bindings[2], (ZTextView) bindings[3], (ZTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask in executeBindings, so all four view updates run.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other variable ids return false; for id 155 a value of another type fails the cast.
        if (155 != variableId) {
            return false;
        }
        setViewModel((RatingHistogramItemViewModel) variable);
        return true;
    }

    public void setViewModel(RatingHistogramItemViewModel ratingHistogramItemViewModel) {
        // Moves the slot-0 observer to the new model so its field changes reach onFieldChange.
        updateRegistration(0, ratingHistogramItemViewModel);
        this.mViewModel = ratingHistogramItemViewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new model refreshes every view.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((RatingHistogramItemViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(RatingHistogramItemViewModel ratingHistogramItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 711) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 600) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 390) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 389) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 480) {
            // Unknown field ids return false, so no rebind is requested for them.
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RatingHistogramItemViewModel ratingHistogramItemViewModel = this.mViewModel;
        String titleText = null;
        ColorData colorData;
        int defaultColor;
        int progress;
        String subtitleText;
        // Mask 127 covers all seven bits; when none is set, the else branch only supplies defaults
        // and no view is written afterwards.
        if ((dirtyFlags & 127) != 0) {
            // Mask 89 is bits 64, 16, 8 and 1, so a change to either field 389 or 390 re-reads
            // both colour values together.
            if ((dirtyFlags & 89) != 0) {
                Integer defaultColorValue;
                if (ratingHistogramItemViewModel != null) {
                    colorData = ratingHistogramItemViewModel.getColorData();
                    defaultColorValue = ratingHistogramItemViewModel.getRatingColor();
                } else {
                    colorData = null;
                    defaultColorValue = null;
                }
                // safeUnbox turns a null Integer into 0, so with no view model the default colour
                // passed on is 0.
                defaultColor = ViewDataBinding.safeUnbox(defaultColorValue);
            } else {
                colorData = null;
                defaultColor = 0;
            }
            // Mask 67 is bits 64, 2 and 1, so field 711 refreshes only the subtitle text from
            // getValueText.
            if ((dirtyFlags & 67) != 0 && ratingHistogramItemViewModel != null) {
                subtitleText = ratingHistogramItemViewModel.getValueText();
            } else {
                subtitleText = null;
            }
            // Mask 97 (bits 64, 32 and 1) ties the title to field 480.
            if ((dirtyFlags & 97) != 0 && ratingHistogramItemViewModel != null) {
                titleText = ratingHistogramItemViewModel.getRatingText();
            }
            // Mask 69 (bits 64, 4 and 1) ties the progress to field 600; with no view model the
            // progress is 0.
            if ((dirtyFlags & 69) != 0 && ratingHistogramItemViewModel != null) {
                progress = ratingHistogramItemViewModel.getValue();
            } else {
                progress = 0;
            }
        } else {
            colorData = null;
            titleText = null;
            subtitleText = null;
            progress = 0;
            defaultColor = 0;
        }
        // Example: if only field 600 changed, dirtyFlags is 4, and 4 & 69 is non-zero, so the
        // bar's progress updates. Meanwhile 4 & 89, 4 & 97 and 4 & 67 are all zero, so the colour
        // and both texts stay as they are.
        if ((dirtyFlags & 69) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 89) != 0) {
            ViewBindings.setProgressColor(this.progressBar, colorData, defaultColor);
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 67) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
    }
}
