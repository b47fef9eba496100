/*
 * Binds a BookmarksListViewModel to a screen made of a search bar, a recycler view, a progress
 * view, a no-content view, a message text and an included page header. Changes from the view
 * model, its page header and the included binding arrive through onFieldChange, which sets bits in
 * mDirtyFlags; setViewModel and invalidateAll set bits directly. Each change requests a rebind.
 * executeBindings then takes the bits, re-reads only the view model getters they cover, writes
 * only the affected views and finally runs the included header's own bindings.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.user.bookmarks.BookmarksListViewModel;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.VSearchBar;

public class ActivityNitroBookmarksBinding extends BookmarksBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One bit per pending change: 1 is a page header property, 2 the included binding, 4 a new or
     * wholly changed view model, 8 through 256 single view model properties, and 512 full
     * invalidation. The field starts with all bits set, and the constructor's invalidateAll
     * replaces that with 512.
     */
    private long mDirtyFlags = -1;
    private final ZTextView mboundView1;
    private final LinearLayout mboundView2;
    private final FrameLayout mboundView0;

    static {
        // Layout index 1 includes page_header_layout, whose binding lands at index 8 of the mapped
        // array; the view with id rv_no_content_view is mapped to index 9, giving the 10 entries
        // used below.
        sIncludes.setIncludes(1, new String[]{"page_header_layout"}, new int[]{8}, new int[]{R.layout.page_header_layout});
        sViewsWithIds.put(R.id.rv_no_content_view, 9);
    }

    public ActivityNitroBookmarksBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated views and returns them indexed as the tables above
        // describe; the private constructor then casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityNitroBookmarksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the page header view model, 1 the included binding
        // and 2 the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (LinearLayout) bindings[1], (NoContentView) bindings[7], (PageHeaderBinding) bindings[8], (ZProgressView) bindings[4], (RecyclerView) bindings[3], (NoContentView) bindings[9], (VSearchBar) bindings[2]);
        // Clearing the tags removes the markers used to find these views, and setRootTag then ties
        // the root view to this binding.
        this.rootLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ZTextView) bindings[5];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[6];
        this.mboundView2.setTag(null);
        this.bookmarksEmptyView.setTag(null);
        this.progressView.setTag(null);
        this.recyclerView.setTag(null);
        this.searchBar.setTag(null);
        setRootTag(root);
        // Schedules the first pass so that every view receives its initial values.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 512 is part of every mask tested in executeBindings, so the next pass recomputes
            // every view, not only those whose inputs changed.
            this.mDirtyFlags = 512;
        }
        // The included header is invalidated as well, so it is fully rebound too.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if either this binding or the included header has changes not yet
            // bound.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 857 is handled; any other id returns false, telling the caller it was
        // not set here. A value of the wrong type fails the cast with a ClassCastException.
        if (857 == variableId) {
            setViewModel((BookmarksListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BookmarksListViewModel viewModel) {
        // Registers the new model as local field 2 so its property notifications reach
        // onViewModelChanged; bit 4 is in every view mask, so every view model expression is read
        // again on the next pass.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included header observes lifecycle-aware data with the same owner.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPageHeaderChanged((PageHeaderViewModel) object, fieldId);
            case 1:
                return onIncludedChanged((PageHeaderBinding) object, fieldId);
            case 2:
                return onViewModelChanged((BookmarksListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts. It sets bit 1, which mask 517 turns into a fresh setData on the
     * included header.
     */
    private boolean onPageHeaderChanged(PageHeaderViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 is in no view mask, so this change reaches the header only through executeBindingsOn
     * at the end of the pass.
     */
    private boolean onIncludedChanged(PageHeaderBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Each notified property id gets its own bit: 422 sets 8, 665 sets 16, 650 sets 32, 416 sets
     * 64, 649 sets 128 and 426 sets 256, while fieldId 0 sets 4, the same bit a new model sets.
     * Ids not listed return false and cause no rebind.
     */
    private boolean onViewModelChanged(BookmarksListViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 422) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 665) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 650) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 416) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 649) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 426) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BookmarksListViewModel viewModel = this.viewModel;
        String viewModelNoResultsMessage = null;
        int tvTitleAndroidVisibility = 0;
        View.OnClickListener viewModelRetryClickL;
        VSearchBar.TextChangeListener viewModelSearchBarList;
        int pvProgressViewAndroidVis;
        PageHeaderViewModel viewModelPageHeader;
        int rvSearchBarAndroidVisibili;
        int llAndroidVisibility;
        boolean viewModelIsPageLoading;
        int rvNoContentViewVisibilit;
        // 1021 has every bit except 2, so a change in the included binding alone skips all view
        // model reads.
        if ((1021 & dirtyFlags) != 0) {
            // 516 is 512 plus 4, so the listeners are read again only on full invalidation or a
            // new model.
            if ((516 & dirtyFlags) != 0 && viewModel != null) {
                viewModelRetryClickL = viewModel.getRetryClickListener();
                viewModelSearchBarList = viewModel.getSearchBarListener();
            } else {
                viewModelRetryClickL = null;
                viewModelSearchBarList = null;
            }
            // 524 adds bit 8 to 516. Refreshing shows mboundView2 and hides the search bar (0 is
            // View.VISIBLE, 8 is View.GONE); not refreshing does the reverse, which is also what a
            // null view model yields.
            if ((524 & dirtyFlags) != 0) {
                boolean viewModelIsRefreshing = viewModel != null ? viewModel.isRefreshing() : false;
                if ((524 & dirtyFlags) != 0) {
                    if (viewModelIsRefreshing) {
                        dirtyFlags = dirtyFlags | 8192 | 131072;
                    } else {
                        dirtyFlags = dirtyFlags | 4096 | 65536;
                    }
                }
                if (viewModelIsRefreshing) {
                    llAndroidVisibility = 0;
                } else {
                    llAndroidVisibility = 8;
                }
                if (viewModelIsRefreshing) {
                    rvSearchBarAndroidVisibili = 8;
                } else {
                    rvSearchBarAndroidVisibili = 0;
                }
            } else {
                rvSearchBarAndroidVisibili = 0;
                llAndroidVisibility = 0;
            }
            if ((532 & dirtyFlags) != 0 && viewModel != null) {
                viewModelIsPageLoading = viewModel.isPageLoading();
            } else {
                viewModelIsPageLoading = false;
            }
            // 517 also includes bit 1, so a property change inside the page header fetches it
            // again. updateRegistration(0, ...) moves observation to the current header, or drops
            // it when the header is null.
            if ((517 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelPageHeader = viewModel.getPageHeader();
                } else {
                    viewModelPageHeader = null;
                }
                updateRegistration(0, viewModelPageHeader);
            } else {
                viewModelPageHeader = null;
            }
            if ((580 & dirtyFlags) != 0 && viewModel != null) {
                viewModelNoResultsMessage = viewModel.getNoResultsMessage();
            }
            // 772 is 512 plus 256 plus 4. A null model reads as not offline, so the no-content
            // view is set to GONE.
            if ((772 & dirtyFlags) != 0) {
                boolean viewModelIsOffline = viewModel != null ? viewModel.isOffline() : false;
                if ((772 & dirtyFlags) != 0) {
                    dirtyFlags |= viewModelIsOffline ? 2048 : 1024;
                }
                if (!viewModelIsOffline) {
                    rvNoContentViewVisibilit = 8;
                } else {
                    rvNoContentViewVisibilit = 0;
                }
            } else {
                rvNoContentViewVisibilit = 0;
            }
            // 644 adds bit 128 to 516: the message text view is visible only while the empty state
            // is.
            if ((644 & dirtyFlags) != 0) {
                boolean viewModelIsEmptyVisible = viewModel != null ? viewModel.isEmptyVisible() : false;
                if ((644 & dirtyFlags) != 0) {
                    dirtyFlags |= viewModelIsEmptyVisible ? 32768 : 16384;
                }
                if (viewModelIsEmptyVisible) {
                    tvTitleAndroidVisibility = 0;
                } else {
                    tvTitleAndroidVisibility = 8;
                }
            }
            // 548 adds bit 32 to 516: the progress view is visible only while the placeholder is
            // shown.
            if ((548 & dirtyFlags) != 0) {
                boolean viewModelIsShowPlacehol = viewModel != null ? viewModel.isShowPlaceholder() : false;
                if ((548 & dirtyFlags) != 0) {
                    dirtyFlags |= viewModelIsShowPlacehol ? 524288 : 262144;
                }
                if (!viewModelIsShowPlacehol) {
                    pvProgressViewAndroidVis = 8;
                } else {
                    pvProgressViewAndroidVis = 0;
                }
            } else {
                pvProgressViewAndroidVis = 0;
            }
        } else {
            // No bit that needs view model data is set here, and every mask below is a subset of
            // 1021, so these defaults never reach a view.
            viewModelRetryClickL = null;
            viewModelSearchBarList = null;
            viewModelPageHeader = null;
            llAndroidVisibility = 0;
            rvSearchBarAndroidVisibili = 0;
            rvNoContentViewVisibilit = 0;
            pvProgressViewAndroidVis = 0;
            viewModelIsPageLoading = false;
        }
        // Each view is written only when a bit in its mask is set; for example, a property 416
        // change (bit 64) updates only the message text through mask 580.
        if ((580 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelNoResultsMessage);
        }
        if ((644 & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(tvTitleAndroidVisibility);
        }
        if ((524 & dirtyFlags) != 0) {
            this.mboundView2.setVisibility(llAndroidVisibility);
            this.searchBar.setVisibility(rvSearchBarAndroidVisibili);
        }
        if ((772 & dirtyFlags) != 0) {
            this.bookmarksEmptyView.setVisibility(rvNoContentViewVisibilit);
        }
        if ((516 & dirtyFlags) != 0) {
            this.bookmarksEmptyView.setOnRefreshListener(viewModelRetryClickL);
            // The view model is handed to the recycler view through ViewBindings on the same bits
            // as the listeners.
            ViewBindings.attachToRecyclerView(this.recyclerView, viewModel);
            this.searchBar.setOnTextChangeListener(viewModelSearchBarList);
        }
        if ((517 & dirtyFlags) != 0) {
            this.includedBinding.setData(viewModelPageHeader);
        }
        if ((548 & dirtyFlags) != 0) {
            this.progressView.setVisibility(pvProgressViewAndroidVis);
        }
        if ((532 & dirtyFlags) != 0) {
            this.searchBar.setLoading(viewModelIsPageLoading);
        }
        // Runs the included header's pending bindings after this binding's own, on every pass.
        executeBindingsOn(this.includedBinding);
    }
}
