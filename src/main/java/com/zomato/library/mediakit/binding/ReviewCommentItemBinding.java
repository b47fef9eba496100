/*
 * Binds a single CommentListItemView to a CommentViewModel: the model's values and listeners go
 * into the view, and the view's click and long click go back to the model. setViewModel and
 * onChangeViewModel set bits in mDirtyFlags. executeBindings takes a snapshot of those bits to
 * decide which getters to read and which view setters to call, so a single-property notification
 * updates only its own part of the view. Bit 0x20 marks the first pass and selects every branch,
 * including the one that attaches the two event listeners. After that pass the listeners stay
 * fixed, because onClick and onLongClick look up mViewModel when each event fires.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.generated.callback.LongClickListener;
import com.zomato.library.mediakit.reviews.display.view.CommentListItemView;
import com.zomato.library.mediakit.reviews.display.viewmodel.CommentViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public class ReviewCommentItemBinding extends ReviewCommentBindingBase
    implements ClickListener.ClickHandler, LongClickListener.LongClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CommentListItemView mCommentItem;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnLongClickListener mCallback2;

    public ReviewCommentItemBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has one bound view: the CommentListItemView at index 0, which is also the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ReviewCommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mCommentItem = (CommentListItemView) bindings[0];
        this.mCommentItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Each handler type has only one source here, so onClick and onLongClick never inspect the
        // source ids 1 and 2 they receive.
        mCallback2 = new LongClickListener(this, 2);
        // Sets the flags to the initial-binding bit 0x20 alone, replacing the all-ones field
        // value, and schedules the first executeBindings.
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
        // The accepted variable id is BR.commentViewModel. Any other id returns false and leaves
        // the binding unchanged.
        if (BR.commentViewModel == variableId) {
            setViewModel((CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CommentViewModel viewModel) {
        // Moves observation to the new model under local field 0. Each later notification from
        // that model reaches onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that the commentViewModel variable changed.
        notifyPropertyChanged(BR.commentViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CommentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CommentViewModel ViewModel, int fieldId) {
        // Each observed property id maps to its own bit: whole model 0x1, imageSize 0x2, editing
        // 0x4, cornerRadius 0x8, descriptionText 0x10. Any other property id returns false and
        // triggers no rebind. As a result, values read under the 0x21 mask, such as the image url
        // and title, refresh only on a whole-model notification or a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.editing) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.cornerRadius) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.descriptionText) {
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
            // Reading and clearing under the lock means a notification that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEditing = false;
        CharSequence viewModelDescriptionText = null;
        TextView.OnEditorActionListener viewModelCommentEditorActionListener = null;
        String viewModelTimeText = null;
        String viewModelTitleText = null;
        String viewModelImageUrl = null;
        float viewModelDescriptionLineSpacing = 0f;
        boolean viewModelCommentEnabled = false;
        int viewModelImageSize = 0;
        ZEditTextFinal.BackActionListener viewModelBackActionListener = null;
        View.OnFocusChangeListener viewModelCommentFocusChangeListener = null;
        int viewModelCornerRadius = 0;
        // localize variables for thread safety
        // viewModel.editing
        boolean viewModelEditing1 = false;
        // viewModel.descriptionText
        CharSequence viewModelDescriptionText1 = null;
        // viewModel.commentEditorActionListener
        TextView.OnEditorActionListener viewModelCommentEditorActionListener1 = null;
        // viewModel.timeText
        String viewModelTimeText1 = null;
        // viewModel.titleText
        String viewModelTitleText1 = null;
        // viewModel.imageUrl
        String viewModelImageUrl1 = null;
        // viewModel.descriptionLineSpacing
        float viewModelDescriptionLineSpacing1 = 0f;
        // viewModel.imageSize
        int viewModelImageSize1 = 0;
        // viewModel.commentEnabled
        boolean viewModelCommentEnabled1 = false;
        // viewModel.backActionListener
        ZEditTextFinal.BackActionListener viewModelBackActionListener1 = null;
        // viewModel.commentFocusChangeListener
        View.OnFocusChangeListener viewModelCommentFocusChangeListener1 = null;
        // viewModel
        CommentViewModel viewModel = mViewModel;
        // viewModel.cornerRadius
        int viewModelCornerRadius1 = 0;

        // Each mask below combines one property's bit with the model bit 0x1 and the initial bit
        // 0x20. That property is therefore reread when it changes, when the model is replaced, or
        // on the first pass; 0x3f is the union of all six bits. Example: a cornerRadius
        // notification leaves dirtyFlags at 0x8, which matches only 0x29 here and at the setters
        // below, so only getCornerRadius is read and only setCornerRadius runs.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x21L) != 0) {

                    // With no model, every local keeps its default (null, false, 0 or 0f). Those
                    // defaults are still pushed to the view below, which clears it.
                    if (viewModel != null) {
                        viewModelCommentEditorActionListener1 = viewModel.getEditorActionListener();
                        viewModelImageUrl1 = viewModel.getImageUrl();
                        viewModelDescriptionLineSpacing1 = viewModel.getPadding();
                        viewModelBackActionListener1 = viewModel.getBackActionListener();
                        viewModelCommentFocusChangeListener1 = viewModel.getFocusChangeListener();
                        viewModelTimeText1 = viewModel.getSubtitle();
                        viewModelTitleText1 = viewModel.getName();
                        viewModelCommentEnabled1 = viewModel.isVisible();
                    }
            }
            // The editing value comes from isExpanded and is applied through the static setEditing
            // helper.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editing
                        viewModelEditing1 = viewModel.isExpanded();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionText
                        viewModelDescriptionText1 = viewModel.getCommentText();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cornerRadius
                        viewModelCornerRadius1 = viewModel.getCornerRadius();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageSize
                        viewModelImageSize1 = viewModel.getAvatarSize();
                    }
            }
                // Every setter below is guarded by a mask inside 0x3f. Whenever a setter runs,
                // these copies have already been taken from the values read above.
                viewModelEditing = viewModelEditing1;
                viewModelDescriptionText = viewModelDescriptionText1;
                viewModelCommentEditorActionListener = viewModelCommentEditorActionListener1;
                viewModelTimeText = viewModelTimeText1;
                viewModelTitleText = viewModelTitleText1;
                viewModelImageUrl = viewModelImageUrl1;
                viewModelDescriptionLineSpacing = viewModelDescriptionLineSpacing1;
                viewModelCommentEnabled = viewModelCommentEnabled1;
                viewModelImageSize = viewModelImageSize1;
                viewModelBackActionListener = viewModelBackActionListener1;
                viewModelCommentFocusChangeListener = viewModelCommentFocusChangeListener1;
                viewModelCornerRadius = viewModelCornerRadius1;
        }

        // The listeners are attached only on the first pass. Swapping models later needs no new
        // listeners, because the handlers look up mViewModel when an event fires.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mCommentItem.setOnClickListener(mCallback1);
            this.mCommentItem.setOnLongClickListener(mCallback2);
        }
        // The model bit also covers these listener and text setters, which have no bits of their
        // own.
        if ((dirtyFlags & 0x21L) != 0) {
            this.mCommentItem.setDescriptionLineSpacing(viewModelDescriptionLineSpacing);
            CommentListItemView.setBackActionListener(this.mCommentItem, viewModelBackActionListener);
            CommentListItemView.setEditorActionListener(this.mCommentItem, viewModelCommentEditorActionListener);
            CommentListItemView.setFocusChangeListener(this.mCommentItem, viewModelCommentFocusChangeListener);
            this.mCommentItem.setImageUrl(viewModelImageUrl);
            CommentListItemView.setItemEnabled(this.mCommentItem, viewModelCommentEnabled);
            this.mCommentItem.setTitleText(viewModelTitleText);
            CommentListItemView.setTimeText(this.mCommentItem, viewModelTimeText);
        }
        // Example: an imageSize notification gives dirtyFlags 0x2. Only the 0x23 mask matches, so
        // just setImageSize runs, with the value from getAvatarSize.
        if ((dirtyFlags & 0x23L) != 0) {
            this.mCommentItem.setImageSize(viewModelImageSize);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            CommentListItemView.setEditing(this.mCommentItem, viewModelEditing);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            CommentListItemView.setCornerRadius(this.mCommentItem, viewModelCornerRadius);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mCommentItem.setDescriptionText(viewModelDescriptionText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CommentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The clicked view is passed on to the model. With no model set, the click is dropped.
            viewModel.onClick(callbackArg_0);
        }
    }
    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CommentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onEditRequested(callbackArg_0)
        boolean viewModelOnLongClickCallbackArg0 = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnLongClickCallbackArg0 = viewModel.onEditRequested(callbackArg_0);
        }
        // With no model this returns false, which tells Android the long click was not consumed.
        // Otherwise the result of onEditRequested decides.
        return viewModelOnLongClickCallbackArg0;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentViewModel
        flag 1 (0x2L): commentViewModel.imageSize
        flag 2 (0x4L): commentViewModel.editing
        flag 3 (0x8L): commentViewModel.cornerRadius
        flag 4 (0x10L): commentViewModel.descriptionText
        flag 5 (0x20L): initial binding of the click listeners
    flag mapping end*/
}
