/*
 * Keeps ratingView, titleView and reviewCountText in step with a SnippetViewModel, and gives each
 * changed property its own dirty bit. setSummary registers the model and sets bit 0x1. Change
 * notifications from the model set one bit per property through onSummary, and invalidateAll sets
 * 0x20. executeBindings copies and clears the bits. For each view it then reads and applies a
 * value only if the model bit, the invalidate bit or that view's own property bit is set, so a
 * single property change updates only its own view.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;

public class ReviewSummarySnippetBindingImpl extends ReviewSummarySnippetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout containerLayout;
    private final com.zomato.ui.android.nitro.textViewNew.NitroTextView reviewCountText;

    public ReviewSummarySnippetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: index 0 is the root LinearLayout, 1 the rating view, 2 the title
        // view and 3 the review count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReviewSummarySnippetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; the summary model uses slot 0.
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.rating.RatedView) bindings[1]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[2]
            );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.reviewCountText = (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[3];
        this.reviewCountText.setTag(null);
        this.ratingView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x20. Every mask in executeBindings includes
                // 0x20, so all four view properties are applied on the next pass.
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
        if (BR.viewModel == variableId) {
            setSummary((com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SnippetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SnippetViewModel Summary) {
        // Slot 0 routes the new model's notifications to onFieldChange and replaces any earlier
        // registration in that slot.
        updateRegistration(0, Summary);
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSummary((com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SnippetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onSummary(com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SnippetViewModel Summary, int fieldId) {
        // Each recognised property id sets its own bit; for example, BR.rating sets 0x4. An
        // unrecognised id returns false, and nothing is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.ratingVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.rating) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.reviewCountText) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int summaryShowSummary = 0;
        java.lang.CharSequence summaryTitleText = null;
        java.lang.CharSequence summaryReviewCountText = null;
        float summaryReviewRating = 0f;
        com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SnippetViewModel summary = this.mSummary;

        // 0x3f covers all six bits. Each inner mask combines 0x1 (model), 0x20 (invalidate) and
        // one property bit; for example, 0x25 = 0x1 | 0x4 | 0x20 for the rating.
        if ((dirtyFlags & 0x3fL) != 0) {


                // When summary is null the defaults stay: visibility 0, which is View.VISIBLE, a
                // rating of 0f and null texts, and these are then applied.
                if ((dirtyFlags & 0x23L) != 0 && summary != null) {
                    // read summary.ratingVisibility
                    summaryShowSummary = summary.getRatingVisibility();
                }
                // The titleText bit is served by getTitle(), and further down the reviewCountText
                // bit is served by getSubtitle().
                if ((dirtyFlags & 0x29L) != 0 && summary != null) {
                    // read summary.titleText
                    summaryTitleText = summary.getTitle();
                }
                if ((dirtyFlags & 0x25L) != 0 && summary != null) {
                    // read summary.rating
                    summaryReviewRating = summary.getRating();
                }
                if ((dirtyFlags & 0x31L) != 0 && summary != null) {
                    // read summary.reviewCountText
                    summaryReviewCountText = summary.getSubtitle();
                }
        }
        // Each write uses the same mask as its read, so a view only receives a value that was just
        // read. For example, flags of 0x4 reach only the setRating call.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.reviewCountText, summaryReviewCountText);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.ratingView.setVisibility(summaryShowSummary);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.ratingView.setRating(summaryReviewRating);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, summaryTitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): summary.ratingVisibility
        flag 2 (0x4L): summary.rating
        flag 3 (0x8L): summary.titleText
        flag 4 (0x10L): summary.reviewCountText
        flag 5 (0x20L): null
flag mapping end*/
}
