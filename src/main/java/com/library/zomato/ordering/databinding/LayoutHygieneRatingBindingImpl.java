/*
 * Binds a HygieneRatingViewModel to three ZListItem rows inside a LinearLayout, feeding list data
 * 1, 2 and 3 to mboundView1, mboundView2 and mboundView3. Four objects are observed: the view
 * model in slot 2 and each ZListItemData it returns in slots 0, 1 and 3, and each slot has its own
 * dirty bit. executeBindings re-reads from the view model and re-registers only the list data
 * whose bits are set, or all of them when the view model or full-rebind bit is set. It then pushes
 * data only to the matching rows, so a change to one item's data touches a single row.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.hygiene.viewmodel.HygieneRatingViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public class LayoutHygieneRatingBindingImpl extends LayoutHygieneRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Overwritten with 0x10 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ZListItem mboundView1;
    @NonNull
    private final ZListItem mboundView2;
    @NonNull
    private final ZListItem mboundView3;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutHygieneRatingBindingImpl(@NonNull final androidx.databinding.DataBindingComponent component, @NonNull final View root) {
        // Four views are collected: index 0 is the root LinearLayout and indexes 1 to 3 are the
        // list item rows.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutHygieneRatingBindingImpl(final androidx.databinding.DataBindingComponent component, final View root, final Object[] array) {
        // 4 is the count of observable slots, 0 to 3, which onFieldChange and updateRegistration
        // rely on.
        super(component, root, 4);
        (this.mboundView0 = (LinearLayout)array[0]).setTag(null);
        (this.mboundView1 = (ZListItem)array[1]).setTag(null);
        (this.mboundView2 = (ZListItem)array[2]).setTag(null);
        (this.mboundView3 = (ZListItem)array[3]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit; every mask in executeBindings includes it, so all three
            // rows are refreshed.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = false;
        Label_0029:
        {
            if (BR.viewmodel != n) {
                break Label_0029;
            }
            this.setViewmodel((HygieneRatingViewModel)o);
            b = true;
            return b;
        }
        b = false;
        return b;
    }

    @Override
    public void setViewmodel(@Nullable final HygieneRatingViewModel mViewmodel) {
        // Slot 2 holds the view model; slots 0, 1 and 3 are kept for the list data objects, which
        // executeBindings registers.
        this.updateRegistration(2, mViewmodel);
        this.mViewmodel = mViewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot numbers must match the updateRegistration calls: 0 is list data 2, 1 is list data
        // 3, 2 is the view model and 3 is list data 1; any other slot returns false.
        if (n == 0) {
            return this.onChangeViewmodelGetListData2((ZListItemData)o, n2);
        }
        if (n == 1) {
            return this.onChangeViewmodelGetListData3((ZListItemData)o, n2);
        }
        if (n == 2) {
            return this.onChangeViewmodel((HygieneRatingViewModel)o, n2);
        }
        return n == 3 && this.onChangeViewmodelGetListData1((ZListItemData)o, n2);
    }

    private boolean onChangeViewmodelGetListData2(final ZListItemData zListItemData, final int n) {
        // As in the other handlers, only BR._all sets the bit; a single-property notification
        // returns false.
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelGetListData3(final ZListItemData zListItemData, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodel(final HygieneRatingViewModel ratingViewModel, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelGetListData1(final ZListItemData zListItemData, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HygieneRatingViewModel mViewmodel = this.mViewmodel;
        ZListItemData listItemData1 = null;
        ZListItemData listItemData2 = null;
        ZListItemData listItemData3 = null;
        // Dirty bits: 0x1 list data 2, 0x2 list data 3, 0x4 view model, 0x8 list data 1, 0x10 full rebind
        if ((mDirtyFlags & 0x1FL) != 0x0L) {
            // 0x15 combines the full-rebind, view model and list data 2 bits.
            if ((mDirtyFlags & 0x15L) != 0x0L) {
                if (mViewmodel != null) {
                    listItemData2 = mViewmodel.getListItemData2();
                }
                // Re-registering with the freshly read object moves the slot 0 listener when the
                // view model now returns a different instance, and clears it when the result or
                // the view model is null.
                this.updateRegistration(0, listItemData2);
            }
            // 0x16 combines the full-rebind, view model and list data 3 bits.
            if ((mDirtyFlags & 0x16L) != 0x0L) {
                if (mViewmodel != null) {
                    listItemData3 = mViewmodel.getListItemData3();
                }
                this.updateRegistration(1, listItemData3);
            }
            // 0x1C combines the full-rebind, list data 1 and view model bits.
            if ((mDirtyFlags & 0x1CL) != 0x0L) {
                if (mViewmodel != null) {
                    listItemData1 = mViewmodel.getListItemData1();
                }
                this.updateRegistration(3, listItemData1);
            }
        }
        // Example: if only list data 3 reports BR._all, the flags are 0x2; 0x2 & 0x1C and 0x2 &
        // 0x15 are zero while 0x2 & 0x16 is 0x2, so only mboundView3 is updated.
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            // With a null view model, the row is still called, with null list data.
            this.mboundView1.setDataToViewAgain(listItemData1);
        }
        if ((mDirtyFlags & 0x15L) != 0x0L) {
            this.mboundView2.setDataToViewAgain(listItemData2);
        }
        if ((mDirtyFlags & 0x16L) != 0x0L) {
            this.mboundView3.setDataToViewAgain(listItemData3);
        }
    }
}
