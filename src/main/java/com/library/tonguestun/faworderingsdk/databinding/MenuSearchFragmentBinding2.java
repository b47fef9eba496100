/*
 * Binds a search screen's view model to its layout. The search field gets the model's text
 * watcher, and a message text view shows the model's status text and takes its status visibility.
 * The two status LiveData objects are observed in local slots 0 and 1. A change to either, a new
 * model or a full invalidation sets a bit in dirtyFlags, and executeBindings later reads and
 * clears those bits so it refreshes only the views whose mask overlaps them. All access to
 * dirtyFlags is synchronized on the binding.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.menu.search.MenuSearchViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.toolbar.ZToolBar;

public class MenuSearchFragmentBinding2 extends MenuSearchFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression go to fixed slots of the bindings array:
     * status bar placeholder 3, toolbar 4 and list 5. Slots 0 to 2 hold the root, the search field
     * and the message text.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dummyStatusBar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    private final LinearLayout rootLayout;
    private final NitroTextView messageText;

    // one bit per observed field and the variable, 0x8 requests a full rebind
    private long dirtyFlags = -1;
    public MenuSearchFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MenuSearchFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observer slots: 0 for the status message LiveData and 1 for the status
        // visibility LiveData.
        super(bindingComponent, root, 2
                , (View) bindings[3]
                , (ZEditTextFinal) bindings[1]
                , (RecyclerView) bindings[5]
                , (ZToolBar) bindings[4]
        );
        this.searchEditText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (NitroTextView) bindings[2];
        this.messageText.setTag(null);

        setRootTag(root);
        // Replaces the all-ones starting value with only the full-rebind bit 0x8. Every mask in
        // executeBindings includes that bit, so the first pass binds every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the state untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setSearchModel((MenuSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchModel(MenuSearchViewModel SearchModel) {
        this.mSearchModel = SearchModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xc, 0xd and 0xe, so a new model resets the text watcher and
            // rereads and re-registers both LiveData on the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings. An unknown
        // slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1 :
                return onVisibilityChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData<String> TitleLiveData, int fieldId) {
        // Only a whole-value change marks the title dirty; returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.LiveData<Integer> VisibilityLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int StatusVisibility = 0;
        String title = null;
        TextWatcher SearchModelSearchTextWatcher = null;
        androidx.lifecycle.LiveData<String> TitleLiveData = null;
        Integer VisibilityLiveDataValue = null;
        MenuSearchViewModel SearchModel = mSearchModel;
        androidx.lifecycle.LiveData<Integer> VisibilityLiveData = null;

        // Worked case: if only the title LiveData fires, dirtyFlags is 0x1. Then 0x1 & 0xd is
        // nonzero, so the message text is refreshed, while 0x1 & 0xc and 0x1 & 0xe are zero, so
        // the watcher and the visibility stay as they were.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (SearchModel != null) {
                    SearchModelSearchTextWatcher = SearchModel.getSearchTextWatcher();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                TitleLiveData = SearchModel != null ? SearchModel.getStatusMessage() : null;
                // Points slot 0 at the model's current status message LiveData, so its later
                // changes arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, TitleLiveData);
                if (TitleLiveData != null) {
                    // read title value
                    title = TitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                VisibilityLiveData = SearchModel != null ? SearchModel.getStatusVisibility() : null;
                updateLiveDataRegistration(1, VisibilityLiveData);
                if (VisibilityLiveData != null) {
                    // read visibility value
                    VisibilityLiveDataValue = VisibilityLiveData.getValue();
                }
                // A missing model or value unboxes to 0, which is View.VISIBLE.
                StatusVisibility = ViewDataBinding.safeUnbox(VisibilityLiveDataValue);
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.searchEditText.setTextWatcher(SearchModelSearchTextWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, title);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.messageText.setVisibility(StatusVisibility);
        }
    }
}
