/*
 * Maps the home activity layout's 13 views into the base class's typed fields without binding any
 * data to them. The constructor resolves the views by id, clears the root's tag and schedules one
 * pass. executeBindings only clears the single dirty bit, no fields are observed, and setViewModel
 * just stores the model. As a result, hasPendingBindings reports true from construction until that
 * pass runs, and false after it.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.application.zomato.R;
import com.application.zomato.tabbed.bottomnavigationbar.BottomNavigationBar;
import com.application.zomato.tabbed.home.HomeViewModel;
import com.application.zomato.tabbed.widget.HomeViewPager;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.shimmer.ShimmerView;

public class HomeBinding extends HomeActivityBinding {
    /**
     * The layout has no included bindings, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    static {
        // Slot 0 is left for the root drawer layout, and each id here is placed in the slot that
        // the constructor casts from.
        sViewsWithIds.put(R.id.full_container, 1);
        sViewsWithIds.put(R.id.status_bar_dummy, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.aerobar_container, 4);
        sViewsWithIds.put(R.id.bottom_navigation_bar_container, 5);
        sViewsWithIds.put(R.id.bottomNavigationBarSeparator, 6);
        sViewsWithIds.put(R.id.bottom_navigation_bar, 7);
        sViewsWithIds.put(R.id.ncv_container, 8);
        sViewsWithIds.put(R.id.location_snippet_container, 9);
        sViewsWithIds.put(R.id.shimmerView, 10);
        sViewsWithIds.put(R.id.overlay, 11);
        sViewsWithIds.put(R.id.drawer_container, 12);
    }
    public HomeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0 means no observable slots exist, which is why onFieldChange never
        // receives anything to handle.
        super(bindingComponent, view, 0, (FrameLayout) bindings[4], (BottomNavigationBar) bindings[7], (ConstraintLayout) bindings[5], (View) bindings[6], (FrameLayout) bindings[12], (DrawerLayout) bindings[0], (FrameLayout) bindings[1], (FrameLayout) bindings[9], (LinearLayout) bindings[8], (NitroOverlay) bindings[11], (ShimmerView) bindings[10], (View) bindings[2], (HomeViewPager) bindings[3]);
        this.mDirtyFlags = -1L;
        // The root drawer layout is the only view whose binding tag is cleared. All other views
        // are found by id.
        this.drawerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag this class ever sets.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) return true;
            else return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view-model variable id is accepted. Other ids return false.
        if(860 == variableId) {
            setViewModel((HomeViewModel) variable);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind, because no view reads anything from the model.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(HomeViewModel homeViewModel) {
        // The model is not registered, no dirty bit is set and no rebind is requested, so changing
        // it does not affect the views through this class.
        this.mViewModel = homeViewModel;
    }
}
