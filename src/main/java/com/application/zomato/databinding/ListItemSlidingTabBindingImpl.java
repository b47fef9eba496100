/*
 * Binds an InfinitySlidingTabVM to the single tabs view at the root of the row. Setting the model,
 * or a whole-object change from it, sets bit 1 in mDirtyFlags, and invalidateAll sets bit 2. When
 * either bit is set, executeBindings (scheduled by requestRebind) reads the tab titles and a tab
 * listener from the model and applies both to the view.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.booking.viewmodels.InfinitySlidingTabVM;
import com.google.android.material.tabs.TabLayout;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;

import java.util.List;

public class ListItemSlidingTabBindingImpl extends ListItemSlidingTabBinding {
    /**
     * Bit 1 means the model was set or changed, bit 2 a full invalidation. The field is guarded by
     * the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ZTabsLayout tabLayout;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    public ListItemSlidingTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses one slot, the root, with no includes and no extra id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still set, which means a pass has been scheduled but has not
            // yet run.
            return this.mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 857 is handled. Any other id returns false and changes nothing.
        if (857 != variableId) {
            return false;
        }
        setViewModel((InfinitySlidingTabVM) variable);
        return true;
    }
    
    @Override
    public void setViewModel(@Nullable InfinitySlidingTabVM infinitySlidingTabVM) {
        // Watches the model in slot 0, so its change notifications come back as localFieldId 0.
        updateRegistration(0, infinitySlidingTabVM);
        this.mViewModel = infinitySlidingTabVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((InfinitySlidingTabVM) object, fieldId);
    }
    
    private boolean onChangeViewModel(InfinitySlidingTabVM infinitySlidingTabVM, int fieldId) {
        // Only fieldId 0 marks work. Any other property id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        TabLayout.OnTabSelectedListener tabListener;
        List<String> list;
        synchronized (this) {
            // Bits are copied and cleared under the lock, so a change during the pass schedules a
            // new one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InfinitySlidingTabVM infinitySlidingTabVM = this.mViewModel;
        // Mask 3 covers both bits. With a null model, the listener and titles passed on are both
        // null.
        if ((3 & dirtyFlags) != 0) {
            if (infinitySlidingTabVM != null) {
                list = infinitySlidingTabVM.getTabTitles();
                // createTabListener is called on each pass that has bits set, and its result is
                // passed to the view.
                tabListener = infinitySlidingTabVM.createTabListener();
            } else {
                list = null;
                tabListener = null;
            }
        } else {
            tabListener = null;
            list = null;
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindings.setTabListener(this.tabLayout, tabListener);
            ViewBindings.setTabTitles(this.tabLayout, list);
        }
    }
    
    private ListItemSlidingTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Every bit is pending until invalidateAll replaces them with bit 2.
        this.mDirtyFlags = -1;
        this.tabLayout = (ZTabsLayout) bindings[0];
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
