/*
 * Binds an InfinityRatingVM to the rating item. The rating value, listener and clickability go to
 * the rating bar; text data and visibility go to the title; and text data goes to the subtitle.
 * Two bits are used: bit 1 when the model is set or reports a whole-object change, and bit 2 for
 * invalidateAll. Any bit in mask 3 reapplies all bound values together.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityRatingVM;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTextData;

public class ListItemInfinityRatingBinding2 extends ListItemInfinityRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparse = new SparseIntArray();
        sViewsWithIds = sparse;

        // tv_write_review has no binding expression. It is found by id into slot 4 and becomes
        // footerText, which this binding never updates.
        sparse.put(R.id.tv_write_review, 4);
    }

    public ListItemInfinityRatingBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, ListItemInfinityRatingBinding2.sIncludes, ListItemInfinityRatingBinding2.sViewsWithIds));
    }

    private ListItemInfinityRatingBinding2(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot order from mapBindings is 0 root, 1 subtitle, 2 title, 3 rating bar and 4 footer.
        // One observable local field holds the model.
        super(bindingComponent, root, 1, ((SushiRatingBar) bindings[3]), ((ZTextView) bindings[2]), ((ZTextView) bindings[1]), ((ZTextView) bindings[4]));
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 lies within mask 3, so it rebinds everything.
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 857 is handled; any other id returns false as not handled.
        if(857 == variableId) {
            this.setViewModel(((InfinityRatingVM)variable));
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(@Nullable InfinityRatingVM viewModel) {
        // Moves the change listener in local slot 0 onto the new model; passing null removes it.
        this.updateRegistration(0, viewModel);
        this.ratingViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onViewModelChanged(((InfinityRatingVM)observable), fieldId);
            }
        }

        return false;
    }

    private boolean onViewModelChanged(InfinityRatingVM viewModel, int fieldId) {
        // Only field id 0 counts. Property-specific ids return false and trigger no rebind, so the
        // views keep their old values until the model is set again or invalidated.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        InfinityRatingVM viewModel = this.ratingViewModel;

        int rating = 0;
        int titleVisibility = 0;
        SushiRatingBar.OnRatingChangeListener ratingListener = null;
        boolean ratingClickable = false;
        ZTextData subtitleData = null;
        ZTextData titleData = null;
        if((dirtyFlags & 3) != 0) {
            // With a null model, the defaults remain: rating 0, no listener, not clickable, null
            // text data, and titleVisibility 0, which is View.VISIBLE.
            if(viewModel != null) {
                ratingListener = viewModel.getRatingBarListener();
                rating = viewModel.getRatingValue();
                ratingClickable = viewModel.isEnabled();
                subtitleData = viewModel.getSubtitleText();
                titleData = viewModel.getTitleText();
                titleVisibility = viewModel.getTitleVisibility();
            }
        }

        if((dirtyFlags & 3) != 0) {
            // All six values share one mask and are pushed together; this binding has no partial
            // update.
            this.ratingBar.setRating(rating);
            ViewBindings.setRatingListener(this.ratingBar, ratingListener);
            this.ratingBar.setClickable(ratingClickable);
            ViewBindings.setTextData(this.titleText, titleData);
            this.titleText.setVisibility(titleVisibility);
            ViewBindings.setTextData(this.subtitleText, subtitleData);
        }
    }
}
