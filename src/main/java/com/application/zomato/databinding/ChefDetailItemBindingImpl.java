/*
 * Fills two text views and a clickable overlay inside a FrameLayout from a ChefDetailsViewModel:
 * the name and tag texts, the overlay's click listener and, on API 23 and up, its foreground
 * drawable. setViewModel and whole-object change notices set bit 0x1, and invalidateAll sets 0x2.
 * executeBindings re-reads all four properties whenever either bit is set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.BR;
import com.application.zomato.newRestaurant.viewmodel.ChefDetailsViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class ChefDetailItemBindingImpl extends ChefDetailItemBinding {

	/**
	 * With no includes and no id-only views, mapBindings finds all four views by their layout
	 * tags.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final FrameLayout mboundView0;
	@NonNull
	private final ZTextView mboundView1;
	@NonNull
	private final ZTextView mboundView2;
	@NonNull
	private final View mboundView3;

	public ChefDetailItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ChefDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observer slot, used for the view model.
		super(bindingComponent, root, 1
			);
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (ZTextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (ZTextView) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView3 = (View) bindings[3];
		this.mboundView3.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 is set only here and is part of the 0x3 test, so a full pass runs even
				// when no model has been set.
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
		// 860 is the id setViewModel passes to notifyPropertyChanged; other ids return false.
		if (860 == variableId) {
			setViewModel((ChefDetailsViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable ChefDetailsViewModel ViewModel) {
		// Re-targets observer slot 0 to the new model; null detaches it, and the next pass then
		// binds null into every view.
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
				return onViewModelChanged((ChefDetailsViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onViewModelChanged(ChefDetailsViewModel ViewModel, int fieldId) {
		// A single-property notice is ignored; only BR._all marks the model dirty.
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
		// Reset under the lock, so changes that arrive while views update set new bits for the
		// next pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ChefDetailsViewModel viewModel = mViewModel;
		String viewModelName = null;
		String viewModelTag = null;
		View.OnClickListener viewModelOnBackgroundClicked = null;
		android.graphics.drawable.Drawable viewModelRippleBackground = null;

		if ((dirtyFlags & 0x3L) != 0) {

	
			// A null model leaves all four values null, which clears both texts, the listener and
			// the foreground.
			if (viewModel != null) {
				// read viewModel.rippleBackground
				viewModelRippleBackground = viewModel.getRippleBackground();
				// read viewModel.tag
				viewModelTag = viewModel.getTag();
				// read viewModel.name
				viewModelName = viewModel.getName();
				// read viewModel.onBackgroundClicked
				viewModelOnBackgroundClicked = viewModel.getOnBackgroundClicked();
			}
		}
		// batch finished
		if ((dirtyFlags & 0x3L) != 0) {

			TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
			TextViewBindingAdapter.setText(this.mboundView2, viewModelTag);
			this.mboundView3.setOnClickListener(viewModelOnBackgroundClicked);
			// View.setForeground exists only from API 23, so on older devices the drawable is
			// never applied.
			if(getBuildSdkInt() >= 23) {
				this.mboundView3.setForeground(viewModelRippleBackground);
			}
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): null
	flag mapping end*/
}
