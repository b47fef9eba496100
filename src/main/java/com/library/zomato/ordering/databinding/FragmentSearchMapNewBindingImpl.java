/*
 * Binds the search-map fragment layout to a SearchMapViewModel. The constructor collects fourteen
 * views, clears their tags, creates three click callbacks and marks the binding dirty.
 * setViewModel sets bit 0x1 and requests a rebind. executeBindings then copies and clears the
 * dirty mask under the lock and applies only the groups whose bits are set. Clicks from three
 * views arrive at _internalCallbackOnClick with source ids 1, 2 and 3, which forward to the
 * current view model only when one is set.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class FragmentSearchMapNewBindingImpl extends FragmentSearchMapNewBinding implements com.library.zomato.ordering.click.ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that have no binding expression to slots 7 through 13 of the bindings
     * array, so the superclass constructor can read them from fixed positions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.library.zomato.ordering.R.id.map_wrapper, 7);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.map_loader, 8);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.app_bar_layout, 9);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.stickyRecyclerView, 10);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.map_fr_draw, 11);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.map_options_layout, 12);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.toggle_button, 13);
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;

    public FragmentSearchMapNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 14-slot array: slots 0 to 6 come
        // from tagged views and slots 7 to 13 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSearchMapNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast and passed by position, so the order must match the superclass
        // constructor; for example slot 9 is the first view argument and slot 0 the second. The
        // local field count is 0 because no observable object is registered.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[4]
            , (com.library.zomato.ordering.utils.DrawOverlay) bindings[1]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[11]
            , (com.library.zomato.ordering.searchv14.MapLoader) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.library.zomato.ordering.utils.TouchableWrapper) bindings[7]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[3]
            , (com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView) bindings[10]
            , (com.zomato.ui.lib.atom.ZButton) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Tags are cleared once the views are collected, and setRootTag then ties the root view to
        // this binding.
        this.container.setTag(null);
        this.drawButton.setTag(null);
        this.drawOverlay.setTag(null);
        this.myLocation.setTag(null);
        this.restaurantList.setTag(null);
        this.searchHereButton.setTag(null);
        this.topLocationSearchContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.library.zomato.ordering.click.ClickCallback(this, 2);
        mCallback15 = new com.library.zomato.ordering.click.ClickCallback(this, 3);
        mCallback13 = new com.library.zomato.ordering.click.ClickCallback(this, 1);
        // This call must come after the callbacks are created, because the first binding pass
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with just bit
                // 0x2. This bit drives the one-time listener and clip setup and also matches the
                // 0x3 mask, so the view model bindings run as well.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, so a caller can tell that
        // the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.library.zomato.ordering.searchv14.viewmodels.SearchMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.library.zomato.ordering.searchv14.viewmodels.SearchMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone reruns only the view-model bindings; the listener and clip block
            // guarded by 0x2 is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setViewModel call during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both bindings below use the same instance, even if setViewModel runs
        // concurrently.
        com.library.zomato.ordering.searchv14.viewmodels.SearchMapViewModel viewModel = mViewModel;

        // Only a full invalidation sets 0x2, so listeners and the rounded clip are applied once
        // per invalidateAll, not on every view model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.drawButton.setOnClickListener(mCallback14);
            this.myLocation.setOnClickListener(mCallback15);
            this.searchHereButton.setOnClickListener(mCallback13);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.searchHereButton, this.searchHereButton.getResources().getDimension(com.library.zomato.ordering.R.dimen.corner_radius));
        }
        // The mask matches either bit; a dirty value of 0x2 gives 0x2 & 0x3 = 2, so the current
        // view model, possibly null, is pushed after a full invalidation too.
        if ((dirtyFlags & 0x3L) != 0) {

            this.drawOverlay.setMapDrawComplete(viewModel);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.attachToRecyclerView(this.restaurantList, viewModel);
        }
    }
    // sourceId 1: searchHereButton, 2: drawButton, 3: myLocation
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.library.zomato.ordering.searchv14.viewmodels.SearchMapViewModel viewModel = mViewModel;


        // A click that arrives while no view model is set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




                switch(sourceId) {
                    case 1: {
                        // read viewModel.onSearchHereClick()
                        viewModel.onRedoSearchTap();
                        break;
                    }
                    case 2: {
                        // read viewModel.onDrawClick()
                        viewModel.onDrawHereTap();
                        break;
                    }
                    case 3: {
                        // read viewModel.onMyLocationClick()
                        viewModel.onMyLocationTap();
                        break;
                    }
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
