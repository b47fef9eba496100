/*
 * Binds an InfinityReviewRatingVM to a card: its elevation, a title, a subtitle text view and a
 * tag view. The model is observed only as a whole, because onViewModelChanged reacts to field id 0
 * alone. Any change therefore makes executeBindings re-read and re-apply all four values together.
 * There is no click handling.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.InfinityReviewRatingVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTagData;
import com.zomato.ui.lib.data.text.ZTextData;

public class InfinityReviewRatingBindingImpl extends InfinityReviewRatingBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 1 marks a new model or a whole-model change, and bit 2 marks a full rebind from
     * invalidateAll. executeBindings tests both through mask 3.
     */
    private long dirtyFlags = -1;
    private final ZTextView mboundView2;
    private final CardView mboundView3;

    public InfinityReviewRatingBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private InfinityReviewRatingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 3 is the tag view and index 1 the title view. Index 0 is the root CardView, and
        // index 2 is the text view kept in mboundView2.
        super(bindingComponent, view, 1, (ZTag) bindings[3], (ZTextView) bindings[1]);
        this.mboundView3 = (CardView) bindings[0];
        this.mboundView3.setTag(null);
        this.mboundView2 = (ZTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tagView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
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
        if (857 != variableId) {
            return false;
        }
        setViewModel((InfinityReviewRatingVM) variable);
        return true;
    }

    @Override
    public void setViewModel(InfinityReviewRatingVM infinityReviewRatingVM) {
        updateRegistration(0, infinityReviewRatingVM);
        this.mViewModel = infinityReviewRatingVM;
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
        return onViewModelChanged((InfinityReviewRatingVM) object, fieldId);
    }

    private boolean onViewModelChanged(InfinityReviewRatingVM infinityReviewRatingVM, int fieldId) {
        // Specific property ids return false, so a notifyPropertyChanged for one field does not
        // refresh the card. The model has to send a whole-object change (field 0) or be set again.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        ZTagData tagData;
        ZTextData titleData;
        ZTextData subtitleData;
        int elevation;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InfinityReviewRatingVM infinityReviewRatingVM = this.mViewModel;
        // With no relevant bits or no model, every value falls back to null data and elevation 0.
        // Those defaults are still applied when a bit is set, so setting a null model blanks the
        // card.
        if ((flags & 3) == 0 || infinityReviewRatingVM == null) {
            tagData = null;
            titleData = null;
            subtitleData = null;
            elevation = 0;
        } else {
            tagData = infinityReviewRatingVM.getTagData();
            titleData = infinityReviewRatingVM.getTitleData();
            subtitleData = infinityReviewRatingVM.getSubtitleData();
            elevation = infinityReviewRatingVM.getResolvedElevation();
        }
        if ((flags & 3) != 0) {
            // The int elevation widens to the float that setCardElevation takes, and mboundView2
            // receives the subtitle data.
            this.mboundView3.setCardElevation(elevation);
            ViewBindings.setTextData(this.mboundView2, subtitleData);
            ViewBindings.setTagData(this.tagView, tagData);
            ViewBindings.setTextData(this.titleView, titleData);
        }
    }
}
