/*
 * Renders a SmallCardViewModel as a card: an image with corner radius and bottom gradient, a logo,
 * title, subtitle, places text and an action row, plus card styling and click handling on the icon
 * container. It reacts to single-property notices: onViewModelChanged maps each property id to its
 * own dirty bit. executeBindings tests each view group against a mask made of that bit, the
 * whole-model bit 0x1 and the full-invalidate bit 0x400. A new model or invalidateAll therefore
 * refreshes everything, while one property notice touches only its own views.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.BR;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.SmallCardViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

public class IconCellBindingImpl extends IconCellBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// The IconFont view is found by id into slot 9 and passed to the superclass as iconFont;
		// nothing here binds data to it.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.application.zomato.R.id.iconfont, 9);
	}

	// views
	@NonNull
	private final LinearLayout mboundView0;
	@NonNull
	private final RoundedImageView mboundView2;
	@NonNull
	private final ImageView mboundView3;
	@NonNull
	private final View mboundView4;
	@NonNull
	private final ZTextView mboundView5;
	@NonNull
	private final ZTextView mboundView6;
	@NonNull
	private final LinearLayout mboundView7;
	@NonNull
	private final ZTextView mboundView8;

	public IconCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Ten slots: 0 to 8 by layout tag, 9 by id.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private IconCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observer slot, for the view model; slot 1 of the array is the icon container.
		super(bindingComponent, root, 1
			, (android.widget.FrameLayout) bindings[1]
			, (com.zomato.ui.android.iconFonts.IconFont) bindings[9]
			);
		this.iconContainer.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView2 = (RoundedImageView) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView3 = (ImageView) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (View) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView5 = (ZTextView) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView6 = (ZTextView) bindings[6];
		this.mboundView6.setTag(null);
		this.mboundView7 = (LinearLayout) bindings[7];
		this.mboundView7.setTag(null);
		this.mboundView8 = (ZTextView) bindings[8];
		this.mboundView8.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x400 is part of every mask tested in executeBindings, so a full invalidation
				// re-reads every property and updates every view.
				mDirtyFlags = 0x400L;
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
		// 857 matches the id setViewModel passes to notifyPropertyChanged; other ids return false.
		if (857 == variableId) {
			setViewModel((SmallCardViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable SmallCardViewModel ViewModel) {
		// Re-targets observer slot 0, so property notices from the old model stop arriving.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(857);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onViewModelChanged((SmallCardViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onViewModelChanged(SmallCardViewModel ViewModel, int fieldId) {
		// For example, a notice with id 595 sets 0x2; only the mask 0x403 contains that bit, so
		// executeBindings re-reads the click listener and clickable flag, re-applies setOnClick,
		// and leaves every other view alone. An unknown id returns false.
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 595) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == 299) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == 372) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == 373) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		else if (fieldId == 759) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		else if (fieldId == 793) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		else if (fieldId == 752) {
			synchronized(this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		else if (fieldId == 672) {
			synchronized(this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		else if (fieldId == 497) {
			synchronized(this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copy and reset under the lock, so notices arriving during the update are kept for
			// the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		SmallCardViewModel viewModel = mViewModel;
		float viewModelCornerRadius = 0;
		String viewModelPlacesText = null;
		int viewModelShouldShowActionButtonsVisibility = 0;
		boolean viewModelHasLocationCommentSnippet = false;
		View.OnClickListener viewModelOnIconClick = null;
		int viewModelSubtitleTextVisibility = 0;
		boolean viewModelSubtitleTextVisibilityInt0 = false;
		float viewModelSubtitleTopMargin = 0;
		int viewModelLogoVisibility = 0;
		String viewModelLogoImage = null;
		boolean viewModelShouldShowActionButtons = false;
		String viewModelImageUrl = null;
		android.graphics.drawable.Drawable viewModelBottomGradient = null;
		String viewModelTitleText = null;
		String viewModelSubtitleText = null;

		// 0x7ff covers bits 0 to 10, every bit onFieldChange or invalidateAll can set; a zero mask
		// skips all reads.
		if ((dirtyFlags & 0x7ffL) != 0) {

			if ((dirtyFlags & 0x403L) != 0) {
				if (viewModel != null) {
					// read viewModel.hasLocationCommentSnippet
					viewModelHasLocationCommentSnippet = viewModel.isClickable();
					// read viewModel.onIconClick
					viewModelOnIconClick = viewModel.getClickListener();
				}
			}
			// The title's bottom margin follows the subtitle: 0 when the subtitle visibility is 0
			// (View.VISIBLE), otherwise the nitro_padding_8 dimension. For example, visibility 8
			// (View.GONE) gives the padding value.
			if ((dirtyFlags & 0x421L) != 0) {
				if (viewModel != null) {
					// read viewModel.subtitleTextVisibility
					viewModelSubtitleTextVisibility = viewModel.getSubtitleVisibility();
				}
				// subtitle is View.VISIBLE
				viewModelSubtitleTextVisibilityInt0 = (viewModelSubtitleTextVisibility) == (0);
				if ((dirtyFlags & 0x421L) != 0) {
					if (viewModelSubtitleTextVisibilityInt0) {
						dirtyFlags |= 0x4000L;
					}
					else {
						dirtyFlags |= 0x2000L;
					}
				}
				viewModelSubtitleTopMargin = ((viewModelSubtitleTextVisibilityInt0) ? (0f) : (this.mboundView5.getResources().getDimension(com.application.zomato.R.dimen.nitro_padding_8)));
			}
			if ((dirtyFlags & 0x409L) != 0) {
				if (viewModel != null) {
					// read viewModel.logoVisibility
					viewModelLogoVisibility = viewModel.getLogoVisibility();
				}
			}
			if ((dirtyFlags & 0x411L) != 0) {
				if (viewModel != null) {
					// read viewModel.logoImage
					viewModelLogoImage = viewModel.getLogoImage();
				}
			}
			// hasPlaces decides the action row: true gives View.VISIBLE, while false, also the
			// result with a null model, gives View.GONE.
			if ((dirtyFlags & 0x501L) != 0) {
				if (viewModel != null) {
					// read viewModel.shouldShowActionButtons
					viewModelShouldShowActionButtons = viewModel.hasPlaces();
				}
				if ((dirtyFlags & 0x501L) != 0) {
					if (viewModelShouldShowActionButtons) {
						dirtyFlags |= 0x1000L;
					}
					else {
						dirtyFlags |= 0x800L;
					}
				}
				viewModelShouldShowActionButtonsVisibility = ((viewModelShouldShowActionButtons) ? (View.VISIBLE) : (View.GONE));
			}
			if ((dirtyFlags & 0x405L) != 0) {
				if (viewModel != null) {
					// read viewModel.imageUrl
					viewModelImageUrl = viewModel.getImageUrl();
				}
			}
			// Corner radius and gradient have no property bit of their own, so they are re-read
			// only for a new model or a full invalidation; a null model gives radius 0 and a null
			// gradient.
			if ((dirtyFlags & 0x401L) != 0) {
				if (viewModel != null) {
					// read viewModel.cornerRadius
					viewModelCornerRadius = viewModel.getCornerRadius();
					// read viewModel.bottomGradient
					viewModelBottomGradient = viewModel.getBottomGradient();
				}
			}
			if ((dirtyFlags & 0x441L) != 0) {
				if (viewModel != null) {
					// read viewModel.titleText
					viewModelTitleText = viewModel.getTitle();
				}
			}
			if ((dirtyFlags & 0x481L) != 0) {
				if (viewModel != null) {
					// read viewModel.subtitleText
					viewModelSubtitleText = viewModel.getSubtitle();
				}
			}
			if ((dirtyFlags & 0x601L) != 0) {
				if (viewModel != null) {
					// read viewModel.placesText
					viewModelPlacesText = viewModel.getPlacesText();
				}
			}
		}
		// batch finished
		if ((dirtyFlags & 0x401L) != 0) {

			// applyCardStyle receives the whole model, which may be null, and runs only on the
			// 0x401 mask.
			SmallCardViewModel.applyCardStyle(this.iconContainer, viewModel);
			ViewBindings.setImageCornerRadius(this.mboundView2, viewModelCornerRadius);
			ViewBindingAdapter.setBackground(this.mboundView4, viewModelBottomGradient);
		}
		if ((dirtyFlags & 0x403L) != 0) {

			// The listener comes from getClickListener and the clickable flag from isClickable;
			// ViewBindingAdapter.setOnClick applies the listener and sets the view's clickable
			// state to that flag.
			ViewBindingAdapter.setOnClick(this.iconContainer, viewModelOnIconClick, viewModelHasLocationCommentSnippet);
		}
		if ((dirtyFlags & 0x405L) != 0) {

			// The main image is reloaded whenever the URL bit 0x4 is set, even if the URL read
			// back is the same.
			ViewUtils2.loadImageOrPlaceholder(this.mboundView2, viewModelImageUrl);
		}
		if ((dirtyFlags & 0x409L) != 0) {

			// The logo's visibility and its image are separate groups, so a visibility notice
			// alone does not reload the image.
			this.mboundView3.setVisibility(viewModelLogoVisibility);
		}
		if ((dirtyFlags & 0x411L) != 0) {

			ViewUtils2.loadImageOrPlaceholder(this.mboundView3, viewModelLogoImage);
		}
		if ((dirtyFlags & 0x421L) != 0) {

			// The margin goes on the title view while the visibility goes on the subtitle view;
			// both follow the 0x20 property bit.
			ViewBindings.setBottomMargin(this.mboundView5, viewModelSubtitleTopMargin);
			this.mboundView6.setVisibility(viewModelSubtitleTextVisibility);
		}
		if ((dirtyFlags & 0x441L) != 0) {

			TextViewBindingAdapter.setText(this.mboundView5, viewModelTitleText);
		}
		if ((dirtyFlags & 0x481L) != 0) {

			TextViewBindingAdapter.setText(this.mboundView6, viewModelSubtitleText);
		}
		if ((dirtyFlags & 0x501L) != 0) {

			// Action-row visibility and places text use separate masks (0x501 and 0x601), so a
			// places-text notice leaves the row's visibility as is.
			this.mboundView7.setVisibility(viewModelShouldShowActionButtonsVisibility);
		}
		if ((dirtyFlags & 0x601L) != 0) {

			TextViewBindingAdapter.setText(this.mboundView8, viewModelPlacesText);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): viewModel.onIconClick
		flag 2 (0x4L): viewModel.imageUrl
		flag 3 (0x8L): viewModel.logoVisibility
		flag 4 (0x10L): viewModel.logoImage
		flag 5 (0x20L): viewModel.subtitleTextVisibility
		flag 6 (0x40L): viewModel.titleText
		flag 7 (0x80L): viewModel.subtitleText
		flag 8 (0x100L): viewModel.shouldShowActionButtons
		flag 9 (0x200L): viewModel.placesText
		flag 10 (0x400L): null
		flag 11 (0x800L): !viewModel.shouldShowActionButtons
		flag 12 (0x1000L): viewModel.shouldShowActionButtons
		flag 13 (0x2000L): viewModel.subtitleTextVisibility != 0
		flag 14 (0x4000L): viewModel.subtitleTextVisibility == 0
	flag mapping end*/
}
