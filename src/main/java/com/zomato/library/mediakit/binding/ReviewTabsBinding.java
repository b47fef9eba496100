/*
 * Binds a ReviewsDisplayViewModel to a tabbed layout: a ViewPager, a tab layout, a progress view,
 * an empty-state view and a container whose background comes from the model. The model is observed
 * under local id 0. A whole-object change, or a change of background, errorVisible or
 * progressVisible, sets its own bit in mDirtyFlags and requests a rebind. executeBindings rereads
 * only the getters whose bits are set and applies them. The pager and tab layout are exposed to
 * callers but not written here.
 */
package com.zomato.library.mediakit.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewsDisplayViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;

public class ReviewTabsBinding extends ReviewsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The pager (R.id.container) and the tab layout (R.id.review_tabs) are found by id into
        // slots 4 and 5; slots 0 to 3 come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.review_tabs, 5);
    }

    // views
    @NonNull
    private final FrameLayout frameContainer;

    public ReviewTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReviewTabsBinding(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        // One observable local field is reserved, for the view model registered in setViewModel.
        super(bindingComponent, root, 1
                , (ViewPager) bindings[4]
                , (NoContentView) bindings[2]
                , (ZProgressView) bindings[3]
                , (ZIconFontTabLayout) bindings[5]
                , (LinearLayout) bindings[1]
        );
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.noContent.setTag(null);
        this.progress.setTag(null);
        this.linearContainer.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial mask to the full-invalidation bit 0x10, so the first pass
        // applies every value, using the defaults below while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ReviewsDisplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReviewsDisplayViewModel ViewModel) {
        // Moves the property listener to the new model under local id 0, so only the current
        // model's notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeViewModel((ReviewsDisplayViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1, which every view update checks. The three named properties set 0x2, 0x4
     * and 0x8, so only the view fed by that property is touched. Any other property id returns
     * false and causes no rebind.
     */
    private boolean onChangeViewModel(ReviewsDisplayViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.background) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.errorVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.progressVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        ReviewsDisplayViewModel viewModel = this.viewModel;
        boolean viewModelHasErrorVisible = false;
        Drawable viewModelGetBackground = null;
        boolean viewModelIsProgressVisible = false;
        View.OnClickListener viewModelRetryClickListener = null;
        int viewModelProgressVisibility = 0;

        // Masks are unions of dependency bits: 0x19 is 0x10 | 0x8 | 0x1 for progress, 0x15 for
        // error state and 0x13 for background. 0x11 is for the retry listener, which has no
        // property bit and so changes only with a new model or a full refresh.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                    // With a null model, progressVisible stays false, so the progress view is set
                    // to GONE.
                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelIsProgressVisible = viewModel.isProgressVisible();
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelIsProgressVisible) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // read viewModel.progressVisible ? View.VISIBLE : View.GONE
                        viewModelProgressVisibility = viewModelIsProgressVisible ? View.VISIBLE : View.GONE;
                }

                // Example: notifying BR.errorVisible leaves only 0x4 set. 0x4 & 0x15 is non-zero,
                // so only the error state is reread and applied, while the progress, background
                // and retry-listener updates are skipped.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelHasErrorVisible = viewModel.isErrorVisible();
                    }
                }

                if ((dirtyFlags & 0x11L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.retryClickListener
                        viewModelRetryClickListener = viewModel.getRetryClickListener();
                    }
                }

                if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.background
                        viewModelGetBackground = viewModel.getBackground();
                    }
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.noContent.setOnRefreshListener(viewModelRetryClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Receives false whenever the model is null.
            NoContentView.setContentVisible(this.noContent, viewModelHasErrorVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.progress.setVisibility(viewModelProgressVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // A null drawable is passed through when the model is null.
            ViewBindingAdapter.setBackground(this.linearContainer, viewModelGetBackground);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.background
        flag 2 (0x4L): viewModel.errorVisible
        flag 3 (0x8L): viewModel.progressVisible
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.progressVisible is false
        flag 6 (0x40L): viewModel.progressVisible is true
    flag mapping end*/
}
