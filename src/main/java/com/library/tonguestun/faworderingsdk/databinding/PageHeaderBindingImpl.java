/*
 * Keeps a page header's icon, title, subtitle and root click listener in step with a
 * PageHeaderViewModel. setPageHeader, or a change notification from the observed view model, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits,
 * clears them and refreshes only the views the bits cover. A new view model or a full invalidation
 * reloads image, texts, colour and visibility, while a clickListener change alone only resets the
 * root's listener. mDirtyFlags is read and written inside synchronized(this) blocks.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class PageHeaderBindingImpl extends PageHeaderBinding {

    /**
     * With no included layouts and no id-only views, mapBindings finds every view through its
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public PageHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a four-slot array: index 0 is the root LinearLayout, and 1 to 3 are
        // the icon, title and subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, PageHeaderBindingImpl.sViewsWithIds));
    }

    private PageHeaderBindingImpl(DataBindingComponent
            bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes title and bindings[3] becomes subtitle, following the layout's view
        // order.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (NitroTextView) bindings[2]
                , (NitroTextView) bindings[3]
        );
        // Clears the binding tag on each view after mapBindings has used it to locate that view.
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // Ties this binding to the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Schedules the first full bind so the views show the current state before any variable is
        // set.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 already makes every view refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between a change and the next executeBindings, while any dirty bit is still set.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the layout's viewModel id is accepted, and it maps to pageHeader; any other id
        // returns false so the caller knows this binding has no such variable.
        if (BR.viewModel == variableId) {
            setPageHeader((PageHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPageHeader(PageHeaderViewModel PageHeader) {
        // Registers the new view model in observed slot 0, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, PageHeader);
        this.pageHeader = PageHeader;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than binding immediately, so several setter calls in a
        // row collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; returning false for any other slot means no rebind
        // is requested.
        switch (localFieldId) {
            case 0:
                return onPageHeaderChange((PageHeaderViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onPageHeaderChange(PageHeaderViewModel PageHeader, int fieldId) {
        // BR._all means the whole object changed, so it sets the same bit as assigning a new view
        // model.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        // The clickListener bit 0x2 is outside the 0x5 mask, so this change skips the image and
        // text reload.
        if (fieldId == BR.clickListener) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property changes return false and leave the views untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        PageHeaderViewModel pageHeader = this.pageHeader;
        int viewModelTextColorType = 0;
        String viewModelIconUrl = null;
        String viewModelTitle = null;
        String viewModelSubtitle = null;
        int viewModelTitleVisibility = 0;
        View.OnClickListener viewModelClickListener = null;

        // 0x7 covers all three bits: 0x1 for the variable, 0x2 for the listener and 0x4 for full
        // refresh.
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x5 is the variable bit or the full-refresh bit. For example, flags 0x2 give 0x2 &
            // 0x5 = 0, so these reads are skipped.
            if ((dirtyFlags & 0x5L) != 0) {
                if (pageHeader != null) {
                    // read viewModel.title
                    viewModelTitle = pageHeader.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = pageHeader.getSubtitle();
                    // read viewModel.textColorType
                    viewModelTextColorType = pageHeader.getTitleColor();
                    // read viewModel.titleVisibility
                    viewModelTitleVisibility = pageHeader.getTitleVisibility();
                    // read viewModel.iconUrl
                    viewModelIconUrl = pageHeader.getImageUrl();
                }
            }


            // The listener is re-read whenever any bit is set; with a null pageHeader it stays
            // null and the root loses its listener.
            if (pageHeader != null) {
                // read viewModel.clickListener
                viewModelClickListener = pageHeader.getClickListener();
            }
        }

        // With a null pageHeader the defaults are applied: no image URL, null texts, colour 0 and
        // visibility 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewUtils2.loadImage(this.icon, viewModelIconUrl);
            // The title view gets the title value and the subtitle view gets the subtitle value;
            // the visibility and colour still apply to the title view.
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            this.title.setTextColor(viewModelTextColorType);
            this.title.setVisibility(viewModelTitleVisibility);

            TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitle);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, so a clickListener-only change (flags 0x2) still updates the
            // listener here.
            this.rootLayout.setOnClickListener(viewModelClickListener);
        }
    }
}
