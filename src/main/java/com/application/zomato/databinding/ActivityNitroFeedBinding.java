/*
 * Binds a FeedPagerViewModel to a layout with an app bar, a tab layout, a view pager that does not
 * swipe and an included page header. Notifications from the view model, its page header and the
 * included binding set bits in mDirtyFlags, and each one requests a rebind. executeBindings then
 * re-reads only the getters those bits cover, pushing the adapter into the pager, the pager into
 * the tab layout and the header into the included binding, and finally runs the header's own
 * bindings.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.FeedPagerViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.tabs.NitroTabLayout;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

public class ActivityNitroFeedBinding extends ProfileBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 is the page header, 2 the view model, 4 the included binding, 8 and 16 single
     * properties, and 32 full invalidation. Property 471 also sets bit 1, the same bit as a change
     * inside the header.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    static {
        // Layout index 1 includes page_header_layout, whose binding is at index 4; the toolbar is
        // found by id and mapped to index 5.
        sIncludes.setIncludes(1, new String[]{"page_header_layout"}, new int[]{4}, new int[]{R.layout.page_header_layout});
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public ActivityNitroFeedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityNitroFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields are 0 for the page header view model, 1 for the view model and 2 for the
        // included binding, so the view model uses bit 2 here, unlike in the bookmarks binding.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[1], (NoSwipeViewPager) bindings[3], (PageHeaderBinding) bindings[4], (NitroTabLayout) bindings[2], (Toolbar) bindings[5]);
        this.appBarLayout.setTag(null);
        this.viewPager.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 is in every mask tested in executeBindings, so the next pass rebinds every view.
            this.mDirtyFlags = 32;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 857 is handled; other ids return false and leave the binding unchanged.
        if (857 == variableId) {
            setViewModel((FeedPagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FeedPagerViewModel viewModel) {
        // Registering the model as local field 1 routes its notifications to onViewModelChanged;
        // bit 2 then refreshes all three view model reads.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPageHeaderChanged((PageHeaderViewModel) object, fieldId);
            case 1:
                return onViewModelChanged((FeedPagerViewModel) object, fieldId);
            case 2:
                return onIncludedChanged((PageHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onPageHeaderChanged(PageHeaderViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets 2 like a new model, 471 sets the header bit 1, 858 sets 8 and 472 sets 16;
     * any other id returns false.
     */
    private boolean onViewModelChanged(FeedPagerViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 471) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 858) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 472) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    private boolean onIncludedChanged(PageHeaderBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock keeps changes that arrive mid-pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeedPagerViewModel viewModel = this.viewModel;
        PagerAdapter viewModelAdapter = null;
        PageHeaderViewModel viewModelPageHeader = null;
        ViewPager viewModelViewPager = null;
        // 59 has every bit except 4, so a change only inside the included binding runs nothing
        // here but executeBindingsOn below.
        if ((59 & dirtyFlags) != 0) {
            // 50 is 32 plus 16 plus 2: the adapter is read again on full invalidation, a new model
            // or property 472.
            if ((50 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            // 35 is 32 plus 2 plus 1. updateRegistration moves observation to the current header,
            // so a later change inside it sets bit 1 through onPageHeaderChanged.
            if ((35 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelPageHeader = viewModel.getPageHeader();
                }
                updateRegistration(0, viewModelPageHeader);
            }
            // 42 is 32 plus 8 plus 2: the pager is read again on property 858 as well as on a new
            // model.
            if ((42 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelViewPager = viewModel.getViewPager();
                }
            }
        }
        // With a null view model the pager gets a null adapter, the header null data and the tab
        // layout a null pager.
        if ((50 & dirtyFlags) != 0) {
            this.viewPager.setAdapter(viewModelAdapter);
        }
        if ((35 & dirtyFlags) != 0) {
            this.includedBinding.setData(viewModelPageHeader);
        }
        if ((42 & dirtyFlags) != 0) {
            // Connects the tab layout to the pager the view model returns, not necessarily to this
            // binding's own viewPager.
            NitroTabLayout.bindViewPager(this.tabLayout, viewModelViewPager);
        }
        executeBindingsOn(this.includedBinding);
    }
}
