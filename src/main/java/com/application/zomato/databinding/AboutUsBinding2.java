/*
 * Keeps a DrawerLayout-rooted screen in sync with two observable models: a header model handed to
 * an included header binding, and a version model whose version string fills one list item's
 * description. The setters and onFieldChange only OR bits into mDirtyFlags under the instance lock
 * and request a rebind. executeBindings later takes and clears that mask, updates only the views
 * whose bits are set, then flushes the included binding.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.BR;

public class AboutUsBinding2 extends AboutUsBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Seven slots in all; the header layout is included inside the view at slot 1, and its
		// binding lands in slot 3, which the constructor casts to PageHeaderBinding.
		sIncludes = new ViewDataBinding.IncludedLayouts(
			7);
		sIncludes.setIncludes(1, 
			new String[] {"page_header_layout"},
			new int[] {3},
			new int[] {com.application.zomato.R.layout.page_header_layout});
		// Views found by id rather than by tag fill slots 4 to 6, for the two cells and the
		// container.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.application.zomato.R.id.about_us_terms_conditions_cell, 4);
		sViewsWithIds.put(com.application.zomato.R.id.about_us_open_source_libraries_cell, 5);
		sViewsWithIds.put(com.application.zomato.R.id.dev_options_fragment_container, 6);
	}

	public AboutUsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private AboutUsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Three observer slots, numbered as onFieldChange reads them: 0 header model, 1 included
		// binding, 2 version model. Array slot 0 is the root DrawerLayout.
		super(bindingComponent, root, 3
			, (android.widget.LinearLayout) bindings[1]
			, (com.zomato.ui.android.nitro.tablecell.ZListItem) bindings[5]
			, (com.zomato.ui.android.nitro.tablecell.ZListItem) bindings[4]
			, (com.zomato.ui.android.nitro.tablecell.ZListItem) bindings[2]
			, (android.widget.LinearLayout) bindings[6]
			, (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
			, (com.zomato.ui.android.binding.PageHeaderBinding) bindings[3]
			);
		this.rootLayout.setTag(null);
		this.thirdItem.setTag(null);
		this.drawerLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The mask is replaced with 0x8, a bit only this method sets; both tests in
		// executeBindings (0xc and 0x9) include it, so the next pass pushes both the version text
		// and the header data.
		synchronized(this) {
				mDirtyFlags = 0x8L;
		}
		contentBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (contentBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Ids 256 and 857 match the ids the two setters pass to notifyPropertyChanged; any other
		// id changes nothing and returns false.
		boolean variableSet = true;
		if (256 == variableId) {
			setPageHeaderListener((com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel) variable);
		}
		else if (857 == variableId) {
			setAboutUsListener((com.application.zomato.activities.AboutUsActivity.AppVersionViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPageHeaderListener(@Nullable com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel PageHeaderViewModel) {
		// Moves observer slot 0 from the old header model to this one, so the old model's notices
		// no longer reach onFieldChange; passing null just clears the slot.
		updateRegistration(0, PageHeaderViewModel);
		this.pageHeaderListener = PageHeaderViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(256);
		super.requestRebind();
	}
	@Override
	public void setAboutUsListener(@Nullable com.application.zomato.activities.AboutUsActivity.AppVersionViewModel AboutUsViewModel) {
		updateRegistration(2, AboutUsViewModel);
		this.aboutUsListener = AboutUsViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(857);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		contentBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onPageHeaderViewModelChanged((com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel) object, fieldId);
			case 1 :
				return onLayoutBinding((com.zomato.ui.android.binding.PageHeaderBinding) object, fieldId);
			case 2 :
				return onAboutUsViewModelChanged((com.application.zomato.activities.AboutUsActivity.AppVersionViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onPageHeaderViewModelChanged(com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel PageHeaderViewModel, int fieldId) {
		// Only a whole-object change (BR._all) marks the mask; a single-property notice returns
		// false.
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onLayoutBinding(com.zomato.ui.android.binding.PageHeaderBinding LayoutBinding, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onAboutUsViewModelChanged(com.application.zomato.activities.AboutUsActivity.AppVersionViewModel AboutUsViewModel, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copy and reset happen in one locked step, so a setter running during the update sets
		// fresh bits for the next pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel pageHeaderViewModel = pageHeaderListener;
		com.application.zomato.activities.AboutUsActivity.AppVersionViewModel aboutUsViewModel = aboutUsListener;
		String aboutUsViewModelVersion = null;

		if ((dirtyFlags & 0xcL) != 0) {

	
			if (aboutUsViewModel != null) {
				// read aboutUsViewModel.version
				aboutUsViewModelVersion = aboutUsViewModel.getVersion();
			}
		}
		// batch finished
		if ((dirtyFlags & 0xcL) != 0) {

			this.thirdItem.setDescriptionText(aboutUsViewModelVersion);
		}
		// 0x9 is the header bit 0x1 or 0x8; a lone setPageHeaderListener gives mask 0x1, which
		// skips the version block and only refreshes the header.
		if ((dirtyFlags & 0x9L) != 0) {

			this.contentBinding.setData(pageHeaderViewModel);
		}
		executeBindingsOn(contentBinding);
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): pageHeaderViewModel
		flag 1 (0x2L): contentBinding
		flag 2 (0x4L): aboutUsViewModel
		flag 3 (0x8L): null
	flag mapping end*/
}
