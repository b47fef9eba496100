/*
 * Binds an NpsSurveyViewModel to a layout that holds a scroll view, an items container and a
 * submit button. The button's enabled state follows the model's submit flag, and a click on it
 * calls the model's footer action. The setter and the change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes values to the views. Clicks come back through the ItemClickListener callback,
 * which reads whatever model is current at click time.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.npsreview.viewmodel.NpsSurveyViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.lib.atom.ZButton;

public class NpsReviewBindingImpl extends NpsReviewBinding implements ItemClickListener.Callback {

	/**
	 * Stays null because the layout uses no include tags that need their own bindings.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// scrollView goes to slot 2 and items_container to slot 3, which have no binding
		// expressions. Slots 0 and 1 are the root and the submit button, found by their binding
		// tags, so mapBindings is asked for 4 slots.
		sViewsWithIds.put(R.id.scrollView, 2);
		sViewsWithIds.put(R.id.items_container, 3);
	}
	// bit 0: view model, bit 1: its submit state, bit 2: full rebind
	private long mDirtyFlags = -1L;
	private final LinearLayout mboundView0;
	private final View.OnClickListener mCallback1;

	public NpsReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private NpsReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable local slot: slot 0 holds the view model, registered in setViewModel.
		super(bindingComponent, root, 1
			, (ZButton) bindings[1]
			, (LinearLayout) bindings[3]
			, (ScrollView) bindings[2]
			);
		// Clearing the tag drops the layout's binding marker once the view has been captured.
		this.submitButton.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Source id 1 is handed back to onItemClick; with a single click source, onItemClick does
		// not check it.
		mCallback1 = new ItemClickListener(this, 1);
		// Forces the first executeBindings to set both the enabled state and the click listener.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs, leaving only 0x4; since the 0x7 mask in executeBindings
				// includes it, everything is still recomputed.
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Stays true while any bit is set; the bits are cleared only at the start of
			// executeBindings.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Only id 857, the same id setViewModel announces, is handled; any other id returns false
		// so the caller can tell the variable was not taken.
		if (857 == variableId) {
			setViewModel((NpsSurveyViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(NpsSurveyViewModel ViewModel) {
		// Observes the model in local slot 0, so its property notifications arrive through
		// onFieldChange.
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
				return onChangeViewModel((NpsSurveyViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModel(NpsSurveyViewModel ViewModel, int fieldId) {
		// fieldId 0 means all properties changed and marks the whole model; 235 marks only the
		// submit bit; any other id returns false and causes no rebind.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 235) {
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
		boolean viewModelSubmitEnabled = false;
		NpsSurveyViewModel viewModel = mViewModel;

		// Mask 0x7 means a new model, a submit change or a full rebind all refresh the enabled
		// state; with a null model the button is disabled.
		if ((dirtyFlags & 0x7L) != 0) {
				if (viewModel != null) {
					viewModelSubmitEnabled = viewModel.getSubmitEnabled();
				}

				this.submitButton.setEnabled(viewModelSubmitEnabled);
		}
		// The listener object never changes, so it is attached only on a full rebind, not on every
		// model change.
		if ((dirtyFlags & 0x4L) != 0) {
				this.submitButton.setOnClickListener(mCallback1);
		}
	}

	@Override
	public final void onItemClick(int sourceId , View callbackArg_0) {
		// Reading mViewModel at click time picks up a model set after binding; with no model the
		// click does nothing.
		NpsSurveyViewModel viewModel = mViewModel;
		boolean viewModelJavaLangObjectNull = false;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {
			viewModel.onFooterAction();
		}
	}
}
