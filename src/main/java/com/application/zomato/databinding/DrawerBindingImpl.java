/*
 * Concrete drawer binding: it maps the root, two included bindings and the recycler view, then
 * forwards its two providers into the included bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each cascade to the footer and header bindings as well as acting on this one.
 * executeBindings ends by running the included bindings' own bindings. The setters mark bits 4 and
 * 8 and request a rebind, while invalidateAll sets bit 16 so both providers are pushed down on the
 * next pass.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.user.drawer.DrawerActionsProvider;
import com.application.zomato.user.drawer.DrawerStateProvider;
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView;

public class DrawerBindingImpl extends DrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 16.
     */
    private long mDirtyFlags = -1L;

    static {
        // Four binding slots in total: the root at 0, the two includes at 1 and 2, and the
        // recycler view found by its id at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes hang off slot 0; the names, slot indexes and layout resources are parallel
        // arrays matched by position.
        sIncludes.setIncludes(0, new String[]{"layout_drawer_header", "layout_drawer_footer"}, new int[]{1, 2}, new int[]{R.layout.layout_drawer_header, R.layout.layout_drawer_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 3);
    }

    public DrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, matching the two cases in onFieldChange; slot 2 is passed
        // as headerBinding and slot 1 as footerBinding.
        super(bindingComponent, root, 2,
                (DrawerHeaderBinding) bindings[2],
                (DrawerProfileBinding) bindings[1],
                (ZTouchInterceptRecyclerView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16, dropping pending bits; 16 lies inside both mask 20 and mask 24, so both
            // providers are forwarded on the next pass.
            this.mDirtyFlags = 16L;
        }
        // The included bindings keep their own dirty flags, so each has to be invalidated
        // separately.
        this.footerBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because executeBindings
        // runs them from this binding.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (236 == variableId) {
            setFooterViewModel((DrawerStateProvider) variable);
        } else if (266 == variableId) {
            setHeaderViewModel((DrawerActionsProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFooterViewModel(@Nullable DrawerStateProvider ViewModel) {
        this.mFooterViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    public void setHeaderViewModel(@Nullable DrawerActionsProvider ViewModel) {
        this.mHeaderViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is handed to each included binding as well as stored on this one, so
        // observation inside them follows the same lifecycle.
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFooterChanged((DrawerProfileBinding) object, fieldId);
            case 1:
                return onHeaderChanged((DrawerHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFooterChanged(DrawerProfileBinding Footer, int fieldId) {
        // Only field id 0 marks dirty: bit 1 for the footer here, bit 2 for the header in
        // onHeaderChanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onHeaderChanged(DrawerHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DrawerStateProvider footerViewModel = this.mFooterViewModel;
        DrawerActionsProvider HeaderViewModel = mHeaderViewModel;
        // flag bits: 1 and 2 included bindings, 4 footer model, 8 header model, 16 full rebind
        if ((dirtyFlags & 20) != 0) {
            // Mask 20 is bits 4 and 16, meaning a new DrawerStateProvider or a full rebind; the
            // provider set through setFooterViewModel goes to headerBinding, whose setter takes
            // that type.
            this.headerBinding.setViewModel(footerViewModel);
        }
        // Mask 24 is bits 8 and 16; after setHeaderViewModel the flags are 8, and 8 & 24 = 8, so
        // the DrawerActionsProvider is handed to footerBinding.
        if ((dirtyFlags & 24) != 0) {
            this.footerBinding.setViewModel(HeaderViewModel);
        }
        // Runs the included bindings after their models are set, so they bind the new values in
        // this same pass.
        executeBindingsOn(this.footerBinding);
        executeBindingsOn(this.headerBinding);
    }
}
