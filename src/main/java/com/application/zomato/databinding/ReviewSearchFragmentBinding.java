/*
 * Concrete binding for the review tag search layout: it shows loading, empty and filtered tag
 * states from a TagSelectionViewModel and fills two flow layouts with tag item views. The view
 * model is registered as an observable in slot 0, so its property changes arrive through
 * onFieldChange, which turns each field id into one dirty bit. executeBindings then reads only the
 * properties whose masks intersect those bits. An included review_tag_search_layout binding gets
 * the same view model, lifecycle owner and invalidation, and is executed last in each pass.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.review.display.viewmodel.TagSelectionViewModel;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.FlowLayout;
import com.zomato.ui.lib.molecules.VSearchBar;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

import java.util.List;

public class ReviewSearchFragmentBinding extends ReviewSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Seven slots in total. The include sits inside slot 1 (the container), and its binding is
        // placed in slot 5, which the constructor casts to ReviewTagSearchLayoutBinding2.
        sIncludes.setIncludes(1,
            new String[] {"review_tag_search_layout"},
            new int[] {5},
            new int[] {R.layout.review_tag_search_layout});
        sViewsWithIds = new SparseIntArray();
        // searchBar is the only view found by id; slots 0 to 4 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.searchBar, 6);
    }
    private final ConstraintLayout rootLayout;
    private final LinearLayout container;
    /**
     * Child binding for the included layout; its root's visibility follows isLoadingTags.
     */
    private final ReviewTagSearchLayoutBinding2 reviewTagSearchBinding;
    private final FlowLayout tagsFlowLayout;
    private final ZTextView titleText;
    private final FlowLayout filterTagsFlowLayout;
    // control flags
    private long mDirtyFlags = -1L;


    public ReviewSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReviewSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // localFieldCount 1 gives the single observable slot that setViewModel registers the view
        // model in.
        super(bindingComponent, root, 1
            , (VSearchBar) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.reviewTagSearchBinding = (ReviewTagSearchLayoutBinding2) bindings[5];
        // Makes this binding the parent of the include, so a rebind request from the include is
        // handled through this binding.
        setContainedBinding(this.reviewTagSearchBinding);
        this.tagsFlowLayout = (FlowLayout) bindings[2];
        this.tagsFlowLayout.setTag(null);
        this.titleText = (ZTextView) bindings[3];
        this.titleText.setTag(null);
        this.filterTagsFlowLayout = (FlowLayout) bindings[4];
        this.filterTagsFlowLayout.setTag(null);
        setRootTag(root);
        // Starts with bit 0x40 set, so the first pass touches every view even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is in every mask in executeBindings, so it forces a full refresh. The
                // include is invalidated as well because its flags are kept separately.
                mDirtyFlags = 0x40L;
        }
        reviewTagSearchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, matching the executeBindingsOn call
        // at the end of executeBindings.
        if (reviewTagSearchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (860 == variableId) {
            setViewModel((TagSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TagSelectionViewModel ViewModel) {
        // Moves observation from any earlier view model to this one, so later property changes
        // reach onFieldChange with localFieldId 0. Passing null only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new view model refreshes every view and is handed to the
            // include.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include is bound under the same lifecycle as this binding.
        reviewTagSearchBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot is ignored.
                return onViewModelChange((TagSelectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(TagSelectionViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed, so it raises 0x1 like a new view model. Each
        // other id raises one bit: 647 raises 0x2, 654 raises 0x4, 767 raises 0x8, 686 raises 0x10
        // and 628 raises 0x20. Unknown ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 647) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 654) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 767) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 686) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 628) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // Copies and zeroes the flags under the lock, so changes that arrive during this pass
            // are kept for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.noTagsVisible
        boolean viewModelNoTagsVisible = false;
        // viewModel.isLoadingTags()
        boolean viewModelIsLoadingTags = false;
        // viewModel.tagItems
        List viewModelTagItems = null;
        // viewModel.filteredTagItems
        List viewModelFilteredTagItems = null;
        // viewModel
        TagSelectionViewModel viewModel = mViewModel;
        // viewModel.isLoadingTags()? View.VISIBLE : View.GONE
        int viewModelIsLoadingTagsViewVISIBLEViewGONE = 0;
        // viewModel.noTagsVisible? View.VISIBLE : View.GONE
        int viewModelNoTagsVisibleViewVISIBLEViewGONE = 0;
        // viewModel.isEmptyVisible? View.VISIBLE : View.GONE
        int viewModelIsEmptyVisibleViewVISIBLEViewGONE = 0;
        // viewModel.isEmptyVisible
        boolean viewModelIsEmptyVisible = false;

        // 0x7f is the union of every bit this class raises, from 0x1 to 0x40, so this guards all
        // property reads.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a change with field id 647 sets 0x2. 0x2 & 0x43 is nonzero, so
            // isLoadingTags is read here. Masks 0x45, 0x49, 0x51 and 0x61 miss that bit, so the
            // other views are left untouched.
            if ((dirtyFlags & 0x43L) != 0) {
                    // read viewModel.isLoadingTags()
                    viewModelIsLoadingTags = false;
                // With no view model the loading flag stays false and the include is hidden.
                if (viewModel != null) {
                    // read viewModel.isLoadingTags()
                    viewModelIsLoadingTags = viewModel.isLoadingTags();
                }
                if((dirtyFlags & 0x43L) != 0) {
                    if(viewModelIsLoadingTags) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.isLoadingTags()? View.VISIBLE : View.GONE
                    viewModelIsLoadingTagsViewVISIBLEViewGONE = ((viewModelIsLoadingTags) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x49L) != 0) {

                // A null view model leaves the list null, and it is passed on to bindItemViews as
                // is.
                if (viewModel != null) {
                    // read viewModel.tagItems
                    viewModelTagItems = viewModel.getTagItems();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.filteredTagItems
                    viewModelFilteredTagItems = viewModel.getFilteredTagItems();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    // read viewModel.noTagsVisible
                    viewModelNoTagsVisible = false;
                // With no view model both the title and the filter layout are hidden.
                if (viewModel != null) {
                    // read viewModel.noTagsVisible
                    viewModelNoTagsVisible = viewModel.isNoTagsVisible();
                }
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelNoTagsVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.noTagsVisible? View.VISIBLE : View.GONE
                    viewModelNoTagsVisibleViewVISIBLEViewGONE = ((viewModelNoTagsVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    // read viewModel.isEmptyVisible
                    viewModelIsEmptyVisible = false;
                // With no view model the tag flow layout is hidden.
                if (viewModel != null) {
                    // read viewModel.isEmptyVisible
                    viewModelIsEmptyVisible = viewModel.isEmptyVisible();
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelIsEmptyVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read viewModel.isEmptyVisible? View.VISIBLE : View.GONE
                    viewModelIsEmptyVisibleViewVISIBLEViewGONE = ((viewModelIsEmptyVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Runs only when the view model itself changes or on invalidateAll; property changes
            // do not resend it.
            this.reviewTagSearchBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Sets the visibility of the whole included layout, not of a view inside it.
            this.reviewTagSearchBinding.getRoot().setVisibility(viewModelIsLoadingTagsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // tagsFlowLayout is driven by two masks: 0x45 sets its visibility and 0x49 its items,
            // so an isEmptyVisible change does not rebind the items.
            this.tagsFlowLayout.setVisibility(viewModelIsEmptyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            ViewBindings.bindItemViews(this.tagsFlowLayout, viewModelTagItems, R.layout.search_page_review_tag);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The title and the filter layout share one visibility value, both driven by
            // noTagsVisible.
            this.titleText.setVisibility(viewModelNoTagsVisibleViewVISIBLEViewGONE);
            this.filterTagsFlowLayout.setVisibility(viewModelNoTagsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            ViewBindings.bindItemViews(this.filterTagsFlowLayout, viewModelFilteredTagItems, R.layout.search_page_review_tag);
        }
        // Runs the include after its view model was set above, so it binds the current model in
        // the same pass.
        executeBindingsOn(reviewTagSearchBinding);
    }
}
