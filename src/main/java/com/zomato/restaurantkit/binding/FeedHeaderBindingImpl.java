/*
 * Binds a FeedHeaderViewModel onto a layout whose only view is a FeedHeaderSnippet root.
 * setViewModel and change notifications from the view model set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object lock and pushes only
 * the affected values to the snippet: the title data with its visibility, or the click listener.
 * Because the snippet is the only view, there is no view-id table and there are no included
 * layouts.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.BR;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public class FeedHeaderBindingImpl extends FeedHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FeedHeaderSnippet mboundView0;

    public FeedHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a one-slot array, since the snippet is the only
        // bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FeedHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (FeedHeaderSnippet) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts a full first bind, so every value is applied even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags, because bit 0x8 falls inside both the title mask 0xb
        // and the click mask 0xd, so one bit is enough to rebind everything.
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // that nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel ViewModel) {
        // Watches the new view model in observer slot 0 and drops the previous registration, so
        // its notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same lock.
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
                return onChangeViewModel((com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel ViewModel, int fieldId) {
        // Each known property sets its own bit and returns true, which makes the base class
        // request a rebind; any other property id returns false and causes no rebind. For example,
        // a titleData change sets 0x2, which only the title mask 0xb matches.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.titleData) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subtitleData) {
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
        // Snapshot and clear happen in one locked step, so a change that arrives mid-bind sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel viewModel = mViewModel;
        int ViewModelTitleDataVisibility2 = 0;
        com.zomato.ui.android.snippets.feed.FeedHeaderSnippet.SnippetData ViewModelGetTitleData3 = null;
        com.zomato.ui.android.snippets.feed.FeedHeaderSnippet.SnippetClickListener ViewModelGetSubtitleData4 = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // Mask 0xd covers the model, subtitleData and invalidate bits. A subtitleData-only
                // change (0x4) gives 0x4 & 0xd = 0x4, so the click listener is reread, while 0x4 &
                // 0xb = 0 leaves the title untouched.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.subtitleData
                            ViewModelGetSubtitleData4 = viewModel.getSubtitleData();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleData
                            ViewModelGetTitleData3 = viewModel.getTitleData();
                        }


                        // read viewModel.titleData == null
                        boolean ViewModelTitleDataJavaLangObjectNull = (ViewModelGetTitleData3) == (null);
                        if ((dirtyFlags & 0xbL) != 0) {
                            // A null title hides the snippet with View.GONE; a null view model
                            // leaves the title null and so hides it too.
                            if(ViewModelTitleDataJavaLangObjectNull) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }


                        // read viewModel.titleData == null ? View.GONE : View.VISIBLE
                        ViewModelTitleDataVisibility2 = ((ViewModelTitleDataJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Visibility and snippet data are written together because both come from the same
            // titleData read.
            this.mboundView0.setVisibility(ViewModelTitleDataVisibility2);
            this.mboundView0.setSnippetData(ViewModelGetTitleData3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or null subtitleData passes null here.
            this.mboundView0.setSnippetOnClick(ViewModelGetSubtitleData4);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.titleData
        flag 2 (0x4L): viewModel.subtitleData
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.titleData == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.titleData == null ? View.GONE : View.VISIBLE
    */
}
