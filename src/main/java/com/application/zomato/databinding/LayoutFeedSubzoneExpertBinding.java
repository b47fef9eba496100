/*
 * Binds a FeedSubzoneExpertViewModel to the subzone expert feed card. The card is a root
 * LinearLayout holding a ReviewTextSnippetForList, an icon, a title, a container and two included
 * rows, social and bottom, each with its own child binding. executeBindings sets the snippet's
 * click listeners and subzone, hands the same model to both child bindings and then runs their
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also reach both
 * children.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.ui.android.binding.ModelBinding;

public class LayoutFeedSubzoneExpertBinding extends FeedSubzoneExpertBinding  {

    private long mDirtyFlags = -1;
    /**
     * Seven view slots in all: 0 is the root, 1 the snippet, 2 and 3 the roots of the two included
     * layouts, and 4 to 6 the views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit inside slot 0; layout_feed_social_snippet fills slot 2 and
        // layout_feed_bottom fills slot 3, and mapBindings returns their bindings in those slots.
        sIncludes.setIncludes(0,
                new String[]{"layout_feed_social_snippet", "layout_feed_bottom"},
                new int[]{2, 3},
                new int[]{R.layout.layout_feed_social_snippet, R.layout.layout_feed_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.journey_expertise_text_container, 4);
        sViewsWithIds.put(R.id.journey_expert_story_icon, 5);
        sViewsWithIds.put(R.id.journey_expertise_desc, 6);
    }
    private final LinearLayout containerLayout;
    private final ReviewTextSnippetForList reviewTextSnippet;
    private final UserProfileItemBinding socialSnippet;
    private final ModelBinding bottomBinding;

    public LayoutFeedSubzoneExpertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutFeedSubzoneExpertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the view model is observed; slots 5, 6 and 4 become iconFont,
        // titleText and container in the base type.
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[5]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.socialSnippet = (UserProfileItemBinding) bindings[2];
        // Registers the child as contained, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.socialSnippet);
        this.bottomBinding = (ModelBinding) bindings[3];
        setContainedBinding(this.bottomBinding);
        this.reviewTextSnippet = (ReviewTextSnippetForList) bindings[1];
        this.reviewTextSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the children are invalidated too, since they are
                // rebound from this binding's executeBindings.
                mDirtyFlags = 0x4L;
        }
        socialSnippet.invalidateAll();
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (socialSnippet.hasPendingBindings()) {
            return true;
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((com.application.zomato.user.profile.viewModel.FeedSubzoneExpertViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.application.zomato.user.profile.viewModel.FeedSubzoneExpertViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so any LiveData they observe follows the same lifecycle.
        socialSnippet.setLifecycleOwner(lifecycleOwner);
        bottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.application.zomato.user.profile.viewModel.FeedSubzoneExpertViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.application.zomato.user.profile.viewModel.FeedSubzoneExpertViewModel ViewModel, int fieldId) {
        // Field 0 marks the whole model (0x1); field 760 sets 0x2, which only the 0x7 checks
        // include, so it refreshes just the subzone; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 760) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.zomato.zdatakit.callbacks.PositionClickListener viewModelIndexClickListener = null;
        com.zomato.zdatakit.userModals.ExpertSubzone viewModelExpertSubzone = null;
        com.application.zomato.user.profile.viewModel.FeedSubzoneExpertViewModel viewModel = this.viewModel;
        com.zomato.zdatakit.callbacks.ClickListener viewModelClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // 0x5 is the model or full-refresh bit: the listener fields are read directly and
            // carry no notification, so they are read again only when the model itself changes or
            // everything is invalidated.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.indexClickListener
                    viewModelIndexClickListener = viewModel.indexClickListener;
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.clickListener;
                }
            }

                // Read for any of the three bits, so a 760 notification alone still re-reads the
                // subzone; with no model it stays null.
                if (viewModel != null) {
                    // read viewModel.expertSubzone
                    viewModelExpertSubzone = viewModel.getExpertSubzone();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same model is passed both as the social row's FeedDataProvider and as the bottom
            // row's model.
            this.socialSnippet.setViewModel(viewModel);
            this.bottomBinding.setModel(viewModel);
            this.reviewTextSnippet.setReviewTextClickListener(viewModelClickListener);
            ReviewTextSnippetForList.bindImageClickListener(this.reviewTextSnippet, viewModelIndexClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.reviewTextSnippet.showSubzone(viewModelExpertSubzone);
        }
        // Children run their own pending bindings last, after this pass has set their models, so
        // they show the new model in this same pass.
        executeBindingsOn(socialSnippet);
        executeBindingsOn(bottomBinding);
    }
}
