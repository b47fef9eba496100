/*
 * Binds the choose-restaurant screen's views, including a nested page header binding, to a
 * ChooseRestaurantViewModel through the AndroidX data binding framework. Setting the view model,
 * or a property change from it or from its header, ORs a bit into dirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * bits are set. The nested header is invalidated, checked for pending work and executed together
 * with this binding.
 */
package com.application.zomato.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.chooserestaurant.ChooseRestaurantViewModel;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;

public class ActivityChooseRestaurantBinding extends ChooseRestaurantBinding2 {

    /**
     * Declares one included layout: index 5 of the mapped view array is the page header layout,
     * nested inside the root view at index 0.
     */
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;
    /**
     * Dirty bits: 1 is a header change, 2 is a new or wholly changed view model, 4, 8 and 16 are
     * view model property ids 604, 427 and 368, and 32 is full invalidation. Every read and write
     * happens under synchronized(this).
     */
    private long dirtyFlags;

    private final PageHeaderBinding pageHeader;

    private final NitroTextView noResultsText;

    private final LinearLayout rootLayout;

    private final ZProgressView progressView;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(6);
        includes = layouts;
        layouts.setIncludes(0, new String[]{"page_header_layout"}, new int[]{5}, new int[]{R.layout.page_header_layout});
        viewsWithIds = null;
    }

    public ActivityChooseRestaurantBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects the 6 views in index order: root 0, search box 1, empty-state text
        // 2, list 3, progress view 4, header binding 5.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, includes, viewsWithIds));
    }

    private ActivityChooseRestaurantBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The 2 local fields are observable slots: slot 0 for the header view model and slot 1 for
        // the screen view model.
        super((Object) dataBindingComponent, view, 2, (SecondarySearchEditText) objects[1], (RecyclerView) objects[3]);
        this.dirtyFlags = -1;
        this.pageHeader = (PageHeaderBinding) objects[5];
        // Registers the included header as a child of this binding.
        setContainedBinding(this.pageHeader);
        this.noResultsText = (NitroTextView) objects[2];
        // Clearing the tags on the mapped views drops the binding tags once the views have been
        // collected.
        this.noResultsText.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.progressView = (ZProgressView) objects[4];
        this.progressView.setTag(null);
        this.searchEditText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        // Starts in the full-invalidation state, so the first pass pushes every value, including
        // search mode, which only bit 32 triggers.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 rather than OR-ing replaces any partial bits, and every mask in
            // executeBindings includes 32, so every view is refreshed.
            this.dirtyFlags = 32;
        }
        this.pageHeader.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included header also counts as pending for this binding.
        if (this.pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 860 is handled. Any other id returns false, which tells the caller this
        // layout does not use that variable.
        if (860 != variableId) {
            return false;
        }
        setViewModel((ChooseRestaurantViewModel) variable);
        return true;
    }

    @Override // com.application.zomato.databinding.ChooseRestaurantBinding
    public void setViewModel(ChooseRestaurantViewModel ViewModel) {
        // Slot 1 now observes the new model, so its property changes reach onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            // Slot 0 is the header and slot 1 is the view model. Changes from any other slot are
            // ignored.
            return localFieldId != 1 ? false : onViewModelChanged((ChooseRestaurantViewModel) object, fieldId);
        }
        return onPageHeaderChanged((PageHeaderViewModel) object, fieldId);
    }

    private boolean onPageHeaderChanged(PageHeaderViewModel Header, int fieldId) {
        // Only field 0, a whole-object change, counts for the header. Changes to individual header
        // properties do not mark anything dirty here.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    // Maps changed property ids of the view model to dirty bits
    private boolean onViewModelChanged(ChooseRestaurantViewModel ViewModel, int fieldId) {
        // Field 0 reuses bit 2, the same bit a new view model sets. Each listed property id sets
        // its own bit, and unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 604) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 427) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 368) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int progressVisibility;
        int noResultsVisibility;
        TextWatcher searchTextWatcher;
        PageHeaderViewModel header = null;
        int loaderVisible = 0;
        long j2;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change flagged during this pass
            // sets fresh bits and schedules another bind.
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChooseRestaurantViewModel viewModel = this.mViewModel;
        // 63 covers every bit. When none is set, all values keep their defaults.
        if ((63 & j2) != 0) {
            // 50 = 32|16|2: suggestions loading is re-read on full invalidation, on a new model or
            // on property 368. Visibility 0 is VISIBLE and 8 is GONE, so true shows the progress
            // view.
            if ((50 & j2) != 0) {
                boolean viewIsLoading = false;
                if (viewModel != null) {
                    viewIsLoading = viewModel.isSuggestionsLoading();
                }
                if ((50 & j2) != 0) {
                    j2 |= viewIsLoading ? 128 : 64;
                }
                progressVisibility = viewIsLoading ? 0 : 8;
            } else {
                progressVisibility = 0;
            }
            // 34 = 32|2: the text watcher is re-read only when the model itself changes.
            if ((34 & j2) != 0 && viewModel != null) {
                searchTextWatcher = viewModel.getTextWatcher();
            } else {
                searchTextWatcher = null;
            }
            // 38 = 32|4|2 adds property 604. With a null model loaderVisible stays 0, so the
            // loader is hidden.
            if ((38 & j2) != 0 && viewModel != null) {
                loaderVisible = viewModel.isSearchLoading() ? 1 : 0;
            }
            // 35 = 32|2|1. Re-registering slot 0 moves observation to whichever header the model
            // now returns, or to null.
            if ((35 & j2) != 0) {
                if (viewModel != null) {
                    header = viewModel.getHeader();
                }
                updateRegistration(0, header);
            }
            // 42 = 32|8|2 adds property 427. It drives the empty-state text the same way bit 16
            // drives the progress view.
            if ((42 & j2) != 0) {
                boolean noResults = false;
                if (viewModel != null) {
                    noResults = viewModel.isEmptyStateVisible();
                }
                if ((j2 & 42) != 0) {
                    j2 |= noResults ? 512 : 256;
                }
                noResultsVisibility = noResults ? 0 : 8;
            } else {
                noResultsVisibility = 0;
            }
        } else {
            searchTextWatcher = null;
            header = null;
            noResultsVisibility = 0;
            progressVisibility = 0;
        }
        if ((38 & j2) != 0) {
            this.searchEditText.setLoaderVisible(loaderVisible != 0);
        }
        if ((32 & j2) != 0) {
            // Nothing but invalidateAll sets bit 32, so search mode is applied only on full
            // invalidation.
            this.searchEditText.setSearchMode(true);
        }
        if ((34 & j2) != 0) {
            ViewBindings.addTextWatcher(this.searchEditText, searchTextWatcher);
            // The list is attached alongside the watcher each time the model changes, and a null
            // model is passed through as is.
            ViewBindings.attachToRecyclerView(this.recyclerView, viewModel);
        }
        if ((35 & j2) != 0) {
            this.pageHeader.setData(header);
        }
        if ((42 & j2) != 0) {
            this.noResultsText.setVisibility(noResultsVisibility);
        }
        if ((j2 & 50) != 0) {
            this.progressView.setVisibility(progressVisibility);
        }
        // Runs the header binding's pending work in the same pass, so it shows the header data set
        // just above.
        executeBindingsOn(this.pageHeader);
    }
}
