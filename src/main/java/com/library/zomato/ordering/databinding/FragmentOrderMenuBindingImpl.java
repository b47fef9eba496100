/*
 * Concrete menu-screen binding that fills its views and two nested include bindings from a 19-slot
 * array built by mapBindings. It watches three local fields: the toolbar binding, the photos
 * binding and the view model. Each has its own dirty bit, and a fourth bit stands for a full
 * refresh. Setters and change callbacks set bits under the object's lock and request a rebind.
 * executeBindings takes and clears the bits, hands the view model to the photos binding when
 * needed, and then always runs both nested bindings. Invalidation, pending checks and lifecycle
 * owner changes are passed down to both nested bindings.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.zomato.ui.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.ui.android.binding.PagerLayoutBinding;
import com.zomato.ui.android.media.ReviewsCarouselViewModel;

public class FragmentOrderMenuBindingImpl extends FragmentOrderMenuBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots in all. An entry registers an included layout under its parent view's
        // slot and gives the include's binding its own slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // This class imports com.zomato.ui.android.R, so the ordering-package ids below
        // are written out in full.
        sIncludes.setIncludes(2, new String[]{"restaurant_photos_container"}, new int[]{12}, new int[]{R.layout.restaurant_photos_container});
        // The toolbar include sits inside slot 3, the Toolbar, and its binding goes in slot 13;
        // the photos include above sits in slot 2 with its binding in slot 12.
        sIncludes.setIncludes(3, new String[]{"fragment_menu_toolbar"}, new int[]{13}, new int[]{com.library.zomato.ordering.R.layout.fragment_menu_toolbar});
        // Maps id-bearing views to slots 7 to 11 and 14 to 18. Slots 0 to 6 and 12 to 13 are the
        // root, tagged views and the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.library.zomato.ordering.R.id.collapsingToolbarView, 7);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.sticky_filter, 8);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.sticky_header, 9);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.goldFabContainer, 10);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.goldSnackBarContainer, 11);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.recycler_view, 14);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.sticky_container, 15);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.filter_header_between_space, 16);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.menu_fab, 17);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.bt_menu, 18);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * An unnamed LinearLayout in slot 4, kept only so its binding tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView4;
    private long mDirtyFlags = -1L;
    public FragmentOrderMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 must cover the highest slot index, 18, used by bt_menu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentOrderMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves registration ids 0 to 2, which are the cases handled
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.library.zomato.ordering.nitro.menu.MenuButton) bindings[18]
            , (android.view.View) bindings[7]
            , (com.zomato.ui.android.binding.PagerLayoutBinding) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Space) bindings[16]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (com.zomato.ui.android.fab.MenuFab) bindings[17]
            , (com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView) bindings[14]
            , (com.zomato.ui.android.sticky.StickyHeadContainer) bindings[15]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.library.zomato.ordering.databinding.FragmentMenuToolbarBinding) bindings[13]
            );
        this.appbar.setTag(null);
        this.bottomContainer.setTag(null);
        this.fabContainer.setTag(null);
        this.headerParent.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit; it replaces any earlier bits instead of being
                // OR-ed with them.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings keep their own dirty state, so they must be invalidated here too or
        // their views would stay stale.
        containerPhotos.invalidateAll();
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either nested binding has some, even if this binding's own
        // bits are clear.
        if (containerPhotos.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((ReviewsCarouselViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ReviewsCarouselViewModel Viewmodel) {
        // Observes the model under registration id 2, so later notifications reach
        // onChangeViewmodel; passing null drops the previous observation.
        updateRegistration(2, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 marks the view model as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * Forwarded to both includes so that any lifecycle-aware bindings inside them follow the same
     * owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerPhotos.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the order of registration: 0 is toolbar, 1 is photos, 2 is the view model;
        // any other id causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.library.zomato.ordering.databinding.FragmentMenuToolbarBinding) object, fieldId);
            case 1 :
                return onChangeContainerPhotos((com.zomato.ui.android.binding.PagerLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewmodel((com.zomato.ui.android.media.ReviewsCarouselViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(FragmentMenuToolbarBinding ToolbarLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; notifications about single properties
        // return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerPhotos(PagerLayoutBinding ContainerPhotos, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(ReviewsCarouselViewModel Viewmodel, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.android.media.ReviewsCarouselViewModel viewmodel = mViewmodel;
        // Mask 0xc is 0x4 | 0x8. So a viewmodel change (0x4) or a full refresh (0x8) passes the
        // model on, while bits 0x1 and 0x2 from nested changes do not.
        if ((dirtyFlags & 0xcL) != 0) {
            this.containerPhotos.setViewModel(viewmodel);
        }
        // Both nested bindings are executed on every pass, whatever bits were set, so their own
        // pending changes are applied now.
        executeBindingsOn(containerPhotos);
        executeBindingsOn(toolbarLayout);
    }
    }
