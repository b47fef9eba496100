/*
 * Binds the restaurant page layout to a RestaurantViewModel. It finds the views, hands them to
 * BaseRestaurantFragmentBinding, and keeps the header, title, empty state, shimmer and media
 * container in step with the model. Three objects can notify it: the header photo model, the
 * photo-pager binding and the view model. Each notification sets a bit in dirtyFlags, and
 * executeBindings clears the bits and reads only the affected getters. It also points the pager
 * binding at the current photo model and listens to that model. Bit 0x400 is the full-refresh bit
 * and appears in every mask.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotoViewModel;
import com.zomato.ui.android.binding.PagerLayoutBinding;

public class FragmentRestaurantBinding extends BaseRestaurantFragmentBinding {

    private final static ViewDataBinding.IncludedLayouts includes;
    private final static android.util.SparseIntArray viewIdMap;

    static {
        // Nineteen views are tracked. The FrameLayout at index 3 includes
        // restaurant_photos_container, whose binding is stored at index 12.
        includes = new ViewDataBinding.IncludedLayouts(19);
        includes.setIncludes(3, new String[] {"restaurant_photos_container"}, new int[] {12}, new int[] {R.layout.restaurant_photos_container});
        // The views at indices 10, 11 and 13–18 are located by resource id rather than by binding
        // tag, so the ids here must match those in the layout.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.collapsingToolbarView, 10);
        viewIdMap.put(R.id.foodDeliverySnippet, 11);
        viewIdMap.put(R.id.coordinatorLayout, 13);
        viewIdMap.put(R.id.collapsingLayout, 14);
        viewIdMap.put(R.id.toolbar_arrow_back, 15);
        viewIdMap.put(R.id.toolbar_bookmark_icon, 16);
        viewIdMap.put(R.id.toolbar_share_icon, 17);
        viewIdMap.put(R.id.zFloatingBarContainer, 18);
    }

    // Constructor
    public FragmentRestaurantBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 19-slot array in index order from tags, ids and the include; the
        // private constructor unpacks it by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewIdMap));
    }
    private FragmentRestaurantBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local slots: 0 for the photo model, 1 for the pager binding and 2 for
        // the view model, as routed in onFieldChange. The indices below must line up with the base
        // constructor's parameter order; for example, bindings[3] is the loadingOverlay that hosts
        // the include.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (android.view.View) bindings[10]
            , (com.zomato.ui.android.binding.PagerLayoutBinding) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[6]
            , (com.zomato.ui.android.video.toro.widget.Container) bindings[8]
            , (com.zomato.ui.android.shimmer.ShimmerView) bindings[7]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[15]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            );
        // Only views found by tag have their tag cleared; the ones reached through viewIdMap are
        // left as they are.
        this.containerView.setTag(null);
        this.loadingOverlay.setTag(null);
        // fadeView, noContentView and rootLayout are held privately here because only this class
        // binds them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fadeView = (android.view.View) bindings[4];
        this.fadeView.setTag(null);
        this.noContentView = (com.zomato.ui.android.emptyStates.NoContentView) bindings[9];
        this.noContentView.setTag(null);
        this.appBarLayout.setTag(null);
        this.titleText.setTag(null);
        this.videoContainer.setTag(null);
        this.shimmerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so every view reflects the model, or the defaults, before
        // any notification arrives.
        invalidateAll();
    }
    // End Constructor

    // Pending Bindings
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 on its own matches every mask tested in executeBindings.
                dirtyFlags = 0x400L;
        }
        // Also invalidates the nested pager binding so that it is redrawn along with this one.
        restaurantPhotosContainer.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (restaurantPhotosContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // End PendingBindings

    // SetVariable
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 860 maps to the view model; other ids report false.
        if (860 == variableId) {
            setViewModel((com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel viewModel) {
        // Listens to the new model as local field 2 and drops any listener on the old one. 0x4
        // appears in every view mask, so every value is read again.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }
    // End setVariable

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        restaurantPhotosContainer.setLifecycleOwner(lifecycleOwner);
    }

    // OnFieldChange
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Picks the handler by which registered object notified; returning true tells the base
        // class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onPhotosChanged((com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotoViewModel) object, fieldId);
            case 1 :
                return onContainerChanged((com.zomato.ui.android.binding.PagerLayoutBinding) object, fieldId);
            case 2 :
                return onViewModelChanged((com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPhotosChanged(RestaurantPhotoViewModel Photos, int fieldId) {
        // Photo-model changes set 0x1, which only the 0x405 mask uses, so only the pager binding
        // is pointed at the model again.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onContainerChanged(PagerLayoutBinding Container, int fieldId) {
        // Bit 0x2 is outside the 0x7fd test and every setter mask, so a pager change triggers a
        // pass that only runs the nested binding.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property ids map to bits: 272 sets 0x8 (media height), 257 sets 0x10 (header fade), 715 sets
     * 0x20 (header offset), 568 sets 0x40 (title), 563 sets 0x80 (loaded state), 190 sets 0x100
     * (retry) and 413 sets 0x200 (empty-state type). Id 106 sets 0x1, the same bit as the photo
     * model, so a replaced header model is read and registered again. Other ids return false.
     */
    private boolean onViewModelChanged(com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 272) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 257) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 715) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 568) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 563) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 413) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    // End  OnFieldChange

    // Bindings
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots then clears the flags under the lock, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener onRefreshListenerValue = null;
        RestaurantPhotoViewModel photosValue = null;
        boolean showRetryValue = false;
        com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel ViewModel = this.mViewModel;
        int containerHeightValue = 0;
        int headerOffsetValue = 0;
        java.lang.String titleTextValue = null;
        float fadedHeaderProgressValue = 0;
        int noContentViewTypeValue = 0;
        int videoContainerVisibilityValue = 0;
        int shimmerVisibilityValue = 0;

        // 0x7fd is every bit except 0x2; model reads happen only when one of those bits is set.
        if ((dirtyFlags & 0x7fdL) != 0) {


            if (((dirtyFlags & 0x405L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.photos
                        photosValue = ViewModel.getHeaderViewModel();
                    }
                    // Registering here moves the listener from the previous photo model to the
                    // current one. With a null model, photosValue stays null and the listener is
                    // removed; for example, after setViewModel(null) the pager is handed a null
                    // model.
                    updateRegistration(0, photosValue);
            }
            if (((dirtyFlags & 0x484L) != 0)) {
                boolean contentLoadedValue = false;
                    // A null model counts as not loaded, so the shimmer shows and the video
                    // container is gone.
                    if (ViewModel != null) {
                        // read ViewModel.contentLoaded
                        contentLoadedValue = ViewModel.getSectionsLoaded();
                    }
                if((dirtyFlags & 0x484L) != 0) {
                    if(contentLoadedValue) {
                            dirtyFlags |= 0x1000L;
                                                dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                                                dirtyFlags |= 0x2000L;
                    }
                }

                    // the video container shows once content is loaded, the shimmer until then
                    videoContainerVisibilityValue = contentLoadedValue
                                                        ? android.view.View.VISIBLE
                                                        : android.view.View.GONE;
                    shimmerVisibilityValue = contentLoadedValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // The refresh listener has no property id of its own. It is read again only when the
            // model is replaced or fully invalidated, through mask 0x404.
            if (((dirtyFlags & 0x404L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.onRefreshListener
                        onRefreshListenerValue = ViewModel.getOnClickListener();
                    }
            }
            if (((dirtyFlags & 0x444L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.titleText
                        titleTextValue = ViewModel.getTitle();
                    }
            }
            if (((dirtyFlags & 0x604L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.noContentViewType
                        noContentViewTypeValue = ViewModel.getNoContentViewType();
                    }
            }
            if (((dirtyFlags & 0x424L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.headerOffset
                        headerOffsetValue = ViewModel.getHeaderOffset();
                    }
            }
            if (((dirtyFlags & 0x414L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.fadedHeaderProgress
                        fadedHeaderProgressValue = ViewModel.getCollapseProgress();
                    }
            }
            if (((dirtyFlags & 0x504L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.showRetry
                        showRetryValue = ViewModel.getShowRetry();
                    }
            }
            // Media height is read again on property 272 (0x8) or a new model, and it sets
            // containerView's height through ViewBindings.setViewHeight.
            if (((dirtyFlags & 0x40cL) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.containerHeight
                        containerHeightValue = ViewModel.getMediaHeight();
                    }
            }
        }
        if ((dirtyFlags & 0x405L) != 0) {
            this.restaurantPhotosContainer.setViewModel(photosValue);
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewHeight(this.containerView, containerHeightValue);
        }
        if ((dirtyFlags & 0x414L) != 0) {
            // View.setAlpha exists from API level 11, so older builds leave fadeView's alpha
            // unchanged. The progress value is used directly as alpha, where 0 is fully
            // transparent and 1 is opaque.
            if(getBuildSdkInt() >= 11) {
                this.fadeView.setAlpha(fadedHeaderProgressValue);
            }
        }
        if ((dirtyFlags & 0x504L) != 0) {
            // showRetry toggles the empty state's content through a static helper; the empty
            // state's type (0x604) and refresh listener (0x404) are updated separately.
            com.zomato.ui.android.emptyStates.NoContentView.setContentVisible(this.noContentView, showRetryValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.noContentView.setNoContentViewType(noContentViewTypeValue);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.noContentView.setOnRefreshListener(onRefreshListenerValue);
        }
        if ((dirtyFlags & 0x444L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            this.videoContainer.setVisibility(videoContainerVisibilityValue);
            this.shimmerView.setVisibility(shimmerVisibilityValue);
        }
        if ((dirtyFlags & 0x424L) != 0) {
            // The int header offset is widened to float and applied as the toolbar's top margin.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTopMargin((android.view.View) this.toolbar, (float) headerOffsetValue);
        }
        // Runs the nested pager binding's pending work last, after it may have been handed a new
        // photo model above.
        executeBindingsOn(restaurantPhotosContainer);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    private final android.view.View fadeView;
    private final com.zomato.ui.android.emptyStates.NoContentView noContentView;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

}
