/*
 * Binds the profile screen: the overlay LiveData drives the NitroOverlay, the loading LiveData
 * drives the swipe-refresh indicator, and the view model is handed to an included header binding.
 * Each of the three variables is observed as its own local field (0, 1, 2) and owns one dirty bit,
 * while invalidateAll sets a fourth. executeBindings applies only the dirty parts and then always
 * runs the header's pending bindings. The include and id-only view tables are built in the static
 * block at the end, which runs before any instance is created.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.UserProfileViewModel;
import com.library.zomato.ordering.views.SwipeRefreshLayout;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;

public class ProfileBindingImpl extends ProfileBinding2  {

    private static final ViewDataBinding.IncludedLayouts iIncludes;
    private static final SparseIntArray iViewsWithIds;
    private final CoordinatorLayout mboundView1;
    private final FrameLayout mboundView01;
    /**
     * Nested header binding from slot 4; this binding propagates invalidation, pending checks,
     * lifecycle owner and binding passes to it.
     */
    private final UserProfileHeaderBinding includedLayout;
    // Bit mask of the bindings that still have to be evaluated
    private long mDirtyFlags;

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 root FrameLayout, 1 swipe refresh, 2 CoordinatorLayout, 3 overlay, 4 the
        // header, 5 tabs and 6 view pager.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, iIncludes, iViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three local fields: the overlay LiveData, the loading LiveData and the view model.
        super(bindingComponent, view, 3, (NitroOverlay) bindings[3], (SwipeRefreshLayout) bindings[1], (ZTabsLayout) bindings[5], (NoSwipeViewPager) bindings[6]);
        this.mDirtyFlags = -1;
        this.mboundView01 = (FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (CoordinatorLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.includedLayout = (UserProfileHeaderBinding) bindings[4];
        // Registers the header as a child binding of this one.
        setContainedBinding(this.includedLayout);
        this.overlay.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 1 overlay, 2 loading, 4 view model, and 8, set only here, forces a full pass.
            // The header is invalidated too, so it also rebinds completely.
            this.mDirtyFlags = 8;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the header has unbound changes.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 421, 762 and 266 choose the overlay, loading and view model setters; the raw
        // LiveData casts are not type checked here.
        if (421 == variableId) {
            setOverlay((androidx.lifecycle.LiveData) variable);
        } else if (762 == variableId) {
            setIsLoading((androidx.lifecycle.LiveData) variable);
        } else if (266 != variableId) {
            return false;
        } else {
            setViewModel((UserProfileViewModel) variable);
        }
        return true;
    }

    @Override // com.application.zomato.databinding.ProfileBinding2
    public void setOverlay(androidx.lifecycle.LiveData<NitroOverlayData> overlayLiveData) {
        // Observes the LiveData as local field 0. The observation follows the binding's lifecycle
        // owner, so a value change is delivered only once setLifecycleOwner has been called.
        updateLiveDataRegistration(0, overlayLiveData);
        this.mOverlay = overlayLiveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(421);
        super.requestRebind();
    }

    @Override // com.application.zomato.databinding.ProfileBinding2
    public void setIsLoading(androidx.lifecycle.LiveData<Boolean> isLoadingLiveData) {
        // Same as for the overlay, under local field 1 and dirty bit 2.
        updateLiveDataRegistration(1, isLoadingLiveData);
        this.mIsLoading = isLoadingLiveData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(762);
        super.requestRebind();
    }

    @Override // com.application.zomato.databinding.ProfileBinding2
    public void setViewModel(UserProfileViewModel userProfileViewModel) {
        // The view model is observed as a plain observable under local field 2, not as LiveData.
        updateRegistration(2, userProfileViewModel);
        this.mViewModel = userProfileViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so LiveData bound inside the header is observed too.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id tells which of the three observed variables fired, and so which dirty bit
        // to set.
        if (localFieldId == 0) {
            return onChangeOverlay((androidx.lifecycle.LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeIsLoading((androidx.lifecycle.LiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeViewModel((UserProfileViewModel) object, fieldId);
    }

    private boolean onChangeOverlay(androidx.lifecycle.LiveData<NitroOverlayData> overlayLiveData, int fieldId) {
        // Only field id 0 is taken as a change; for LiveData this is the value update, and any
        // other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<Boolean> isLoadingLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModel(UserProfileViewModel userProfileViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        NitroOverlayData nitroOverlayData;
        boolean refreshing;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<NitroOverlayData> overlayLiveData = this.mOverlay;
        androidx.lifecycle.LiveData<Boolean> isLoadingLiveData = this.mIsLoading;
        UserProfileViewModel userProfileViewModel = this.mViewModel;
        // 9 is bit 8 plus bit 1; a null LiveData, or one with no value, binds null overlay data.
        if ((dirtyFlags & 9) != 0) {
            nitroOverlayData = overlayLiveData != null ? overlayLiveData.getValue() : null;
        } else {
            nitroOverlayData = null;
        }
        if ((dirtyFlags & 10) != 0) {
            // safeUnbox turns a missing Boolean into false, so a null LiveData or an empty value
            // means not refreshing.
            refreshing = ViewDataBinding.safeUnbox(isLoadingLiveData != null ? isLoadingLiveData.getValue() : null);
        } else {
            refreshing = false;
        }
        // 12 is bit 8 plus bit 4; on a swap or full pass the header receives the model, which may
        // be null.
        if ((dirtyFlags & 12) != 0) {
            this.includedLayout.setViewModel(userProfileViewModel);
        }
        if ((dirtyFlags & 9) != 0) {
            NitroOverlay.bindItem(this.overlay, nitroOverlayData);
        }
        if ((dirtyFlags & 10) != 0) {
            ViewBindings.setSwipeRefreshing(this.swipeRefresh, refreshing);
        }
        // Runs regardless of this binding's bits, so header changes made on their own are bound in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    static {
        // Sized to the seven slots. The view in slot 2, the CoordinatorLayout, contains the
        // user_profile_header include, which is bound into slot 4.
        iIncludes = new ViewDataBinding.IncludedLayouts(7);
        iIncludes.setIncludes(2, new String[]{"user_profile_header"}, new int[]{4}, new int[]{R.layout.user_profile_header});
        iViewsWithIds = new SparseIntArray();
        // The tabs and view pager have ids but no binding expressions, so they are found by id and
        // placed in slots 5 and 6.
        iViewsWithIds.put(R.id.tab_layout, 5);
        iViewsWithIds.put(R.id.view_pager, 6);
    }
}
