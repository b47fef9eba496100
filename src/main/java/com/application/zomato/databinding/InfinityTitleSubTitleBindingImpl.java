/*
 * Binds an InfinityTitleSubTitleVM to a row of three ZTextViews, four guidelines and a root
 * ConstraintLayout. The view model's three ZTextData objects go to the text views. Its two spacing
 * values set guideline offsets, and its background value becomes the root's background. Replacing
 * the model, or a whole-object change reported by it, sets bit 0x1; invalidateAll sets bit 0x2.
 * Either bit makes executeBindings re-read every value from the model and apply them all together.
 * The constructor calls invalidateAll, so the views get a first pass even before any model is set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityTitleSubTitleVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTextData;

public class InfinityTitleSubTitleBindingImpl extends ListItemTitleSubtitleValueBinding {

    /**
     * No included layouts. sViewsWithIds names the one view that is found by its id, the center
     * guideline at binding slot 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_center, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final ZTextView titleView;

    /**
     * Bit 0x1 means the model was replaced or changed as a whole, and bit 0x2 means invalidateAll.
     * Starting at -1, with every bit set, keeps hasPendingBindings true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public InfinityTitleSubTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots, indexes 0 to 8, which matches the highest index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private InfinityTitleSubTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
                , (Guideline) bindings[4]
                , (Guideline) bindings[8]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (Guideline) bindings[3]
                , (ZTextView) bindings[5]
                , (ZTextView) bindings[7]
        );
        // mapBindings needed these tags only to locate the views, so they are cleared once the
        // views are captured.
        this.guidelineStart.setTag(null);
        this.guidelineCenter.setTag(null);
        this.guidelineEnd.setTag(null);
        this.guidelineBottom.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (ZTextView) bindings[6];
        this.titleView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 857 is handled. Any other id returns false, telling the caller this
        // binding has no such variable.
        if (857 == variableId) {
            setViewModel((InfinityTitleSubTitleVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(InfinityTitleSubTitleVM ViewModel) {
        // Moves observer slot 0 onto the new model, so later changes to it reach onFieldChange and
        // changes from the old model no longer do.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reports the variable change to listeners on this binding.
        // requestRebind schedules executeBindings instead of setting views right away.
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((InfinityTitleSubTitleVM) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, a change to the whole observable, is acted on. A single-property change
     * returns false, so the row refreshes only when the model notifies for all fields or is
     * replaced.
     */
    private boolean onViewModelChanged(InfinityTitleSubTitleVM ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // set marks a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        InfinityTitleSubTitleVM viewModel = this.mViewModel;
        int bottomSpacing = 0;
        int topSpacing = 0;
        int backgroundColor = 0;
        ZTextData viewModelSubtitle = null;
        ZTextData viewModelTitle = null;
        ZTextData viewModelValue = null;

        // With no model, every value keeps its default: zero spacing, a zero background and null
        // text data.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitleData();
                    topSpacing = viewModel.getPrimarySpacing();
                    bottomSpacing = viewModel.getSecondarySpacing();
                    viewModelValue = viewModel.getValueData();
                    backgroundColor = viewModel.getBackgroundColorRes();
                    viewModelSubtitle = viewModel.getSubTitleData();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each spacing value drives two guidelines, one by end offset and one by begin offset.
            // For example, a topSpacing of 16 becomes the end offset of guidelineCenter and the
            // begin offset of guidelineEnd.
            ViewBindings.setGuidelineEndOffset(this.guidelineStart, bottomSpacing);
            ViewBindings.setGuidelineEndOffset(this.guidelineCenter, topSpacing);
            ViewBindings.setGuidelineBeginOffset(this.guidelineEnd, topSpacing);
            ViewBindings.setGuidelineBeginOffset(this.guidelineBottom, bottomSpacing);
            // Converters turns the int value into a drawable before it is used as the background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
            ViewBindings.setTextData(this.titleView, viewModelSubtitle);
            ViewBindings.setTextData(this.titleText, viewModelTitle);
            ViewBindings.setTextData(this.subtitleText, viewModelValue);
        }
    }
}
