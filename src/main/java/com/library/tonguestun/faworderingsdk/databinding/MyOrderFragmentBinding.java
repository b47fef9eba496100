/*
 * Binds an orders-list view model to a frame layout that holds a swipe-to-refresh container, an
 * overlay and a list. The view model itself is observed in local slot 1, and its loading and
 * overlay-state LiveData in slots 0 and 2. Each change sets one bit of dirtyFlags, and
 * executeBindings uses masks to refresh only the affected views. The swipe container gets the view
 * model as its refresh listener and the loading value as its refreshing state, and the overlay is
 * bound to the current overlay data.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.myorders.MyOrdersViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class MyOrderFragmentBinding extends MyOrdersBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the list has an id without a bound expression, so it takes slot 3. Slots 0 to 2 are
        // the root, the swipe container and the overlay.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    private final FrameLayout rootLayout;
    private final SwipeRefreshLayout swipeRefresh;
    private final NitroOverlay overlay;

    // one bit per observed field and the variable, 0x8 requests a full rebind
    private long dirtyFlags = -1;
    public MyOrderFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyOrderFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observer slots: 0 for the loading LiveData, 1 for the view model and 2 for
        // the overlay LiveData.
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);

        setRootTag(root);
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
        // Only BR.myOrders is accepted; any other id returns false and changes nothing.
        if (BR.myOrders == variableId) {
            setMyOrders((MyOrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }



    @Override
    public void setMyOrders(MyOrdersViewModel MyOrders) {
        // Registering the model in slot 1 before storing it lets its own property notifications
        // reach onFieldChange case 1 and set bit 0x2, the same bit this setter sets.
        updateRegistration(1, MyOrders);
        this.myOrders = MyOrders;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.myOrders);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations made in setMyOrders and executeBindings. An unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onMyOrdersChanged((MyOrdersViewModel) object, fieldId);
            case 2 :
                return onOverlayChanged((androidx.lifecycle.LiveData<NitroOverlayData>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<Boolean> LoadingLiveData, int fieldId) {
        // Only a whole-value change counts; returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMyOrdersChanged(MyOrdersViewModel MyOrders, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onOverlayChanged(androidx.lifecycle.LiveData<NitroOverlayData> OverlayLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared under the lock so that changes arriving during this pass are
            // kept for the next one.
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> LoadingLiveData = null;
        boolean LoadingLiveDataValue = false;
        MyOrdersViewModel MyOrders = myOrders;
        NitroOverlayData OverlayLiveDataValue = null;
        androidx.lifecycle.LiveData<NitroOverlayData> OverlayLiveData = null;

        // Worked case: an overlay LiveData update sets 0x4. Then 0x4 & 0xe is nonzero, so the
        // overlay is rebound, while 0x4 & 0xb and 0x4 & 0xa are zero, so the loading value and the
        // refresh listener are left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                LoadingLiveData = MyOrders != null ? MyOrders.getLoading() : null;
                // Points slot 0 at the model's current loading LiveData. With no model, no
                // LiveData or no value, safeUnbox yields false, so the container is told it is not
                // refreshing.
                updateLiveDataRegistration(0, LoadingLiveData);
                // read loading value
                LoadingLiveDataValue = ViewDataBinding.safeUnbox(LoadingLiveData != null ? LoadingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                OverlayLiveData = MyOrders != null ? MyOrders.getOverlayState() : null;
                // Points slot 2 at the model's overlay-state LiveData. The overlay value stays
                // null when either the model or the LiveData is missing.
                updateLiveDataRegistration(2, OverlayLiveData);
                if (OverlayLiveData != null) {
                    // read overlay value
                    OverlayLiveDataValue = OverlayLiveData.getValue();
                }
            }
        }

        // Mask 0xa covers only a new model or a full rebind, because the listener depends on
        // nothing else.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindings.setSwipeRefreshListener(this.swipeRefresh, MyOrders);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindings.setSwipeRefreshing(this.swipeRefresh, LoadingLiveDataValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            NitroOverlay.bindItem(this.overlay, OverlayLiveDataValue);
        }
    }
}
