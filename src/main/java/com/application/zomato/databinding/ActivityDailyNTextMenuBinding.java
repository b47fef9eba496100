/*
 * Binds a DailyAndTextMenuViewModel to a screen made of an included page header, a no-content
 * view, a progress view, and the tabs and pager held by TabLayoutBinding. Setters and observable
 * callbacks only set bits in mDirtyFlags and call requestRebind. executeBindings later takes a
 * snapshot of the bits, clears them, and updates only the views whose masks meet them. The view
 * model is watched through registration slot 1 and its page header through slot 0. Slot 0 is moved
 * to whatever header object is read on each pass. The included page-header binding also receives
 * the lifecycle owner, invalidation and pending work from this binding.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.activities.dailytextmenu.DailyAndTextMenuViewModel;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

/**
 * Binding for a layout with an included page header, a no-content view and a progress view; the
 * tabs and pager go to TabLayoutBinding. Dirty bits: 0x1 page header changed, 0x2 view model
 * replaced or changed, 0x4 view-model field 671 changed, 0x8 full invalidate.
 */
public class ActivityDailyNTextMenuBinding extends TabLayoutBinding {

    /**
     * Describes the one included layout: the page header sits inside the view at index 0, and its
     * binding is stored at index 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final NoContentView noContent;
    @NonNull
    private final ZProgressView progress;
    @NonNull
    private final PageHeaderBinding pageHeader;
    // Pending-change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    static {
        // Six slots: 0 container, 1 no-content view, 2 progress view, 3 page header binding, 4
        // tabs, 5 view pager, matching the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"page_header_layout"}, new int[]{3}, new int[]{R.layout.page_header_layout});
        sViewsWithIds = new SparseIntArray();
        // Tabs and pager are found by view id rather than by binding tag, and stored at indexes 4
        // and 5.
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    public ActivityDailyNTextMenuBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Walks the inflated view tree once into a six-entry array and hands it to the private
        // constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, ActivityDailyNTextMenuBinding.sIncludes, ActivityDailyNTextMenuBinding.sViewsWithIds));
    }

    private ActivityDailyNTextMenuBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Two local field slots: 0 for the page header view model, 1 for the screen view model.
        super(bindingComponent, root, 2, (ZIconFontTabLayout) bindings[4], (NoSwipeViewPager) bindings[5]);
        // pageHeader must be assigned before invalidateAll at the end of this constructor, because
        // invalidateAll calls pageHeader.invalidateAll. setContainedBinding ties the include into
        // this binding's rebind cycle.
        this.pageHeader = (PageHeaderBinding) bindings[3];
        this.setContainedBinding(this.pageHeader);
        this.container = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.container.setTag(null);
        this.noContent = (NoContentView) bindings[1];
        this.noContent.setTag(null);
        this.progress = (ZProgressView) bindings[2];
        this.progress.setTag(null);
        this.setRootTag(root);
        // Starts with the full-invalidate bit so the first executeBindings writes every view.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits; nothing is lost, since every mask tested in
            // executeBindings (0xF, 0xB, 0xE, 0xA) contains 0x8.
            this.mDirtyFlags = 8L;
        }
        this.pageHeader.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include counts too, so a rebind that only the header needs is not
        // skipped.
        if (this.pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 857 is routed to setViewModel; any other id returns false to report the variable
        // was not applied.
        if (857 == variableId) {
            this.setViewModel((DailyAndTextMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final DailyAndTextMenuViewModel viewModel) {
        // Moves registration slot 1 to the new model so its field changes reach onFieldChange;
        // passing null drops the listener on the old model.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 857 changed, then schedules a rebind.
        this.notifyPropertyChanged(857);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included header binding on the same lifecycle owner as this one.
        this.pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration; each handler returns true only for
        // a field it maps to a dirty bit.
        switch (localFieldId) {
            case 0: {
                return this.onPageHeaderChanged((PageHeaderViewModel) object, fieldId);
            }
            case 1: {
                return this.onViewModelChanged((DailyAndTextMenuViewModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onPageHeaderChanged(@Nullable final PageHeaderViewModel pageHeaderViewModel, final int fieldId) {
        // fieldId 0 means the whole header object changed; any other header field is ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChanged(@Nullable final DailyAndTextMenuViewModel viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        // Field 671 gets its own bit, so only the progress view is refreshed, because 0x4 appears
        // only in the 0xE mask.
        if (fieldId == 671) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so changes that arrive while views
            // are being written set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DailyAndTextMenuViewModel viewModel = this.mViewModel;
        boolean viewModelIsError = false;
        View.OnClickListener viewModelRetryClickListener = null;
        int progressVisible = 0;
        PageHeaderViewModel pageHeaderViewModel = null;
        boolean viewModelIsLoading = false;
        if ((0xFL & dirtyFlags) != 0x0L) {
            // 0xB is 0x8|0x2|0x1, so a header change (0x1) alone re-reads getPageHeader and
            // re-registers slot 0 without touching the progress or no-content views.
            if ((dirtyFlags & 0xBL) != 0x0L) {
                if (viewModel != null) {
                    // With a null model the header stays null, which clears slot 0 and passes null
                    // to setData.
                    pageHeaderViewModel = viewModel.getPageHeader();
                }
                this.updateRegistration(0, pageHeaderViewModel);
            }
            if ((0xEL & dirtyFlags) != 0x0L) {
                viewModelIsLoading = (viewModel != null) ? viewModel.isLoading() : false;
                if ((0xEL & dirtyFlags) != 0x0L) {
                    if (viewModelIsLoading) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Progress is VISIBLE only while the model is loading, otherwise GONE; a null
                // model counts as not loading.
                progressVisible = (viewModelIsLoading ? View.VISIBLE : View.GONE);
            }
            // Field 671 (0x4) alone does not refresh the retry listener or the error flag; those
            // need 0x2 or 0x8.
            if ((dirtyFlags & 0xAL) != 0x0L && viewModel != null) {
                viewModelRetryClickListener = viewModel.getRetryClickListener();
                viewModelIsError = viewModel.isError();
            }
        }
        if ((0xBL & dirtyFlags) != 0x0L) {
            this.pageHeader.setData(pageHeaderViewModel);
        }
        if ((0xAL & dirtyFlags) != 0x0L) {
            this.noContent.setOnRefreshListener(viewModelRetryClickListener);
            // With a null model the refresh listener is cleared and error is passed as false.
            NoContentView.setContentVisible(this.noContent, viewModelIsError);
        }
        if ((0xEL & dirtyFlags) != 0x0L) {
            // Example: field 671 fires and dirtyFlags is 0x4. Since 0x4 & 0xE is set, progress is
            // updated, while 0x4 & 0xA and 0x4 & 0xB are zero, so the header and no-content view
            // are left alone.
            this.progress.setVisibility(progressVisible);
        }
        // Runs the header include's own pending bindings after setData has handed it the new data.
        executeBindingsOn(this.pageHeader);
    }
}
