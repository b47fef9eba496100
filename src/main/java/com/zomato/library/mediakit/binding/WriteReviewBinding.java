/*
 * Binds the tag selection screen to a TagSelectionPresenter. The screen has a title, a
 * TagInputLayout with hint, tag length limit and chosen tags, a ClickableTagsLayout of suggested
 * tags, a shimmer view, and linear layouts whose visibility follows presenter flags. setViewModel
 * and the presenter's property notifications each set one bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under a lock, reads only the values those bits touch
 * and pushes them to the views. Clicks on layoutB and tagView reach onClick with source ids 1 and
 * 2, which call searchTags and addTypedTag.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.reviews.writereview.tagsearch.TagSelectionPresenter;
import com.zomato.library.mediakit.reviews.writereview.view.ClickableTagsLayout;
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout;
import com.zomato.ui.android.shimmer.ShimmerView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

import java.util.ArrayList;

public class WriteReviewBinding extends WriteReviewTagSelectionBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;


    static {
        // Views without a binding expression are found by id and indexed after the bound ones:
        // input_line at 9 and retryButton at 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_line, 9);
        sViewsWithIds.put(R.id.retryButton, 10);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ShimmerView shimmerView;
    private final android.widget.LinearLayout layoutA;
    private final android.widget.LinearLayout layoutB;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final android.widget.LinearLayout layoutC;
    /**
     * Bits: 0x1 presenter replaced or fully changed, 0x2 title, 0x4 hintText, 0x8 maxTagLength,
     * 0x10 selectedTags, 0x20 loading, 0x40 canAddTypedTag, 0x80 hasError, 0x100 searchText, 0x200
     * showResults, 0x400 maxLines, 0x800 visibleHintTags, 0x1000 full rebind. The field starts
     * with all bits set until the constructor's invalidateAll replaces that with 0x1000.
     */
    private long mDirtyFlags = -1L;

    public WriteReviewBinding(DataBindingComponent bindingComponent, View root) {
        // Maps eleven views at indexes 0 to 10, where index 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WriteReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order pairs indexes with base fields: divider gets input_line at 9 and
        // helperText gets retryButton at 10. Indexes 3 to 6 stay in this class as shimmerView,
        // layoutA, layoutB and layoutC.
        super(bindingComponent, root, 1
                , (ZTag) bindings[7]
                , (ClickableTagsLayout) bindings[8]
                , (View) bindings[9]
                , (ZTextView) bindings[1]
                , (ZTextView) bindings[10]
                , (TagInputLayout) bindings[2]
        );
        this.tagView.setTag(null);
        this.clickableTags.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shimmerView = (ShimmerView) bindings[3];
        this.shimmerView.setTag(null);
        this.layoutA = (android.widget.LinearLayout) bindings[4];
        this.layoutA.setTag(null);
        this.layoutB = (android.widget.LinearLayout) bindings[5];
        this.layoutB.setTag(null);
        this.layoutC = (android.widget.LinearLayout) bindings[6];
        this.layoutC.setTag(null);
        this.titleText.setTag(null);
        this.tagInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every mask in executeBindings, and it alone triggers the listener
            // setup, so a full rebind refreshes every view once.
            mDirtyFlags = 0x1000L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TagSelectionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TagSelectionPresenter ViewModel) {
        // Local field id 0 is the presenter, which matches case 0 in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TagSelectionPresenter) object, fieldId);
        }
        // Any other local field id is unknown here and causes no rebind.
        return false;
    }

    /**
     * Each recognised property id ORs in its own bit; an unrecognised id returns false and marks
     * nothing.
     */
    private boolean onChangeViewModel(TagSelectionPresenter TagSelectionPresenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.hintText) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.maxTagLength) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.selectedTags) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.loading) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.canAddTypedTag) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.hasError) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.searchText) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.showResults) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.maxLines) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.visibleHintTags) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared under the lock before any reads, so notifications that arrive
            // while views update set bits for the following pass.
            mDirtyFlags = 0;
        }
        // The presenter is read once into a local, so every value in this pass comes from the same
        // presenter even if setViewModel runs meanwhile.
        final TagSelectionPresenter viewModel = this.mViewModel;
        String viewModelTagText = null;
        ArrayList viewModelClickableTags = null;
        ArrayList viewModelInputTags = null;
        int shimmerVisibility = 0;
        int layoutAVisibility = 0;
        int layoutCVisibility = 0;
        int clickableTagsVisibility = 0;
        int viewModelMaxTagLength = 0;
        int viewModelMaxLines = 0;
        boolean viewModelShimmerVisible = false;
        boolean viewModelLayoutAVisible = false;
        boolean viewModelLayoutCVisible = false;
        boolean viewModelClickableTagsVisible = false;
        String viewModelTitle = null;
        String viewModelInputHint = null;

        // 0x1fff is the union of all thirteen bits, so an empty snapshot skips every read.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Every mask below is 0x1000, 0x1 and one property bit. Example: a maxTagLength change
            // sets 0x8, which only 0x1009 matches, so only setMaxTagLength runs. Replacing the
            // presenter sets 0x1 and refreshes everything except the click listeners.
            if (((dirtyFlags & 0x1009L) != 0)) {
                // read viewModel.getMaxTagLength()
                viewModelMaxTagLength = ((viewModel) != (null)) ? (viewModel.getMaxTagLength()) : (0);
            }
            // The suggestions shown in clickableTags come from getVisibleHintTags. A null
            // presenter gives null lists, zero limits and false flags, so every view whose
            // visibility is bound here goes GONE.
            if (((dirtyFlags & 0x1801L) != 0)) {
                // read viewModel.getClickableTags()
                viewModelClickableTags = ((viewModel) != (null)) ? (viewModel.getVisibleHintTags()) : (null);
            }
            // The shimmer is VISIBLE while isLoading is true and GONE otherwise, so it takes no
            // layout space when hidden.
            if (((dirtyFlags & 0x1021L) != 0)) {
                // read viewModel.isShimmerVisible()
                viewModelShimmerVisible = ((viewModel) != (null)) ? (viewModel.isLoading()) : (false);
                if (((dirtyFlags & 0x1021L) != 0)) {
                    if (viewModelShimmerVisible) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }


                // read (viewModel.isShimmerVisible()) ? (View.VISIBLE) : (View.GONE)
                shimmerVisibility = ((viewModelShimmerVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x1401L) != 0)) {
                // read viewModel.getMaxLines()
                viewModelMaxLines = ((viewModel) != (null)) ? (viewModel.getMaxLines()) : (0);
            }
            if (((dirtyFlags & 0x1011L) != 0)) {
                // read viewModel.getInputTags()
                viewModelInputTags = ((viewModel) != (null)) ? (viewModel.getSelectedTags()) : (null);
            }
            if (((dirtyFlags & 0x1003L) != 0)) {
                // read viewModel.getTitle()
                viewModelTitle = ((viewModel) != (null)) ? (viewModel.getTitle()) : (null);
            }
            // layoutC is VISIBLE only while getHasError is true.
            if (((dirtyFlags & 0x1081L) != 0)) {
                // read viewModel.isLayoutCVisible()
                viewModelLayoutCVisible = ((viewModel) != (null)) ? (viewModel.getHasError()) : (false);
                if (((dirtyFlags & 0x1081L) != 0)) {
                    if (viewModelLayoutCVisible) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }


                // read (viewModel.isLayoutCVisible()) ? (View.VISIBLE) : (View.GONE)
                layoutCVisibility = ((viewModelLayoutCVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x1101L) != 0)) {
                // read viewModel.getTagText()
                viewModelTagText = ((viewModel) != (null)) ? (viewModel.getSearchText()) : (null);
            }
            // clickableTags is shown only while getShowResults is true.
            if (((dirtyFlags & 0x1201L) != 0)) {
                // read viewModel.isClickableTagsVisible()
                viewModelClickableTagsVisible = ((viewModel) != (null)) ? (viewModel.getShowResults()) : (false);
                if (((dirtyFlags & 0x1201L) != 0)) {
                    if (viewModelClickableTagsVisible) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                // read (viewModel.isClickableTagsVisible()) ? (View.VISIBLE) : (View.GONE)
                clickableTagsVisibility = ((viewModelClickableTagsVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // layoutA is shown only while getCanAddTypedTag is true.
            if (((dirtyFlags & 0x1041L) != 0)) {
                // read viewModel.isLayoutAVisible()
                viewModelLayoutAVisible = ((viewModel) != (null)) ? (viewModel.getCanAddTypedTag()) : (false);
                if (((dirtyFlags & 0x1041L) != 0)) {
                    if (viewModelLayoutAVisible) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }


                // read (viewModel.isLayoutAVisible()) ? (View.VISIBLE) : (View.GONE)
                layoutAVisibility = ((viewModelLayoutAVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // The hint for tagInput comes from getHintText, or null when no presenter is set.
            if (((dirtyFlags & 0x1005L) != 0)) {
                // read viewModel.getInputHint()
                viewModelInputHint = ((viewModel) != (null)) ? (viewModel.getHintText()) : (null);
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Both callbacks are fixed for the life of this binding, so they are wired only on a
            // full rebind: layoutB gets id 1 and tagView gets id 2.
            this.tagView.setOnClickListener(mCallback2);
            this.layoutB.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            // tagView shows the typed search text, so its label follows getSearchText.
            TextViewBindingAdapter.setText(this.tagView, viewModelTagText);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            this.clickableTags.setVisibility(clickableTagsVisibility);
        }
        // The line limit and the tag list have separate bits, so a changed list does not apply the
        // line limit again, and the reverse also holds.
        if ((dirtyFlags & 0x1401L) != 0) {
            this.clickableTags.setMaxLines(viewModelMaxLines);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.clickableTags.updateTags(viewModelClickableTags);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            this.shimmerView.setVisibility(shimmerVisibility);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.layoutA.setVisibility(layoutAVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.layoutC.setVisibility(layoutCVisibility);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.tagInput.setHint(viewModelInputHint);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            this.tagInput.setMaxTagLength(viewModelMaxTagLength);
        }
        // Each tagInput setter has its own bit; for example, a selectedTags change (0x10) calls
        // only setTags.
        if ((dirtyFlags & 0x1011L) != 0) {
            this.tagInput.setTags(viewModelInputTags);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to the ClickListener in the constructor; any other id does
        // nothing.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TagSelectionPresenter viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Clicks are dropped while no presenter is set.
                if (viewModelJavaLangObjectNull) {


                    viewModel.searchTags();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TagSelectionPresenter viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.addTypedTag();
                }
                break;
            }
        }
    }
}
