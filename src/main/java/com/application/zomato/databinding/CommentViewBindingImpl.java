/*
 * Binds a CommentViewModel to a comment row: the author, date, replies label and body texts, three
 * visibilities, and an avatar image loaded from a URL. Clicks on the avatar, body and reply text,
 * and a long press on the root, go through listener objects that carry a source id. These
 * listeners call onItemClick or onItemLongClick, which forward to the current model. Dirty bit 0x1
 * marks a new or wholly changed model; 0x2, set only by invalidateAll, also re-attaches the
 * listeners and the rounded clip.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.BR;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.ui.listeners.ItemLongClickListener;
import com.application.zomato.user.feed.comments.ui.adapter.viewmodel.CommentViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class CommentViewBindingImpl extends CommentViewBinding implements ItemClickListener.Callback, ItemLongClickListener.Callback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	// views
	@NonNull
	private final ConstraintLayout mboundView0;
	@NonNull
	private final NitroTextView mboundView4;
	// listeners
	@Nullable
	private final View.OnClickListener mCallback222;
	@Nullable
	private final View.OnClickListener mCallback223;
	@Nullable
	private final View.OnClickListener mCallback221;
	@Nullable
	private final View.OnLongClickListener mCallback224;

	public CommentViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Nine view slots, all found by layout tag, since there are no includes or id-only views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	private CommentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Array indexes: 0 root, 1 avatar image, 2 body, 3 avatar container, 4 an unnamed text
		// view, 5 user name, 6 like text, 7 date, 8 reply text.
		super(bindingComponent, root, 1
			, (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[5]
			, (android.widget.FrameLayout) bindings[3]
			, (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[7]
			, (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[8]
			, (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[6]
			, (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
			, (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[2]
			);
		this.avatarContainer.setTag(null);
		this.avatarImage.setTag(null);
		this.bodyText.setTag(null);
		this.dateText.setTag(null);
		this.likeText.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView4 = (NitroTextView) bindings[4];
		this.mboundView4.setTag(null);
		this.replyText.setTag(null);
		this.userName.setTag(null);
		setRootTag(root);
		// listeners
		mCallback222 = new ItemClickListener(this, 3);
		// Listeners are made once and reused; the int is the source id that onItemClick switches
		// on. For example, a tap on replyText reaches onItemClick(4, view) and so
		// onCommentClicked.
		mCallback223 = new ItemClickListener(this, 4);
		mCallback224 = new ItemLongClickListener(this, 1);
		mCallback221 = new ItemClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 is the only bit the listener block tests, so the listeners and clip are
				// applied on a full invalidation but not when only the model changes.
				mDirtyFlags = 0x2L;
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 860 matches the id setViewModel passes to notifyPropertyChanged; other ids return false.
		if (860 == variableId) {
			setViewModel((CommentViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable CommentViewModel ViewModel) {
		// Re-targets observer slot 0 to the new model; the old model's notices no longer reach
		// onFieldChange.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(860);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onViewModelChanged((CommentViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onViewModelChanged(CommentViewModel ViewModel, int fieldId) {
		// Only a whole-object notice counts; property-level notices return false and trigger no
		// rebind.
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copied and reset in one locked step, so work requested during the update waits for
			// the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		CommentViewModel viewModel = mViewModel;
		String viewModelUserName = null;
		int viewModelLikeTextVisibility = 0;
		String viewModelDate = null;
		int viewModelReplyTextVisibility = 0;
		String viewModelLikeText = null;
		String viewModelAvatar = null;
		int viewModelDateVisibility = 0;
		String viewModelBody = null;

		if ((dirtyFlags & 0x3L) != 0) {

	
			// A null model leaves the texts and the URL null and all three visibilities at 0,
			// which is View.VISIBLE.
			if (viewModel != null) {
				// read viewModel.avatar
				viewModelAvatar = viewModel.getAvatarUrl();
				// read viewModel.userName
				viewModelUserName = viewModel.getAuthor();
				// read viewModel.replyTextVisibility
				viewModelReplyTextVisibility = viewModel.getRepliesVisibility();
				// read viewModel.likeText
				viewModelLikeText = viewModel.getRepliesLabel();
				// read viewModel.body
				viewModelBody = viewModel.getText();
				// read viewModel.dateVisibility
				viewModelDateVisibility = viewModel.getExpandedVisibility();
				// read viewModel.likeTextVisibility
				viewModelLikeTextVisibility = viewModel.getParentVisibility();
				// read viewModel.date
				viewModelDate = viewModel.getTimestamp();
			}
		}
		// batch finished
		if ((dirtyFlags & 0x2L) != 0) {

			this.mboundView0.setOnLongClickListener(mCallback224);
			// The clip radius is read from the corner_radius_small dimension of the view's own
			// resources; this view gets no data from the model.
			ViewBindings.setRoundedClip(this.mboundView4, this.mboundView4.getResources().getDimension(com.application.zomato.R.dimen.corner_radius_small));
			this.replyText.setOnClickListener(mCallback223);
			this.avatarImage.setOnClickListener(mCallback221);
			this.bodyText.setOnClickListener(mCallback222);
		}
		if ((dirtyFlags & 0x3L) != 0) {

			TextViewBindingAdapter.setText(this.userName, viewModelUserName);
			// The avatar container's visibility comes from getParentVisibility, the date's from
			// getExpandedVisibility and the reply text's from getRepliesVisibility.
			this.avatarContainer.setVisibility(viewModelLikeTextVisibility);
			TextViewBindingAdapter.setText(this.dateText, viewModelDate);
			this.dateText.setVisibility(viewModelDateVisibility);
			this.replyText.setVisibility(viewModelReplyTextVisibility);
			TextViewBindingAdapter.setText(this.likeText, viewModelLikeText);
			ViewUtils2.loadImageOrPlaceholder(this.avatarImage, viewModelAvatar);
			TextViewBindingAdapter.setText(this.bodyText, viewModelBody);
		}
	}
	// callback impls
	@Override
	public final void onItemClick(int sourceId , View callbackArg_0) {
		// localize variables for thread safety
		CommentViewModel viewModel = mViewModel;
		// A missing model turns every click into a no-op; source ids other than 2, 3 and 4 also do
		// nothing.
		boolean viewModelJavaLangObjectNull = false;
		viewModelJavaLangObjectNull = (viewModel) != (null);



		// Ids 2 (avatar) and 3 (body) both call onParentClicked; 4 (reply text) calls
		// onCommentClicked.
		switch(sourceId) {
			case 3: {
				if (viewModelJavaLangObjectNull) {



					viewModel.onParentClicked();
				}
				break;
			}
			case 4: {
				if (viewModelJavaLangObjectNull) {



					viewModel.onCommentClicked();
				}
				break;
			}
			case 2: {
				if (viewModelJavaLangObjectNull) {



					viewModel.onParentClicked();
				}
				break;
			}
		}
	}
	/**
	 * The source id is not read, as only one long-click listener exists; with no model the result
	 * is false, which under View.OnLongClickListener means the press is not consumed.
	 */
	@Override
	public final boolean onItemLongClick(int sourceId , View callbackArg_0) {
		// localize variables for thread safety
		CommentViewModel viewModel = mViewModel;
		boolean viewModelJavaLangObjectNull = false;
		boolean viewModelOnLongClick1 = false;
		viewModelJavaLangObjectNull = (viewModel) != (null);

		if (viewModelJavaLangObjectNull) {


			// read viewModel.onLongClick()
			viewModelOnLongClick1 = viewModel.onLongClick();
		}
		return viewModelJavaLangObjectNull?viewModelOnLongClick1:false;
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): null
	flag mapping end*/
}
