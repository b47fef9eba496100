/*
 * Binds a ParagraphViewModel to a vertical layout with a title, subtitle and description. It sets
 * their text and visibility, the title's top margin, the subtitle's bottom margin, and the root's
 * top and bottom padding. The model is observed in local slot 0: a change to one of ten property
 * ids sets its own bit from 0x2 to 0x400, a fieldId of 0 or a new model sets bit 0, and
 * invalidateAll sets 0x800. executeBindings reads each getter only when its bit or 0x801 is dirty,
 * then applies the value under the same mask.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.ParagraphViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

public class ParagraphItemBindingImpl extends ParagraphItemBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// No ids are mapped: the root and all three text views are found by binding tags, filling
		// the 4 slots.
		sViewsWithIds = null;
	}
	// bit 0: view model, bits 1-10: its properties, bit 11: full rebind
	private long mDirtyFlags = -1L;
	private final LinearLayout mboundView0;

	public ParagraphItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ParagraphItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The bindings array holds root 0, title 1, subtitle 2 and description 3, while the
		// constructor takes description, subtitle, title in that order.
		super(bindingComponent, root, 1
			, (ZTextView) bindings[3]
			, (ZTextView) bindings[2]
			, (ZTextView) bindings[1]
			);
		this.descriptionText.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.subtitleText.setTag(null);
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets only bit 11; every mask in executeBindings includes 0x800.
				mDirtyFlags = 0x800L;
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
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Only id 860, the same id setViewModel announces, is handled.
		if (860 == variableId) {
			setViewModel((ParagraphViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(ParagraphViewModel ViewModel) {
		// Slot 0 observes this model, so its property notifications come back through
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
				return onChangeViewModel((ParagraphViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModel(ParagraphViewModel ViewModel, int fieldId) {
		// fieldId 0 marks all properties. Each listed id sets one bit; for example 467 sets 0x2,
		// whose mask 0x803 re-reads getPaddingTop. Unknown ids return false and cause no rebind.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 467) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == 466) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == 798) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == 801) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		else if (fieldId == 808) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		else if (fieldId == 754) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		else if (fieldId == 732) {
			synchronized(this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		else if (fieldId == 735) {
			synchronized(this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		else if (fieldId == 169) {
			synchronized(this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		else if (fieldId == 173) {
			synchronized(this) {
				mDirtyFlags |= 0x400L;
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
		int viewModelHasSubTitleViewVISIBLEViewGONE = 0;
		java.lang.String viewModelDescription = null;
		int viewModelPaddingEnd = 0;
		int viewModelHasTitleViewVISIBLEViewGONE = 0;
		java.lang.String viewModelSubTitle = null;
		int viewModelSubTitleMarginBottom = 0;
		java.lang.String viewModelTitle = null;
		int viewModelTitleMarginTop = 0;
		int viewModelPaddingStart = 0;
		int viewModelHasDescriptionViewVISIBLEViewGONE = 0;
		ParagraphViewModel viewModel = mViewModel;
		boolean viewModelHasSubTitle = false;
		boolean viewModelHasTitle = false;
		boolean viewModelHasDescription = false;

		// 0xfff covers bits 0–11, so any pending change enters this block.
		if ((dirtyFlags & 0xfffL) != 0) {

			if ((dirtyFlags & 0x841L) != 0) {
					// With a null model, margins and padding fall back to 0, texts to null and
					// flags to false, so all three text views are hidden.
					viewModelSubTitleMarginBottom = viewModel != null ? viewModel.getSubTitleMarginBottom() : 0;
			}
			if ((dirtyFlags & 0x821L) != 0) {
					viewModelHasTitle = viewModel != null ? viewModel.hasTitle() : false;

				if((dirtyFlags & 0x821L) != 0) {
					if(viewModelHasTitle) {
							dirtyFlags |= 0x2000L;
					}
					else {
							dirtyFlags |= 0x1000L;
					}
				}

					// hasTitle false gives GONE, so a missing title takes no space.
					viewModelHasTitleViewVISIBLEViewGONE = ((viewModelHasTitle) ? View.VISIBLE : View.GONE);
			}
			if ((dirtyFlags & 0x901L) != 0) {
					viewModelHasSubTitle = viewModel != null ? viewModel.hasSubTitle() : false;

				if((dirtyFlags & 0x901L) != 0) {
					if(viewModelHasSubTitle) {
							dirtyFlags |= 0x20000L;
					}
					else {
							dirtyFlags |= 0x10000L;
					}
				}

					viewModelHasSubTitleViewVISIBLEViewGONE = ((viewModelHasSubTitle) ? View.VISIBLE : View.GONE);
			}
			if ((dirtyFlags & 0x809L) != 0) {
					viewModelTitleMarginTop = viewModel != null ? viewModel.getTitleMarginTop() : 0;
			}
			if ((dirtyFlags & 0x811L) != 0) {
					viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
			}
			if ((dirtyFlags & 0xa01L) != 0) {
					viewModelDescription = viewModel != null ? viewModel.getDescription() : null;
			}
			if ((dirtyFlags & 0xc01L) != 0) {
					viewModelHasDescription = viewModel != null ? viewModel.hasDescription() : false;

				if((dirtyFlags & 0xc01L) != 0) {
					if(viewModelHasDescription) {
							dirtyFlags |= 0x8000L;
					}
					else {
							dirtyFlags |= 0x4000L;
					}
				}

					viewModelHasDescriptionViewVISIBLEViewGONE = ((viewModelHasDescription) ? View.VISIBLE : View.GONE);
			}
			if ((dirtyFlags & 0x805L) != 0) {
					// The value comes from getPaddingBottom and is applied as the root's bottom
					// padding.
					viewModelPaddingEnd = viewModel != null ? viewModel.getPaddingBottom() : 0;
			}
			if ((dirtyFlags & 0x803L) != 0) {
					// The value comes from getPaddingTop and is applied as the root's top padding.
					viewModelPaddingStart = viewModel != null ? viewModel.getPaddingTop() : 0;
			}
			if ((dirtyFlags & 0x881L) != 0) {
					viewModelSubTitle = viewModel != null ? viewModel.getSubTitle() : null;
			}
		}
		if ((dirtyFlags & 0xa01L) != 0) {
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
		}
		if ((dirtyFlags & 0xc01L) != 0) {
				this.descriptionText.setVisibility(viewModelHasDescriptionViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x803L) != 0) {
				// Padding goes on the root LinearLayout, while margins go on the individual text
				// views.
				androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelPaddingStart);
		}
		if ((dirtyFlags & 0x805L) != 0) {
				androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, viewModelPaddingEnd);
		}
		if ((dirtyFlags & 0x841L) != 0) {
				// ViewBindings takes float margins, so the int getter values are widened here.
				ViewBindings.setBottomMargin((View) this.subtitleText, (float) viewModelSubTitleMarginBottom);
		}
		if ((dirtyFlags & 0x881L) != 0) {
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubTitle);
		}
		if ((dirtyFlags & 0x901L) != 0) {
				this.subtitleText.setVisibility(viewModelHasSubTitleViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x809L) != 0) {
				ViewBindings.setTopMargin((View) this.titleText, (float) viewModelTitleMarginTop);
		}
		if ((dirtyFlags & 0x811L) != 0) {
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
		}
		if ((dirtyFlags & 0x821L) != 0) {
				this.titleText.setVisibility(viewModelHasTitleViewVISIBLEViewGONE);
		}
	}
}
