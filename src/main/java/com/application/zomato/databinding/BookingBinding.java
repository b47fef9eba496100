/*
 * Binds the booking layout to a BookingViewModel and to the loader-error layout included inside
 * it. The constructor maps the view tree into slots, hands the views to the base class and
 * invalidates everything. Setting the view model, or a change reported by it or by its loader
 * state, sets bits in mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * updates only the views whose masks match, and then runs the included binding. The bits are: 1
 * for loader state, 2 for view model, 4 for the title source and 8 for full invalidation.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.zomato.R;
import com.application.zomato.infinity.booking.viewmodels.BookingViewModel;
import com.application.zomato.infinity.misc.viewmodels.LoaderErrorVM;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter;

public class BookingBinding extends BookingBaseBinding {
    /**
     * Describes the included layouts for a binding array of 15 slots, which is the same size that
     * is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LoaderErrorBinding layoutLoaderError;
    private final LinearLayout container;
    private long mDirtyFlags;
    static {
        // Declares that the view in slot 4 (the constraint container) includes
        // layout_loader_error, whose binding is stored in slot 10.
        sIncludes.setIncludes(4, new String[]{"layout_loader_error"}, new int[]{10}, new int[]{R.layout.layout_loader_error});
        // Each id here maps a view that carries no binding tag to its slot in the bindings array.
        // For example, the view pager ends up in slot 13.
        sViewsWithIds.put(R.id.collapsingToolbarView, 8);
        sViewsWithIds.put(R.id.fab_chat, 9);
        sViewsWithIds.put(R.id.ct_meal_book, 11);
        sViewsWithIds.put(R.id.header_parent, 12);
        sViewsWithIds.put(R.id.vp_booking, 13);
        sViewsWithIds.put(R.id.toolbar_arrow_back, 14);
    }
    public BookingBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree and fills a 15-entry array using the tags, the id
        // table and the include table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }
    private BookingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 2 reserves observable slot 0 for the loader state and slot 1 for the
        // view model. The casts depend on each slot holding the matching view type.
        super(bindingComponent, view, 2, (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0], (ZButton) bindings[7], (View) bindings[8], (CollapsingToolbarLayout) bindings[11], (View) bindings[9], (FrameLayout) bindings[12], (ZTouchInterceptRecyclerView) bindings[5], (ConstraintLayout) bindings[4], (ZTextView) bindings[3], (IconFont) bindings[14], (Toolbar) bindings[2], (ViewPager) bindings[13]);
        // Marks every bit dirty. invalidateAll, called at the end of the constructor, then
        // replaces this with bit 8.
        this.mDirtyFlags = -1L;
        
        // Clears the binding tags that mapBindings used to locate these views.
        this.appBar.setTag(null);
        this.coordinator.setTag(null);
        this.button.setTag(null);
        this.layoutLoaderError = (LoaderErrorBinding) bindings[10];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.layoutLoaderError);
        this.container = (LinearLayout) bindings[6];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.constraintContainer.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is contained in every mask used in executeBindings (15, 10, 11 and 14), so the
            // next pass refreshes every bound view.
            this.mDirtyFlags = 8;
        }
        // The included binding is invalidated too, so its own views are rebound during the same
        // pass.
        this.layoutLoaderError.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) return true;
        }
        // Bindings count as pending if either this binding or the included loader-error binding
        // still has dirty bits.
        if(this.layoutLoaderError.hasPendingBindings()) return true;
         else return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view-model variable id is accepted. Any other id returns false, which tells the
        // caller that this layout has no such variable.
        if(857 == variableId) {
            setViewModel((BookingViewModel) variable);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        UniversalAdapter universalAdapter;
        RecyclerView.ItemAnimator itemAnimator;
        String str;
        LoaderErrorVM loaderErrorVM;
        View.OnClickListener onClickListener;
        int i = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BookingViewModel bookingViewModel = this.mViewModel;
        if((15 & dirtyFlags) != 0) {
            // Mask 10 combines bits 2 and 8, so the adapter, item animator, click listener and
            // status-bar margin are read only when the model is replaced or everything is
            // invalidated.
            if((dirtyFlags & 10) != 0 && bookingViewModel != null) {
                universalAdapter = bookingViewModel.getAdapter();
                itemAnimator = bookingViewModel.getItemAnimator();
                onClickListener = bookingViewModel.getActionClickListener();
                // The status bar height is applied as the toolbar top margin below.
                i = com.zomato.ui.android.utils.ViewUtils.getStatusBarHeight();
            } else {
                universalAdapter = null;
                itemAnimator = null;
                onClickListener = null;
                i = 0;
            }
            // Mask 11 adds bit 1. For example, a loader-state change alone gives dirtyFlags 1:
            // 1&10 and 1&14 are 0 while 1&11 is 1, so only the loader state is rebound.
            if((dirtyFlags & 11) != 0) {
                if(bookingViewModel != null) {
                	loaderErrorVM = bookingViewModel.getState();
                } else {
                	loaderErrorVM = null;
                }
                // The loader state is observed in its own slot so its changes trigger a rebind.
                updateRegistration(0, loaderErrorVM);
            } else {
            	loaderErrorVM = null;
            }
            // Mask 14 combines bits 2, 4 and 8, so bit 4 triggers a refresh of only the title
            // text.
            if((dirtyFlags & 14) != 0 && bookingViewModel != null) {
                str = bookingViewModel.getRestaurantName();
            } else {
                str = null;
            }
        } else {
            loaderErrorVM = null;
            universalAdapter = null;
            itemAnimator = null;
            onClickListener = null;
            str = null;
        }
        // When the view model is null, the values computed above are null and 0, so the listener,
        // adapter and animator are cleared and the toolbar top margin becomes 0.
        if((10 & dirtyFlags) != 0) {
            this.button.setOnClickListener(onClickListener);
            this.recyclerView.setAdapter(universalAdapter);
            ViewBindings.setRecyclerItemAnimator(this.recyclerView, itemAnimator);
            ViewBindings.setTopMargin(this.toolbar, (float) i);
        }
        if((dirtyFlags & 11) != 0) {
            this.layoutLoaderError.setStateViewModel(loaderErrorVM);
        }
        if((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
        // Runs the included binding's pending work on every pass, after its state view model has
        // possibly been replaced above.
        executeBindingsOn(this.layoutLoaderError);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: slot 0 is the loader state and slot
        // 1 is the view model.
        switch(localFieldId) {
            case 0:
                return onMiscViewModelChanged((LoaderErrorVM) object, fieldId);
            case 1:
                return onBookingViewModelChanged((BookingViewModel) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onMiscViewModelChanged(LoaderErrorVM loaderErrorVM, int fieldId) {
        boolean changed = false;
        // Field id 0 is the data-binding id for "all properties", so any change to the loader
        // state marks bit 1.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
            changed = true;
        }
        return changed;
    }
    private boolean onBookingViewModelChanged(BookingViewModel bookingViewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if(fieldId == 568) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if(fieldId == 465) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(BookingViewModel bookingViewModel) {
        // Registering in slot 1 makes the model's property changes arrive at onFieldChange, and
        // replaces any earlier registration in that slot.
        updateRegistration(1, bookingViewModel);
        this.mViewModel = bookingViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers of this binding that the view-model variable changed, then schedules
        // the pass that applies bit 2.
        notifyPropertyChanged(857);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner so that both bindings follow the
        // same lifecycle.
        this.layoutLoaderError.setLifecycleOwner(lifecycleOwner);
    }
}
