/*
 * Renders a TimingListViewModel into the timings popup. It shows or hides each timing section,
 * header and separator, passes both lists to ViewBindings.bindItemViews, and sets the disclaimer
 * icon and text. Only two dirty bits come from outside: 0x1 for a new model or whole-object change
 * and 0x2 for a full invalidation. Either one refreshes every view, since executeBindings reads
 * all getters, derives each visibility and applies them together.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.zomato.ordering.timings.TimingListViewModel;
import com.library.zomato.ordering.timings.TimingViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;

import java.util.List;

public class ItemResTimingPopupBindingImpl extends ItemResTimingPopupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    /**
     * The disclaimer text at slot 8 has no public field; it gets the model's title and the same
     * visibility as the prefix icon.
     */
    private final ZTextView mboundView8;

    public ItemResTimingPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root LinearLayout at 0, the seven public views at 1 to 7, and the
        // disclaimer text at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemResTimingPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for observing the model. Slots follow the parent
        // constructor's parameter order, e.g. slot 7 is the disclaimer icon and slot 3 the
        // opening-hours separator.
        super(bindingComponent, root, 1
                , (ZIconFontTextView) bindings[7]
                , (ZTextView) bindings[4]
                , (LinearLayout) bindings[5]
                , (ZTextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (ZSeparator) bindings[6]
                , (ZSeparator) bindings[3]
        );
        this.disclaimarIcon.setTag(null);
        this.happyHoursHeader.setTag(null);
        this.happyHoursItems.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (ZTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.openingHoursHeader.setTag(null);
        this.openingHoursItems.setTag(null);
        this.zHappyHoursSeperator.setTag(null);
        this.zOpeningHoursSeperator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit; the 0x3 mask in executeBindings covers it together
            // with the model bit.
            mDirtyFlags = 0x2L;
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
        // Any variable id other than viewmodel returns false and leaves the binding unchanged.
        if (BR.viewmodel == variableId) {
            setViewmodel((TimingListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(TimingListViewModel Viewmodel) {
        // Moves the observer from any previous model to this one, so its later whole-object
        // notifications reach onFieldChange.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel(
                        (TimingListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(TimingListViewModel Viewmodel, int fieldId) {
        // Only BR._all marks the binding dirty; a notification for a single property returns
        // false, so it does not refresh the popup.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewmodelSecondaryIsTimingExist = false;
        boolean viewmodelPrimaryIsTimingExist = false;
        int viewmodelDisclaimerVisibility = 0;
        List<TimingViewModel> viewmodelSecondaryTimings = null;
        List<TimingViewModel> viewmodelPrimaryTimings = null;
        int viewmodelSecondaryIsTimingExistVISIBLEViewGONE = 0;
        int viewmodelPrimaryIsTimingExistVISIBLEViewGONE = 0;
        String viewmodelDisclaimerPrefix = null;
        ColorData viewmodelIconColorData = null;
        String viewmodelTitle = null;
        int viewmodelIsTimingEmptyVISIBLEViewGONE = 0;
        Boolean viewmodelIsTimingEmpty = null;
        boolean viewmodelIsTimingEmptyUnboxed = false;
        boolean viewmodelIsTimingEmptyOrSecondaryIsTimingExist = false;
        int viewmodelIsTimingEmptyOrSecondaryIsTimingExistVISIBLEViewGONE = 0;
        boolean viewmodelAnyTimingExist = false;
        boolean viewmodelIsVisibleWithoutTimings = false;
        boolean viewmodelShowRoot = false;
        int viewmodelShowRootVISIBLEViewGONE = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving mid-binding sets new
            // bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimingListViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model every value keeps its default: lists and strings null, booleans
            // false, disclaimer visibility 0 (View.VISIBLE).
            if (viewmodel != null) {
                // read viewmodel.getSecondaryTimings()
                viewmodelSecondaryTimings = viewmodel.getSecondaryTimings();
                // read viewmodel.getTitle()
                viewmodelTitle = viewmodel.getTitle();
                // read viewmodel.getPrefixIconCode()
                viewmodelDisclaimerPrefix = viewmodel.getPrefixIconCode();
                // read viewmodel.hasSecondaryTimings()
                viewmodelSecondaryIsTimingExist = viewmodel.hasSecondaryTimings();
                // read viewmodel.getColor()
                viewmodelIconColorData = viewmodel.getColor();
                // read viewmodel.getPrimaryTimings()
                viewmodelPrimaryTimings = viewmodel.getPrimaryTimings();
                // read viewmodel.getPrefixIconVisibility()
                viewmodelDisclaimerVisibility = viewmodel.getPrefixIconVisibility();
                // read viewmodel.isTimingEmpty()
                viewmodelIsTimingEmpty = viewmodel.hasPrefixIcon();
                // read viewmodel.hasPrimaryTimings()
                viewmodelPrimaryIsTimingExist = viewmodel.hasPrimaryTimings();
            }
            // Bits from 0x4 upward are set only on the local copy and record which branch of each
            // condition was taken; of these only 0x100 is tested later.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodelSecondaryIsTimingExist) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2_000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1_000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodelPrimaryIsTimingExist) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20_000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10_000L;
                }
            }
            // read viewmodel.hasSecondaryTimings() ? View.VISIBLE : View.GONE
            viewmodelSecondaryIsTimingExistVISIBLEViewGONE = ((viewmodelSecondaryIsTimingExist) ? (View.VISIBLE) : (View.GONE));
            // read ViewDataBinding.safeUnbox(viewmodel.isTimingEmpty())
            viewmodelIsTimingEmptyUnboxed = ViewDataBinding.safeUnbox(viewmodelIsTimingEmpty);
            // read viewmodel.hasPrimaryTimings() ? View.VISIBLE : View.GONE
            viewmodelPrimaryIsTimingExistVISIBLEViewGONE = ((viewmodelPrimaryIsTimingExist) ? (View.VISIBLE) : (View.GONE));
            // This flag comes from hasPrefixIcon(), and a null result unboxes to false; it alone
            // drives the happy-hours separator.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodelIsTimingEmptyUnboxed) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // read viewmodel.isTimingEmpty() ? View.VISIBLE : View.GONE
            viewmodelIsTimingEmptyVISIBLEViewGONE = ((viewmodelIsTimingEmptyUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: no secondary timings and hasPrefixIcon() false make the opening-hours
            // separator GONE; either one true makes it VISIBLE.
            viewmodelIsTimingEmptyOrSecondaryIsTimingExist = viewmodelSecondaryIsTimingExist || viewmodelIsTimingEmptyUnboxed;
            // True when either list reports timings; when false, bit 0x100 is set below and gates
            // the hasTitle read.
            viewmodelAnyTimingExist = viewmodelPrimaryIsTimingExist || viewmodelSecondaryIsTimingExist;
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodelIsTimingEmptyOrSecondaryIsTimingExist) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodelAnyTimingExist) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            viewmodelIsTimingEmptyOrSecondaryIsTimingExistVISIBLEViewGONE = ((viewmodelIsTimingEmptyOrSecondaryIsTimingExist) ? (View.VISIBLE) : (View.GONE));
        }
        // the viewmodel is only asked when no timings exist
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.hasTitle()
                viewmodelIsVisibleWithoutTimings = viewmodel.hasTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: primary false, secondary false and hasTitle() true give anyTimingExist
            // false, so the root takes hasTitle and is VISIBLE; with a null model hasTitle is
            // never read and the root is GONE.
            viewmodelShowRoot = ((viewmodelAnyTimingExist) ? (true) : (viewmodelIsVisibleWithoutTimings));
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodelShowRoot) {
                    dirtyFlags |= 0x8_000L;
                } else {
                    dirtyFlags |= 0x4_000L;
                }
            }
            viewmodelShowRootVISIBLEViewGONE = ((viewmodelShowRoot) ? (View.VISIBLE) : (View.GONE));
        }
        // All views are written in one block because every input shares the 0x3 mask; both lists
        // are passed with the same row layout, opening_hours_timing_layout.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.disclaimarIcon, viewmodelDisclaimerPrefix);
            this.disclaimarIcon.setVisibility(viewmodelDisclaimerVisibility);
            ViewBindings.setIconTextColor(this.disclaimarIcon, viewmodelIconColorData);
            this.happyHoursHeader.setVisibility(viewmodelSecondaryIsTimingExistVISIBLEViewGONE);
            this.happyHoursItems.setVisibility(viewmodelSecondaryIsTimingExistVISIBLEViewGONE);
            ViewBindings.bindItemViews(this.happyHoursItems, viewmodelSecondaryTimings, R.layout.opening_hours_timing_layout);
            this.mboundView0.setVisibility(viewmodelShowRootVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewmodelDisclaimerVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, viewmodelTitle);
            this.openingHoursHeader.setVisibility(viewmodelPrimaryIsTimingExistVISIBLEViewGONE);
            this.openingHoursItems.setVisibility(viewmodelPrimaryIsTimingExistVISIBLEViewGONE);
            ViewBindings.bindItemViews(this.openingHoursItems, viewmodelPrimaryTimings, R.layout.opening_hours_timing_layout);
            // The happy-hours separator follows only the prefix-icon flag, not whether secondary
            // timings exist.
            this.zHappyHoursSeperator.setVisibility(viewmodelIsTimingEmptyVISIBLEViewGONE);
            this.zOpeningHoursSeperator.setVisibility(viewmodelIsTimingEmptyOrSecondaryIsTimingExistVISIBLEViewGONE);
        }
    }
}
