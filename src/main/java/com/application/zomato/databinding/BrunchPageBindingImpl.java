/*
 * Binds a BrunchAndBuffetViewModel to a scrolling page with a page header, a section header, a
 * description title and a list of menu sections. Five local observable fields are tracked: the
 * page-header model, the page-header binding, the section-header model, the page model and the
 * item-header binding. Each has its own dirty bit. executeBindings reads the page model for a
 * model change, the header models for their own changes, and re-registers whichever header model
 * it reads. It then sets visibilities, text and header data, and binds both included header
 * layouts.
 */
package com.application.zomato.databinding;

import android.view.View;

import com.application.zomato.R;

public class BrunchPageBindingImpl extends BrunchPageBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both headers are included inside view 1 (a LinearLayout) and take slots 4 and 5 of the
        // six-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"page_header_layout", "item_header_layout"},
            new int[]{4, 5},
            new int[]{com.application.zomato.R.layout.page_header_layout, com.application.zomato.R.layout.item_header_layout});
        // Null because every bound view is located by tag or through the includes.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Used as the container that bindItemViews fills with menu section rows.
     */
    private final android.widget.LinearLayout mboundView2;

    public BrunchPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BrunchPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable fields match the five cases in onFieldChange; slots 3 to 5 go to
        // the base class.
        super(bindingComponent, root, 5
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[3]
            , (com.zomato.ui.android.binding.PageHeaderBinding) bindings[4]
            , (com.zomato.ui.android.binding.HeaderLayoutBinding) bindings[5]
            );
        this.title.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask in executeBindings, so the pass that follows
                // recomputes everything.
                mDirtyFlags = 0x20L;
        }
        pageHeader.invalidateAll();
        itemHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only id 860; any other id returns false and leaves the binding unchanged.
        if (860 == variableId) {
            setViewModel((com.application.zomato.activities.brunchPage.BrunchAndBuffetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.activities.brunchPage.BrunchAndBuffetViewModel ViewModel) {
        // The page model is watched at local field 3, whose handler onNitroTextChanged sets the
        // same 0x8 bit as this call.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pageHeader.setLifecycleOwner(lifecycleOwner);
        itemHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Fields 0 and 2 are the header models registered in executeBindings, 1 and 4 are the included
     * bindings, and 3 is the page model.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPageHeaderViewModelChanged((com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel) object, fieldId);
            case 1 :
                return onPageHeaderBindingChanged((com.zomato.ui.android.binding.PageHeaderBinding) object, fieldId);
            case 2 :
                return onSectionHeaderChanged((com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel) object, fieldId);
            case 3 :
                return onNitroTextChanged((com.application.zomato.activities.brunchPage.BrunchAndBuffetViewModel) object, fieldId);
            case 4 :
                return onItemHeaderBindingChanged((com.zomato.ui.android.binding.HeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change from the page-header model sets 0x1, which falls only in the 0x29 and 0x2d masks,
     * so the header data is pushed again and visibilities are left alone.
     */
    private boolean onPageHeaderViewModelChanged(com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel PageHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 lies outside every mask, so a change from the included page-header binding leads
     * only to its own executeBindingsOn.
     */
    private boolean onPageHeaderBindingChanged(com.zomato.ui.android.binding.PageHeaderBinding PageHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 falls in 0x2c, so the section header model is read again and handed to the item
     * header.
     */
    private boolean onSectionHeaderChanged(com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel SectionHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles the page model; bit 0x8 falls in every mask except the one for invalidate-all alone.
     */
    private boolean onNitroTextChanged(com.application.zomato.activities.brunchPage.BrunchAndBuffetViewModel NitroText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10, like 0x2, lies outside every mask.
     */
    private boolean onItemHeaderBindingChanged(com.zomato.ui.android.binding.HeaderLayoutBinding ItemHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock keeps any change flagged during binding for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelDescription = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasRestaurantName = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasDescription = false;
        com.application.zomato.activities.brunchPage.BrunchAndBuffetViewModel viewModel = mViewModel;
        java.util.ArrayList<com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel> androidxDatabindingViewDataBindingSafeUnboxViewModelMenuItems = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasSectionTitle = false;
        com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel sectionHeaderViewModel = null;
        com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel pageHeaderViewModel = null;
        int titleVisibility = 0;
        int pageHeaderVisibility = 0;
        int itemHeaderVisibility = 0;

        // 0x2d covers the page-header model, the section-header model, the page model and
        // invalidate-all, so anything here needs one of those bits.
        if ((dirtyFlags & 0x2dL) != 0) {

            // Model-level values and visibilities are recomputed only for a page-model change or a
            // full invalidation.
            if ((dirtyFlags & 0x28L) != 0) {

                if (viewModel != null) {
                    // read viewModel.menuItems
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMenuItems = viewModel.getMenuItems();
                    // read viewModel.hasRestaurantName
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasRestaurantName = viewModel.hasRestaurantName();
                    // read viewModel.hasSectionTitle
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasSectionTitle = viewModel.hasSectionTitle();
                    // read viewModel.description
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDescription = viewModel.getDescription();
                    // read viewModel.hasDescription
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasDescription = viewModel.hasDescription();
                }
                // mark which visibility branch was chosen
                if ((dirtyFlags & 0x28L) != 0) {
                    // These extra bits are set only on the local copy, after their own mask test,
                    // so they never reach mDirtyFlags.
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelHasRestaurantName ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelHasSectionTitle ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelHasDescription ? 0x800L : 0x400L;
                }
                // Example: hasDescription false and hasRestaurantName true give a hidden title and
                // a visible page header; with a null model all three booleans stay false, so every
                // section is hidden.
                titleVisibility = android.view.View.GONE;
                pageHeaderVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelHasRestaurantName ? android.view.View.VISIBLE : android.view.View.GONE;
                itemHeaderVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelHasSectionTitle ? android.view.View.VISIBLE : android.view.View.GONE;
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelHasDescription) {
                    titleVisibility = android.view.View.VISIBLE;
                }
            }
            // The page header model is read again for a page-model change too, because a new page
            // model can return a different header object.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.PageHeader
                        pageHeaderViewModel = viewModel.getPageHeader();
                    }
                    // Re-registering at slot 0 points header change notifications at whichever
                    // object was just read.
                    updateRegistration(0, pageHeaderViewModel);
            }
            // Same idea for the section header, watched at local field 2.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.SectionHeader
                        sectionHeaderViewModel = viewModel.getSectionHeader();
                    }
                    // Registers the section header model read just above, so its later
                    // notifications arrive as local field 2.
                    updateRegistration(2, sectionHeaderViewModel);
            }
        }
        // The visibility, text and menu list writes share the read step's mask, so they use values
        // read in this same pass.
        if ((dirtyFlags & 0x28L) != 0) {

            this.title.setVisibility(titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, androidxDatabindingViewDataBindingSafeUnboxViewModelDescription);
            // The list is handed over with R.layout.item_daily_menu_section as the row layout;
            // with a null model it receives null.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.bindItemViews(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelMenuItems, R.layout.item_daily_menu_section);
            this.pageHeader.getRoot().setVisibility(pageHeaderVisibility);
            this.itemHeader.getRoot().setVisibility(itemHeaderVisibility);
        }
        // The header model is handed to the included binding here, and that binding applies it
        // during executeBindingsOn below.
        if ((dirtyFlags & 0x29L) != 0) {

            this.pageHeader.setData(pageHeaderViewModel);
        }
        // Uses the 0x2c mask, so both a section-header change and a page-model change pass the new
        // item to the included header.
        if ((dirtyFlags & 0x2cL) != 0) {

            this.itemHeader.setItem(sectionHeaderViewModel);
        }
        // Included bindings run last, after their data and root visibility have been set above.
        executeBindingsOn(pageHeader);
        executeBindingsOn(itemHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PageHeader
        flag 1 (0x2L): PageHeader
        flag 2 (0x4L): SectionHeader
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): ItemHeader
        flag 5 (0x20L): null
    flag mapping end*/
}
