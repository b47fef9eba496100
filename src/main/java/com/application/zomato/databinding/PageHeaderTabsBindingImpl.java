/*
 * Binds a PageHeaderViewModel into an included page_header_layout and exposes the tab and pager
 * views of the surrounding layout. mapBindings builds six slots: the root LinearLayout, a content
 * frame, the overlay, the included header's own binding, the tabs and the pager. This binding owns
 * the nested PageHeaderBinding, so invalidation, pending-state checks and the lifecycle owner are
 * forwarded to it, and each pass ends by running the header's bindings. setPageHeader subscribes
 * to the model and marks it dirty; executeBindings passes the model to the header through setData
 * before running the header's pass.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

public class PageHeaderTabsBindingImpl extends PageHeaderTabsBinding {

    /**
     * Six slots, matching the count given to mapBindings below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    static {
        // The include sits inside the view in slot 0, and its binding lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"page_header_layout"}, new int[]{3}, new int[]{R.layout.page_header_layout});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id; slot 1, the content frame, is found by its tag, and slot 3 holds the
        // included binding instead of a view.
        sViewsWithIds.put(R.id.overlay_viewholder, 2);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    public PageHeaderTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PageHeaderTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , (ZIconFontTabLayout) bindings[4]
            , (NoSwipeViewPager) bindings[5]
        );
        this.mDirtyFlags = -1L;
        this.pageHeaderBinding = (PageHeaderBinding) bindings[3];
        // Registers the header binding as a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.pageHeaderBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and 0x1 the model bit; either one makes executeBindings
            // push the model to the header.
            mDirtyFlags = 0x2L;
        }
        // The header is invalidated as well, because its views are not covered by this binding's
        // flags.
        pageHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here.
        if (pageHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 256 is accepted.
        if (256 == variableId) {
            setPageHeader((PageHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPageHeader(@Nullable PageHeaderViewModel PageHeader) {
        // Slot 0 is the single observable slot reserved by the constructor.
        updateRegistration(0, PageHeader);
        this.mPageHeader = PageHeader;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header uses the same lifecycle owner as this binding.
        pageHeaderBinding.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPageHeaderChange((PageHeaderViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onPageHeaderChange(PageHeaderViewModel PageHeader, int fieldId) {
        // Only a whole-object change (fieldId 0) triggers a rebind; any other id returns false and
        // causes no rebind here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageHeaderViewModel pageHeader = mPageHeader;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, setData receives null.
            this.pageHeaderBinding.setData(pageHeader);
        }
        // Runs the header's pending bindings now, in the same pass, even when only the header is
        // dirty.
        executeBindingsOn(pageHeaderBinding);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final PageHeaderBinding pageHeaderBinding;
    private final FrameLayout contentFrame;
}
