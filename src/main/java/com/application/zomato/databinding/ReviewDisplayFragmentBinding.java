/*
 * Concrete binding for the review list layout: it maps twelve views from the inflated tree into
 * the base-class fields, then wires two listeners from the ReviewListViewModel. Setting the view
 * model or invalidating raises bits in mDirtyFlags and asks for a rebind. executeBindings later
 * takes those bits and installs the clear-all-filters click handler and the empty-state retry
 * listener. The view model is not observed, so only setViewModel or invalidateAll cause a new
 * pass.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.review.display.viewmodel.ReviewListViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.molecules.VSearchBar;

public class ReviewDisplayFragmentBinding extends ReviewDisplayBinding implements com.application.zomato.ui.listeners.ItemClickListener.Callback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 (root, no-content view, clear
     * button) have no id and are found by tag, so twelve slots cover 0 to 11.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 3);
        sViewsWithIds.put(R.id.pills_recyclerview, 4);
        sViewsWithIds.put(R.id.shadow, 5);
        sViewsWithIds.put(R.id.progress_view, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.no_reviews_found_container, 8);
        sViewsWithIds.put(R.id.removeAllFiltersContainer, 9);
        sViewsWithIds.put(R.id.bottom_bar, 10);
        sViewsWithIds.put(R.id.bottom_bar_secondary, 11);
    }
    private final LinearLayout rootLayout;
    private final ZButton clearButton;
    /**
     * Built once in the constructor and reused. It wraps this binding, as
     * ItemClickListener.Callback, under id 1.
     */
    private final View.OnClickListener mCallback;
    // control flags
    private long mDirtyFlags = -1L;
    

    public ReviewDisplayFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the array the private constructor indexes into, up to bindings[11].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReviewDisplayFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // Passes localFieldCount 0 because nothing in the view model is observed. Each view is
        // then cast from its slot, so every slot index here must agree with sViewsWithIds.
        super(bindingComponent, root, 0
            , (NoContentView) bindings[1]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (ZProgressView) bindings[6]
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[9]
            , (VSearchBar) bindings[3]
            , (View) bindings[5]
            , (View) bindings[10]
            , (View) bindings[11]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view, which has no id.
        this.rootLayout.setTag(null);
        this.clearButton = (ZButton) bindings[2];
        this.clearButton.setTag(null);
        this.noContentView.setTag(null);
        // Tags the root with this binding, so a later lookup on the same view finds it instead of
        // mapping again.
        setRootTag(root);
        // listeners
        mCallback = new ItemClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the clear button listener
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because 0x2 is also inside mask 0x3, the retry listener
                // is rebound too, as null while no view model is set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 860 is accepted; any other id stores nothing and returns false.
        if (860 == variableId) {
            setViewModel((ReviewListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReviewListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 matches mask 0x3 in executeBindings (the retry listener) but not 0x2, so a
            // new view model does not reinstall the clear button listener.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id 860 that setVariable matches.
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the base constructor got localFieldCount 0, so no observable is registered
        // and no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the flags under the lock, so bits raised by another thread during
            // this pass stay set for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ReviewListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.retryClickListener
        View.OnClickListener viewModelRetryClickListenerAndroidViewViewOnClickListener = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModelJavaLangObjectNull) {
                    // read viewModel.retryClickListener
                    viewModelRetryClickListenerAndroidViewViewOnClickListener = viewModel.getRetryClickListener();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback never changes, so this only runs on an invalidateAll pass (bit 0x2).
            this.clearButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives null when no view model is set.
            this.noContentView.setOnRefreshListener(viewModelRetryClickListenerAndroidViewViewOnClickListener);
        }
    }
    
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ReviewListViewModel viewModel = mViewModel;



        // Both arguments are ignored. The field is copied to a local so the null check and the
        // clearAllFilters call see the same object; a click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clearAllFilters();
        }
    }

}
