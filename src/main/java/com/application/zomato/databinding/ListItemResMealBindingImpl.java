/*
 * Maps the inflated meal row onto its views and keeps them in step with a MealBookResVM. The
 * constructor takes its views from a twelve-slot array, where slot 11 holds the included
 * layout_review_rating binding, and starts with all work pending. Setting the model, or a change
 * notification from any of three watched sources, sets a bit in mDirtyFlags. executeBindings
 * clears those bits in one locked step, reads the model's getters and pushes text, click
 * listeners, visibility and guideline offsets to the views. It then hands the nested review-rating
 * model to the included binding and runs that binding's pending work.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.infinity.booking.viewmodels.MealBookResVM;
import com.application.zomato.infinity.misc.viewmodels.InfinityReviewRatingVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

public class ListItemResMealBindingImpl extends ListItemResMealBinding {
    /**
     * Text view held only in this class, at bindings slot 10. It shows the model's view-menu label
     * and takes the model's review click listener.
     */
    @NonNull
    private final ZTextView bodyText;
    /**
     * Pending-work bits: 1 means the included review-rating binding changed, 2 the nested
     * review-rating model changed, 4 the meal model was set or changed, and 8 a full invalidation.
     * The field is read and written under the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    static {
        // Twelve slots cover every view index the private constructor reads, 0 through 11.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        sIncludes = includedLayouts;
        // The included layout sits inside the view at index 6, which is the frame container, and
        // its binding is stored at index 11.
        includedLayouts.setIncludes(6, new String[]{"layout_review_rating"}, new int[]{11}, new int[]{R.layout.layout_review_rating});
    }
    
    public ListItemResMealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 12-element array laid out as sIncludes
        // describes. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8 and discards any other bits. That is enough, because bit 8 falls
            // inside both masks (12 and 14) that executeBindings checks.
            this.mDirtyFlags = 8;
        }
        // Invalidates the included binding as well, so a full refresh also redraws the rating
        // views.
        this.reviewRatingLayout.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this row has no bits set; the answer then depends on the included
        // binding alone.
        return this.reviewRatingLayout.hasPendingBindings();
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 857 is handled. Any other id returns false and leaves the binding
        // untouched.
        if (857 != variableId) {
            return false;
        }
        setViewModel((MealBookResVM) variable);
        return true;
    }
    
    @Override
    public void setViewModel(@Nullable MealBookResVM mealBookResVM) {
        // Watches the model in slot 2, so its change notifications reach onFieldChange with
        // localFieldId 2. Passing a different model moves the watch from the old model to the new
        // one.
        updateRegistration(2, mealBookResVM);
        this.mViewModel = mealBookResVM;
        synchronized (this) {
            // Bit 4 lies inside mask 12, so the next executeBindings re-reads every getter and
            // rewrites all of the row's views.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(857);
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding follows the same lifecycle as this one.
        this.reviewRatingLayout.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The local ids follow the casts below: 0 is the included binding, 1 the nested
        // review-rating model and 2 the meal model. Any other id is ignored.
        if (localFieldId == 0) {
            return onChangeReviewRatingLayout((InfinityReviewRatingBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeReviewRatingVM((InfinityReviewRatingVM) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeViewModel((MealBookResVM) object, fieldId);
    }
    
    private boolean onChangeReviewRatingLayout(InfinityReviewRatingBinding reviewRatingBinding, int fieldId) {
        // Only fieldId 0, the whole-object change, marks work. Any other property id returns false
        // and sets nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 lies outside masks 12 and 14, so on its own it causes no writes to the row's
            // views. The included binding is still run at the end of executeBindings.
            this.mDirtyFlags |= 1;
        }
        return true;
    }
    
    private boolean onChangeReviewRatingVM(InfinityReviewRatingVM infinityReviewRatingVM, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is in mask 14 but not in mask 12. The next pass re-reads getReviewRatingVM and
            // passes it on, but leaves the text views and guidelines alone.
            this.mDirtyFlags |= 2;
        }
        return true;
    }
    
    private boolean onChangeViewModel(MealBookResVM mealBookResVM, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Same bit that setViewModel sets, so a whole-object change on the current model leads
            // to a full rewrite of the views.
            this.mDirtyFlags |= 4;
        }
        return true;
    }
    
    @Override
    protected void executeBindings() {
        String subtitle;
        String detail;
        long dirtyFlags;
        String title;
        String body;
        String value;
        int titleVisibility;
        int bottomGuideOffset;
        int sideGuideOffset;
        int topGuideOffset;
        View.OnClickListener containerClickListener;
        View.OnClickListener subtitleClickListener;
        View.OnClickListener bodyClickListener;
        InfinityReviewRatingVM reviewRatingVM;
        synchronized (this) {
            // Copying and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MealBookResVM mealBookResVM = this.mViewModel;
        // Yields 1 when any of bits 2, 4 or 8 is set, and 0 otherwise.
        int viewModelChanged = ((dirtyFlags & 14) > 0 ? 1 : ((dirtyFlags & 14) == 0 ? 0 : -1));
        if (viewModelChanged != 0) {
            // Example: dirtyFlags of 2 (only the nested model changed) fails the mask-12 test, so
            // these locals fall to their defaults. They are never written, because the view block
            // below needs mask 12 as well. A null model also lands here, and its defaults are
            // written when bit 4 or bit 8 is set.
            if ((dirtyFlags & 12) == 0 || mealBookResVM == null) {
                subtitleClickListener = null;
                subtitle = null;
                detail = null;
                bodyClickListener = null;
                bottomGuideOffset = 0;
                sideGuideOffset = 0;
                topGuideOffset = 0;
                containerClickListener = null;
                title = null;
                body = null;
                value = null;
                // A null model gives a visibility of 0, which is View.VISIBLE, so the title stays
                // shown.
                titleVisibility = 0;
            } else {
                containerClickListener = mealBookResVM.getOrderClickListener();
                titleVisibility = mealBookResVM.getFooterVisibility();
                bottomGuideOffset = mealBookResVM.getSpacingMacro();
                subtitle = mealBookResVM.getHowItWorksText();
                sideGuideOffset = mealBookResVM.getSpacingExtra();
                bodyClickListener = mealBookResVM.getReviewClickListener();
                topGuideOffset = mealBookResVM.getMarginExtra();
                title = mealBookResVM.getFooterText();
                body = mealBookResVM.getViewMenuLabel();
                value = mealBookResVM.getSecondaryText();
                detail = mealBookResVM.getPrimaryText();
                subtitleClickListener = mealBookResVM.getViewMenuClickListener();
            }
            // The nested model is read whenever bit 2, 4 or 8 is set, even when the row's own
            // views are not rewritten. A null meal model gives null.
            reviewRatingVM = mealBookResVM != null ? mealBookResVM.getReviewRatingVM() : null;
            // Moves the slot-1 watch to the current nested model, so that its whole-object changes
            // set bit 2 through onChangeReviewRatingVM.
            updateRegistration(1, reviewRatingVM);
        } else {
            containerClickListener = null;
            bodyClickListener = null;
            reviewRatingVM = null;
            topGuideOffset = 0;
            title = null;
            body = null;
            value = null;
            titleVisibility = 0;
            bottomGuideOffset = 0;
            detail = null;
            subtitle = null;
            sideGuideOffset = 0;
            subtitleClickListener = null;
        }
        // Mask 12 means the meal model was set or changed, or the binding was fully invalidated.
        // Only then are the row's own views rewritten.
        if ((12 & dirtyFlags) != 0) {
            this.container.setOnClickListener(containerClickListener);
            // The bottom and end guidelines take offsets from the far edge, and the start and top
            // guidelines from the near edge. Start and end share sideGuideOffset, so both sides
            // get the same inset.
            ViewBindings.setGuidelineEndOffset(this.guidelineBottom, bottomGuideOffset);
            ViewBindings.setGuidelineEndOffset(this.guidelineEnd, sideGuideOffset);
            ViewBindings.setGuidelineBeginOffset(this.guidelineStart, sideGuideOffset);
            ViewBindings.setGuidelineBeginOffset(this.guidelineTop, topGuideOffset);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, body);
            this.bodyText.setOnClickListener(bodyClickListener);
            this.subtitleText.setOnClickListener(subtitleClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detail);
        }
        // Mask 14 adds bit 2, so a change of the nested model alone still reaches the included
        // binding.
        if ((dirtyFlags & 14) != 0) {
            this.reviewRatingLayout.setViewModel(reviewRatingVM);
        }
        // Runs after setViewModel on the included binding, so that binding applies the model it
        // just received within this same pass.
        executeBindingsOn(this.reviewRatingLayout);
    }
    
    private ListItemResMealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as follows: 1 start, 2 end, 3 top and 4 bottom guideline, 5 detail, 6
        // container, 7 value, 8 title and 9 subtitle text, 10 body text and 11 the included
        // binding. The 3 is the number of watched slots.
        super(bindingComponent, root, 3, (FrameLayout) bindings[6], (Guideline) bindings[4], (Guideline) bindings[2], (Guideline) bindings[1], (Guideline) bindings[3], (InfinityReviewRatingBinding) bindings[11], (ZTextView) bindings[9], (ZTextView) bindings[8], (ZTextView) bindings[7], (ZTextView) bindings[5]);
        // Marks every bit pending; invalidateAll at the end narrows this to bit 8.
        this.mDirtyFlags = -1;
        // Each located view's tag is cleared, and setRootTag then tags the root with this binding.
        this.container.setTag(null);
        this.guidelineBottom.setTag(null);
        this.guidelineEnd.setTag(null);
        this.guidelineStart.setTag(null);
        this.guidelineTop.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bodyText = (ZTextView) bindings[10];
        this.bodyText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so a new row shows the null defaults until a model is set.
        invalidateAll();
    }
}
