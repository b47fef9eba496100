/*
 * Feeds a ReviewItemViewModel into a ReviewSnippetForList: the review itself, two visibility
 * flags, and many click, share and selection listeners. setViewModel and onChangeViewModel set
 * bits in mDirtyFlags, either for the whole model or for one of four observed properties.
 * executeBindings reads only the getters, and calls only the snippet setters, whose masks match
 * the snapshot. The listeners are taken from the model rather than wrapped, so the snippet sees a
 * new listener only when the whole model is marked dirty. Bit 0x20 marks the first pass and
 * selects every branch.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewItemViewModel;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.library.mediakit.reviews.views.ReviewSnippetForList;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.library.mediakit.reviews.views.PhotoClickListener;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ReviewShareListener;
import com.zomato.zdatakit.restaurantModals.Review;

public class ReviewItemBinding extends ReviewItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mRoot;

    public ReviewItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are two bound views: the root LinearLayout at index 0 and the reviewSnippet at
        // index 1, which is handed to the base class constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ReviewSnippetForList) bindings[1]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.reviewSnippet.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones field value with 0x20 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.viewModel is accepted. Any other id returns false without changing state.
        if (BR.viewModel == variableId) {
            setViewModel((ReviewItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReviewItemViewModel viewModel) {
        // Registers the new model under local field 0 so that its notifications reach
        // onFieldChange. Passing null stops observing the previous model.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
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
                return onChangeViewModel((ReviewItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewItemViewModel ViewModel, int fieldId) {
        // Each observed property id maps to its own bit: whole model 0x1, review 0x2,
        // showManagementComments 0x4, socialSnippetVisibility 0x8, snippetTrackingInterface 0x10.
        // Other property ids return false and do not rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.review) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showManagementComments) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.socialSnippetVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.snippetTrackingInterface) {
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
            // The snapshot is taken and the field cleared in one locked step, so a notification
            // during this pass sets bits for the next pass.
            mDirtyFlags = 0;
        }
        ClickListener viewModelBlogPostHyperLinkClickListener = null;
        boolean viewModelShowManagementComments = false;
        ClickListener viewModelReviewTextHyperLinkClickListener = null;
        boolean viewModelSocialSnippetVisibility = false;
        View.OnClickListener viewModelOverflowClickListener = null;
        PhotoClickListener viewModelPositionClickListener = null;
        ReviewShareListener viewModelReviewShareListener = null;
        ClickListener viewModelIReviewUserSnippetClickListener = null;
        ItemSelectionListener viewModelItemSelectionListener = null;
        Review viewModelReview = null;
        PositionClickListener viewModelReviewImageClickListener = null;
        ClickListener viewModelIReviewCommentClickListener = null;
        // localize variables for thread safety
        // viewModel.blogPostHyperLinkClickListener
        ClickListener viewModelBlogPostHyperLinkClickListener1 = null;
        // viewModel.snippetTrackingInterface
        PhotoClickListener viewModelPositionClickListener1 = null;
        // viewModel.showManagementComments
        boolean viewModelShowManagementComments1 = false;
        // viewModel
        ReviewItemViewModel viewModel = mViewModel;
        // viewModel.reviewTextHyperLinkClickListener
        ClickListener viewModelReviewTextHyperLinkClickListener1 = null;
        // viewModel.socialSnippetVisibility
        boolean viewModelSocialSnippetVisibility1 = false;
        // viewModel.overflowClickListener
        View.OnClickListener viewModelOverflowClickListener1 = null;
        // viewModel.reviewShareListener
        ReviewShareListener viewModelReviewShareListener1 = null;
        // viewModel.reviewUserSnippetClickListener
        ClickListener viewModelIReviewUserSnippetClickListener1 = null;
        // viewModel.itemSelectionListener
        ItemSelectionListener viewModelItemSelectionListener1 = null;
        // viewModel.review
        Review viewModelReview1 = null;
        // viewModel.reviewImageClickListener
        PositionClickListener viewModelReviewImageClickListener1 = null;
        // viewModel.reviewCommentClickListener
        ClickListener viewModelIReviewCommentClickListener1 = null;

        // Each mask below pairs one property bit with 0x1 and 0x20, so the property is reread on
        // its own notification, on a new model, or on the first pass. Example: a
        // socialSnippetVisibility notification yields 0x8, which matches only 0x29. isShowActions
        // is read and setSocialSnippetVisibility runs, while the listeners are left as they are.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x21L) != 0) {

                    // These listeners have no bits of their own. A model that changes one must
                    // send a whole-model notification, or be set again, before the snippet sees
                    // it. reviewClickListener is read as a field rather than through a getter.
                    if (viewModel != null) {
                        viewModelOverflowClickListener1 = viewModel.getClickListener();
                        viewModelIReviewCommentClickListener1 = viewModel.getReplyClickListener();
                        viewModelBlogPostHyperLinkClickListener1 = viewModel.reviewClickListener;
                        viewModelReviewShareListener1 = viewModel.getShareListener();
                        viewModelReviewTextHyperLinkClickListener1 = viewModel.getLikeClickListener();
                        viewModelIReviewUserSnippetClickListener1 = viewModel.getUserClickListener();
                        viewModelReviewImageClickListener1 = viewModel.getPositionClickListener();
                        viewModelItemSelectionListener1 = viewModel.getSelectionListener();
                    }
            }
            // The showManagementComments value comes from isShowFooter.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showManagementComments
                        viewModelShowManagementComments1 = viewModel.isShowFooter();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.socialSnippetVisibility
                        viewModelSocialSnippetVisibility1 = viewModel.isShowActions();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // The value from getPhotoClickListener is what setSnippetTrackingInterface
                    // receives below.
                    if (viewModel != null) {
                        // read viewModel.snippetTrackingInterface
                        viewModelPositionClickListener1 = viewModel.getPhotoClickListener();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    // With no model the review stays null and is still passed to
                    // setUpReviewDetails. Likewise, false flags and null listeners are passed in
                    // the other branches.
                    if (viewModel != null) {
                        // read viewModel.review
                        viewModelReview1 = viewModel.getReview();
                    }
            }
                viewModelBlogPostHyperLinkClickListener = viewModelBlogPostHyperLinkClickListener1;
                viewModelShowManagementComments = viewModelShowManagementComments1;
                viewModelReviewTextHyperLinkClickListener = viewModelReviewTextHyperLinkClickListener1;
                viewModelSocialSnippetVisibility = viewModelSocialSnippetVisibility1;
                viewModelOverflowClickListener = viewModelOverflowClickListener1;
                viewModelPositionClickListener = viewModelPositionClickListener1;
                viewModelReviewShareListener = viewModelReviewShareListener1;
                viewModelIReviewUserSnippetClickListener = viewModelIReviewUserSnippetClickListener1;
                viewModelItemSelectionListener = viewModelItemSelectionListener1;
                viewModelReview = viewModelReview1;
                viewModelReviewImageClickListener = viewModelReviewImageClickListener1;
                viewModelIReviewCommentClickListener = viewModelIReviewCommentClickListener1;
        }

        // All listener setters share the 0x21 mask, so they run together, in this order, on the
        // first pass and whenever the model is replaced or wholly invalidated. bindReview receives
        // the item selection listener.
        if ((dirtyFlags & 0x21L) != 0) {
            this.reviewSnippet.setOnBlogPostClickListener(viewModelBlogPostHyperLinkClickListener);
            this.reviewSnippet.setCommentClickListener(viewModelIReviewCommentClickListener);
            this.reviewSnippet.setOnReviewImageClickListener(viewModelReviewImageClickListener);
            this.reviewSnippet.setOnReviewTextClickListener(viewModelReviewTextHyperLinkClickListener);
            this.reviewSnippet.setShareClickListener(viewModelReviewShareListener);
            this.reviewSnippet.bindReview(viewModelItemSelectionListener);
            this.reviewSnippet.setOnUserSnippetClickListener(viewModelIReviewUserSnippetClickListener);
            this.reviewSnippet.setOverflowClickListener(viewModelOverflowClickListener);
        }
        // Example: a review notification yields 0x2, which matches 0x23. The snippet gets the
        // current Review from getReview, and nothing else is touched.
        if ((dirtyFlags & 0x23L) != 0) {
            this.reviewSnippet.setUpReviewDetails(viewModelReview);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.reviewSnippet.setShowManagementComments(viewModelShowManagementComments);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.reviewSnippet.setSocialSnippetVisibility(viewModelSocialSnippetVisibility);
        }
        // Here the snippet receives only the value from getPhotoClickListener, refreshed on bit
        // 0x10, the model bit or the first pass.
        if ((dirtyFlags & 0x31L) != 0) {
            this.reviewSnippet.setSnippetTrackingInterface(viewModelPositionClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.review
        flag 2 (0x4L): viewModel.showManagementComments
        flag 3 (0x8L): viewModel.socialSnippetVisibility
        flag 4 (0x10L): viewModel.snippetTrackingInterface
        flag 5 (0x20L): initial binding
    flag mapping end*/
}
