/*
 * Binds a SearchPlaceViewModel to a screen made of a search field, a suggestions list, a progress
 * view, an empty-state view, a button, several containers and an included page header binding.
 * Setting the model or receiving a property change only ORs bits into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the instance lock, calls just
 * the getters whose masks match, and pushes the results into the views. Bit 0x10000, set by
 * invalidateAll, makes every mask match. The nested page header binding is invalidated, checked
 * for pending work, given the lifecycle owner and executed together with this one.
 */
package com.application.zomato.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.activities.searchplace.SearchPlaceViewModel;
import com.application.zomato.activities.searchplace.adapter.LocationListAdapter;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;

public class PinMapBinding extends PinMapBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views from binding slots 0, 1, 3 and 5 and the included header binding from slot 9; unlike
     * the base class fields, these stay private to this binding.
     */
    private final FrameLayout mapContainer;
    private final LinearLayout mapDescContainer;
    private final PageHeaderBinding pageHeaderBinding;
    private final RecyclerView recyclerView;
    private final FrameLayout mapPinContainer;
    /**
     * Starts with every bit set, and the constructor then narrows it to the single 0x10000 bit
     * through invalidateAll; the lower bits each track one group of view model properties.
     */
    private long mDirtyFlags = -1L;

    static {
        // Both tables size to the 13 binding slots that mapBindings fills: slot 1 hosts the
        // included page header layout, whose binding is stored in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[] { "page_header_layout" }, new int[] { 9 }, new int[] { R.layout.page_header_layout });
        // Views found by id rather than by binding tag go to slots 10 to 12, and are only handed
        // to the base class constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pin_map_map_desc_container, 10);
        sViewsWithIds.put(R.id.pin_map_map_desc, 11);
        sViewsWithIds.put(R.id.pin_map_pin, 12);
    }

    /**
     * mapBindings walks the inflated root and fills a 13-slot array using the include and id
     * tables, which the private constructor then unpacks.
     */
    public PinMapBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, PinMapBinding.sIncludes, PinMapBinding.sViewsWithIds));
    }

    private PinMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: the base class receives slots 4, 6, 11, 10, 12, 7, 2 and 8 in the
        // order of its constructor parameters, so changing the layout's slots means updating these
        // indexes.
        super(bindingComponent, root, 2, (FrameLayout) bindings[4], (NoContentView) bindings[6], (NitroTextView) bindings[11], (LinearLayout) bindings[10], (ZImageView) bindings[12], (ZProgressView) bindings[7], (SecondarySearchEditText) bindings[2], (ZUKButton) bindings[8]);
        // Clearing each tag removes the marker mapBindings used to find the view; the root gets
        // its own tag through setRootTag.
        this.progressView.setTag(null);
        this.mapContainer = (FrameLayout) bindings[0];
        this.mapContainer.setTag(null);
        this.mapDescContainer = (LinearLayout) bindings[1];
        this.mapDescContainer.setTag(null);
        this.pageHeaderBinding = (PageHeaderBinding) bindings[9];
        // Marks the header binding as contained in this one, which is why invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings all forward to it.
        this.setContainedBinding(this.pageHeaderBinding);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.mapPinContainer = (FrameLayout) bindings[5];
        this.mapPinContainer.setTag(null);
        this.noContentView.setTag(null);
        this.frameLayout.setTag(null);
        this.searchEditText.setTag(null);
        this.button.setTag(null);
        this.setRootTag(root);
        // Queues an initial pass with the 0x10000 bit so every view gets its default value even
        // before any model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: finer bits can be dropped because 0x10000 alone already matches
            // every mask in executeBindings.
            this.mDirtyFlags = 0x10000L;
        }
        // The included header is invalidated too so both bindings refresh in the same pass.
        this.pageHeaderBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock writers use; a non-zero value means this binding
            // still has work, otherwise the answer comes from the included header binding.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return pageHeaderBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        // Only variable id 860 is accepted and routed to setViewModel; false for any other id
        // tells the caller the variable was not handled here.
        if (860 == variableId) {
            this.setViewModel((SearchPlaceViewModel) value);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable SearchPlaceViewModel viewModel) {
        // Registers the model as observed local field 1, so its later property changes arrive in
        // onFieldChange with localFieldId 1.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is part of every per-property mask in executeBindings, so a new model re-reads
            // all getters on the next pass.
            this.mDirtyFlags |= 2L;
        }
        // Observers of this binding are told that variable 860 changed before the rebind is
        // requested.
        this.notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header binding works with the same lifecycle owner as this
        // one.
        this.pageHeaderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Local field 0 is the page header registered in executeBindings and local field 1 is the
        // view model registered in setViewModel; the returned flag tells the base class whether a
        // rebind is needed.
        switch (localFieldId) {
        case 0:
            result = this.onPageHeaderChanged((PageHeaderViewModel) object, fieldId);
            break;
        case 1:
            result = this.onViewModelChanged((SearchPlaceViewModel) object, fieldId);
            break;
        default:
            result = false;
        }
        return result;
    }

    private boolean onPageHeaderChanged(PageHeaderViewModel pageHeader, int fieldId) {
        boolean result;
        // Only field id 0 counts: it sets bit 1, which re-reads getPageHeader and calls setData on
        // the header binding; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private boolean onViewModelChanged(SearchPlaceViewModel viewModel, int fieldId) {
        boolean result;
        // Field id 0 sets bit 2 and re-reads every property like setViewModel does; each other
        // recognised id sets only the bits of the views it feeds, for example 470 sets bit 1 so
        // only the page header is fetched again.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            result = true;

        } else if (fieldId == 470) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            result = true;

        } else if (fieldId == 606) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            result = true;

        } else if (fieldId == 685) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            result = true;

        } else if (fieldId == 603) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            result = true;

        } else if (fieldId == 597) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            result = true;

        } else if (fieldId == 598) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            result = true;

        } else if (fieldId == 377) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            result = true;

        } else if (fieldId == 378) {
            synchronized (this) {
                // 8320 = 8192 + 128, so both the 0x10082 mask (progress view visibility) and the
                // 0x12002 mask (button visibility) match on the next pass.
                this.mDirtyFlags |= 8320L;
            }
            result = true;

        } else if (fieldId == 669) {
            synchronized (this) {
                // 1280 = 1024 + 256: the no-content view's content flag and the visibility of
                // mapPinContainer are both refreshed.
                this.mDirtyFlags |= 1280L;
            }
            result = true;

        } else if (fieldId == 219) {
            synchronized (this) {
                // 2304 = 2048 + 256: frameLayout visibility and mapPinContainer visibility are
                // refreshed together.
                this.mDirtyFlags |= 2304L;
            }
            result = true;

        } else if (fieldId == 404) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            result = true;

        } else if (fieldId == 442) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            result = true;

        } else if (fieldId == 514) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            result = true;

        } else if (fieldId == 80) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            result = true;

        } else if (fieldId == 92) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            result = true;

        } else {
            // Unknown field ids return false so the base class does not schedule a rebind for
            // them.
            result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear under the lock: a change that arrives while views are being
            // updated sets new bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchPlaceViewModel currentViewModel = this.mViewModel;
        // These defaults reach a view only when the model is null, because each view is updated
        // under the same mask that guards its getter; 0 equals View.VISIBLE, and null clears a
        // listener, adapter or hint.
        int mapVisibility = 0;
        String searchText = null;
        int loadingVisibility = 0;
        View.OnClickListener cancelClickListener = null;
        int emptyVisibility = 0;
        TextWatcher searchTextWatcher = null;
        View.OnTouchListener touchListener = null;
        boolean hasSuggestions = false;
        boolean locationEnabled = false;
        LocationListAdapter suggestionsAdapter = null;
        View.OnClickListener doneClickListener = null;
        int resultsVisibility = 0;
        PageHeaderViewModel pageHeader = null;
        // 0x1FFFF covers all seventeen bits, so any pending work enters the read phase.
        if ((dirtyFlags & 0x0001FFFF) != 0L) {
            // Example: field 514 sets bit 2048, so 0x10802 matches; getMapVisibility is read here
            // and frameLayout gets it below, while the getters under other masks are not called.
            if ((dirtyFlags & 0x00010802) != 0L) {
                if (currentViewModel != null) {
                    mapVisibility = currentViewModel.getMapVisibility();
                }
            }
            if ((dirtyFlags & 0x00010082) != 0L) {
                if (currentViewModel != null) {
                    loadingVisibility = currentViewModel.getLoadingVisibility();
                }
            }


            if ((dirtyFlags & 0x00010012) != 0L) {
                if (currentViewModel != null) {
                    searchText = currentViewModel.getSearchText();
                }
            }


            if ((dirtyFlags & 0x00010202) != 0L) {
                if (currentViewModel != null)
                    cancelClickListener = currentViewModel.getCancelClickListener();
            }


            if ((dirtyFlags & 0x00018002) != 0L) {
                if (currentViewModel != null)
                    currentViewModel.isMapVisible();
            }


            if ((dirtyFlags & 0x00010102) != 0L) {
                if (currentViewModel != null) {
                    emptyVisibility = currentViewModel.getEmptyVisibility();
                }
            }


            if ((dirtyFlags & 0x00014002) != 0L) {
                if (currentViewModel != null)
                    currentViewModel.isLoading();
            }


            if ((dirtyFlags & 0x00010006) != 0L) {
                if (currentViewModel != null) {
                    searchTextWatcher = currentViewModel.getSearchTextWatcher();
                }
            }


            if ((dirtyFlags & 0x00010042) != 0L) {
                if (currentViewModel != null) {
                    touchListener = currentViewModel.getTouchListener();
                }
            }


            if ((dirtyFlags & 0x00010402) != 0L) {
                if (currentViewModel != null) {
                    hasSuggestions = currentViewModel.isHasSuggestions();
                }
            }


            if ((dirtyFlags & 0x0001000A) != 0L) {
                if (currentViewModel != null) {
                    locationEnabled = currentViewModel.isLocationEnabled();
                }
            }


            if ((dirtyFlags & 0x00010022) != 0L) {
                if (currentViewModel != null) {
                    suggestionsAdapter = currentViewModel.getSuggestionsAdapter();
                }
            }


            if ((dirtyFlags & 0x00011002) != 0L) {
                if (currentViewModel != null)
                    doneClickListener = currentViewModel.getDoneClickListener();
            }


            if ((dirtyFlags & 0x00012002) != 0L) {
                if (currentViewModel != null) {
                    resultsVisibility = currentViewModel.getResultsVisibility();
                }
            }


            if ((dirtyFlags & 0x00010003) != 0L) {
                if (currentViewModel != null) {
                    pageHeader = currentViewModel.getPageHeader();
                }
                // Moves the observation of local field 0 to the header just returned, so later
                // changes on it call onPageHeaderChanged; this also runs with a null model,
                // passing null.
                updateRegistration(0, pageHeader);
            }
        }
        if ((dirtyFlags & 0x00010082) != 0L) {
            this.progressView.setVisibility(loadingVisibility);
        }


        if ((dirtyFlags & 0x00010003) != 0L) {
            // The header data goes to the included binding, which applies it when
            // executeBindingsOn runs at the end of this pass.
            this.pageHeaderBinding.setData(pageHeader);
        }


        if ((dirtyFlags & 0x00010022) != 0L) {
            this.recyclerView.setAdapter(suggestionsAdapter);
        }


        if ((dirtyFlags & 0x00010042) != 0L) {
            ViewBindings.setRecyclerTouchListener(this.recyclerView, touchListener);
        }


        if ((dirtyFlags & 0x00010102) != 0L) {
            this.mapPinContainer.setVisibility(emptyVisibility);
        }


        if ((dirtyFlags & 0x00010202) != 0L) {
            this.noContentView.setOnRefreshListener(cancelClickListener);
        }


        if ((dirtyFlags & 0x00010402) != 0L) {
            NoContentView.setContentVisible(this.noContentView, hasSuggestions);
        }


        if ((dirtyFlags & 0x00010802) != 0L) {
            this.frameLayout.setVisibility(mapVisibility);
        }


        if ((dirtyFlags & 0x00010006) != 0L) {
            ViewBindings.addTextWatcher(this.searchEditText, searchTextWatcher);
        }


        if ((dirtyFlags & 0x0001000A) != 0L) {
            this.searchEditText.setLoading(locationEnabled);
        }


        if ((dirtyFlags & 0x00010012) != 0L) {
            this.searchEditText.setHint(searchText);
        }


        if ((dirtyFlags & 0x00011002) != 0L) {
            this.button.setOnClickListener(doneClickListener);
        }


        if ((dirtyFlags & 0x00012002) != 0L) {
            this.button.setVisibility(resultsVisibility);
        }


        // Runs the included header binding's pending work in this same pass, after setData has
        // given it the new header.
        executeBindingsOn(this.pageHeaderBinding);
    }
}
