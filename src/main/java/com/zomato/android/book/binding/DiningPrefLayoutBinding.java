/*
 * Binds a DiningPrefViewModel to a layout with an included page header, an options RecyclerView
 * and a confirm button. Setting the model, or a property change on it, sets bits in mDirtyFlags;
 * executeBindings then calls only the getters whose masks overlap, applies the results to the
 * views and runs the header binding last. Slot 1 observes the model and slot 0 observes the page
 * header model it returns.
 */
package com.zomato.android.book.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.BR;
import com.zomato.android.book.checkavailability.diningpref.DiningPrefViewModel;
import com.zomato.android.book.checkavailability.diningpref.adapter.DiningOptionAdapter;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class DiningPrefLayoutBinding extends DiningPrefBaseBinding {

    /**
     * Five slots: four views of this layout plus the included header in slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // holder for activity items
    private final FrameLayout rootLayout;
    @NonNull
    private final PageHeaderBinding pageHeader;
    private final LinearLayout detailsLayout;
    private final ZUKButton confirmButton;
    private final RecyclerView optionsList;
	/**
	 * All bits set until the constructor's invalidateAll narrows it to the full-rebind bit.
	 */
	private long mDirtyFlags = -1L;

    static {
        // Places the included page header under the view at index 1 (the details layout), in
        // binding slot 4.
        sIncludes.setIncludes(1, new String[]{"page_header_layout"}, new int[]{4}, new int[]{R.layout.page_header_layout});
    }

    public DiningPrefLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
	private DiningPrefLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 2 matches slot 0 for the header model and slot 1 for the dining
		// model.
		super(bindingComponent, root, 2);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.detailsLayout = (LinearLayout) bindings[1];
		this.detailsLayout.setTag(null);
		this.pageHeader = (PageHeaderBinding) bindings[4];
		setContainedBinding(this.pageHeader);
		this.optionsList = (RecyclerView) bindings[2];
		this.optionsList.setTag(null);
		this.confirmButton = (ZUKButton) bindings[3];
		this.confirmButton.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x20 is in every mask in executeBindings (0x3f, 0x32, 0x2a, 0x26, 0x23), so every
			// view binds on the next pass.
			mDirtyFlags = 0x20L;
		}

		this.pageHeader.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (pageHeader.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only the BR.seatedFlow id is routed to setDiningPrefViewModel; any other id returns
		// false.
		if (BR.seatedFlow == variableId) {
			setDiningPrefViewModel((DiningPrefViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setDiningPrefViewModel(@Nullable DiningPrefViewModel diningPrefViewModel) {
		// Slot 1 observes the new model; bit 0x2 is in masks 0x32, 0x2a, 0x26 and 0x23, so every
		// getter is called again.
		updateRegistration(1, diningPrefViewModel);
		this.diningPrefViewModel = diningPrefViewModel;
		synchronized (this) {
				mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.seatedFlow);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		pageHeader.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeHeaderData((PageHeaderViewModel) object, fieldId);
			}
			case 1: {
				return onChangeDiningPrefData((DiningPrefViewModel) object, fieldId);
			}
		}
		return false;
	}
	private boolean onChangeHeaderData(PageHeaderViewModel headerData, int fieldId) {
		if (fieldId == BR.all) {
			synchronized (this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Each property id sets the bit that guards its getter and view: pageHeader 0x1 (mask 0x23),
	 * optionsAdapter 0x4 (0x26), doneClickListener 0x8 (0x2a), loading 0x10 (0x32); BR.all sets
	 * the model bit 0x2 so everything is read again.
	 */
	private boolean onChangeDiningPrefData(DiningPrefViewModel diningPrefData, int fieldId) {
		if (fieldId == BR.all) {
			synchronized (this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == BR.pageHeader) {
			synchronized (this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == BR.optionsAdapter) {
			synchronized (this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == BR.doneClickListener) {
			synchronized (this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == BR.loading) {
			synchronized (this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Bits are copied and cleared under the lock, so changes made during this pass request a
		// new rebind.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean loading = false;
		DiningOptionAdapter optionsAdapter = null;
		android.view.View.OnClickListener doneClickListener = null;
		DiningPrefViewModel diningPrefData = this.diningPrefViewModel;
		PageHeaderViewModel headerDataObject0 = null;

		// With a null model the locals keep their defaults: confirm disabled, null adapter, null
		// listener and null header data.
		if ((dirtyFlags & 0x3fL) != 0) {
			if ((dirtyFlags & 0x32L) != 0) {

					if (diningPrefData != null) {
						// read diningPref.doneEnabled
						loading = diningPrefData.isLoading();
					}
			}
			if ((dirtyFlags & 0x2aL) != 0) {

					if (diningPrefData != null) {
						// read diningPref.doneClickListener
						doneClickListener = diningPrefData.getDoneClickListener();
					}
			}
			if ((dirtyFlags & 0x26L) != 0) {

					if (diningPrefData != null) {
						// read diningPref.optionsAdapter
						optionsAdapter = diningPrefData.getOptionsAdapter();
					}
			}
			if ((dirtyFlags & 0x23L) != 0) {

					if (diningPrefData != null) {
						// read diningPref.pageHeader
						headerDataObject0 = diningPrefData.getPageHeader();
					}
					// Called outside the null check, so a null model stops observing the previous
					// header model.
					updateRegistration(0, headerDataObject0);
			}
		}

		if ((dirtyFlags & 0x23L) != 0) {
			this.pageHeader.setData(headerDataObject0);
		}
		if ((dirtyFlags & 0x26L) != 0) {
			this.optionsList.setAdapter(optionsAdapter);
		}
		if ((dirtyFlags & 0x2aL) != 0) {
			this.confirmButton.setOnClickListener(doneClickListener);
		}
		if ((dirtyFlags & 0x32L) != 0) {
			// The enabled state equals isLoading(): for example, isLoading true leaves the button
			// enabled.
			this.confirmButton.setEnabled(loading);
		}

		// Runs the header binding's pending work after its data was set above.
		executeBindingsOn(pageHeader);
	}
}
