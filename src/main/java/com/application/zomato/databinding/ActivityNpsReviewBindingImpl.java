/*
 * Takes the views out of the inflated tree, watches an NpsPageViewModel for property notices, and
 * on each rebind copies the title, loading state, footer visibility, error state type and retry
 * listener into the views. Every change is recorded as a bit in mDirtyFlags under the binding's
 * lock. executeBindings takes and clears those bits in one step, then writes only the views whose
 * bits are set. Several notices before the next pass collapse into a single rebind.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.npsreview.viewmodel.NpsPageViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.shimmer.ShimmerView;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class ActivityNpsReviewBindingImpl extends ActivityNpsReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view that has an id to its slot in the bindings array, and the constructor
        // reads slots 4 to 7 from here. Slots 0 to 3 hold the views that are bound without ids.
        sViewsWithIds.put(R.id.icon_cross, 4);
        sViewsWithIds.put(R.id.page_indicator, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
        sViewsWithIds.put(R.id.loader, 7);
    }

    private final FrameLayout container;
    private final NoContentView noContentView;
    private final ShimmerView shimmerView;
    private final ZTextView titleView;
    /**
     * Bits: 0x1 the model was set or reported all properties changed, 0x2 title, 0x4 loading, 0x8
     * footer visibility, 0x10 error state type, 0x20 retry listener, 0x40 invalidate all.
     */
    private long mDirtyFlags;
    public ActivityNpsReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the total slot count, matching indices 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNpsReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[6]
                , (ZIconFontTextView) bindings[4]
                , (FrameLayout) bindings[7]
                , (ProgressBar) bindings[5]
        );
        this.mDirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (ZTextView) bindings[1];
        this.titleView.setTag(null);
        this.shimmerView = (ShimmerView) bindings[2];
        this.shimmerView.setTag(null);
        this.noContentView = (NoContentView) bindings[3];
        this.noContentView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view, even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings, so a full invalidate rewrites
            // all five views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (857 == variableId) {
            setViewModel((NpsPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NpsPageViewModel ViewModel) {
        // Moves observable slot 0 to the new model and unregisters the old one, so only the
        // current model's notices mark bits.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((NpsPageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChange(NpsPageViewModel ViewModel, int fieldId) {
        // fieldId 0 means the model reported all its properties changed, and it marks 0x1, which
        // every view mask contains. Each other id marks one bit: for example, 793 sets 0x2, which
        // executeBindings reads for the title.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 793) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 647) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 190) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 413) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 442) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A notice arriving during the pass
            // therefore sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingViewVISIBLEViewModelShimmering = 0;
        NpsPageViewModel viewModel = mViewModel;
        String viewModelPageTitle = null;
        int viewModelPageCounter = 0;
        android.view.View.OnClickListener viewModelRetryListener = null;
        boolean viewModelLoading = false;
        boolean viewModelFooterVisible = false;

        // 0x7f is the union of all seven bits, and when none is set nothing is read from the
        // model.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // With a null model the locals keep their defaults: a null listener and title,
                // error type 0, and false for footer and loading, which gives a GONE shimmer.
                if (viewModel != null) {
                    // read viewModel.retryListener
                    viewModelRetryListener = viewModel.getRetryListener();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageTitle
                    viewModelPageTitle = viewModel.getPageTitle();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.footerVisible
                    viewModelFooterVisible = viewModel.getFooterVisible();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageCounter
                    viewModelPageCounter = viewModel.getErrorStateType();
                }
            }
            // Loading decides the shimmer's visibility: true gives VISIBLE, while false or a
            // missing model gives GONE.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    dirtyFlags |= viewModelLoading ? 0x100L : 0x80L;
                }

                    // read viewModel.loading ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewModelShimmering = ((viewModelLoading) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view is written only when its own bit, 0x1 or 0x40 is set. For example, a notice
        // that marks only 0x8 updates just the no-content view's visibility.
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelPageTitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.shimmerView.setVisibility(viewModelLoadingViewVISIBLEViewModelShimmering);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            NoContentView.setContentVisible(this.noContentView, viewModelFooterVisible);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.noContentView.setNoContentViewType(viewModelPageCounter);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.noContentView.setOnRefreshListener(viewModelRetryListener);
        }
    }

}
