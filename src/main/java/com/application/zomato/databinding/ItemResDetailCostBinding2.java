/*
 * Pushes a CostViewModel's cost text, info text and visibility into the cost row views, and routes
 * clicks on costDetails to the model. Changes are kept as bits in mDirtyFlags: setViewModel and
 * observed field changes set bits 1, 2, 4 or 8, and invalidateAll sets bit 16. executeBindings
 * takes and clears the bits under the lock and touches only the views whose mask matches.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.CostViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZTextView;

public class ItemResDetailCostBinding2 extends ItemResDetailCostBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;

    static {
        // Only average_cost_title is looked up by id, and it lands at bindings[4]; the other three
        // views are found through their binding tags.
        sViewsWithIds.put(R.id.average_cost_title, 4);
    }

    public ItemResDetailCostBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemResDetailCostBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[2] is the subtitle, [1] the value, [4] the title and [3] the details view, and
        // the single observable slot, index 0, holds the view model.
        super(bindingComponent, view, 1, (ZTextView) bindings[2], (ZTextView) bindings[1], (ZTextView) bindings[4], (ZTextView) bindings[3]);
        // invalidateAll at the end replaces this with 16, so the first executeBindings still runs
        // every update, including attaching the click listener.
        this.mDirtyFlags = -1;
        this.costSubtitle.setTag(null);
        this.costValue.setTag(null);
        this.costDetails.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        this.mCallback2 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the same lock the setters use means a change
        // arriving mid-pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean visible = false;
        CostViewModel costViewModel = this.viewModel;
        // Mask 19 is bits 16, 2 and 1, so a change to field 137 (bit 2) refreshes only the cost
        // text; with no view model the text becomes null.
        String value = ((19 & dirtyFlags) == 0 || costViewModel == null) ? null : costViewModel.getCostText();
        long j2 = dirtyFlags & 21;
        // Mask 21 is bits 16, 4 and 1, so field 311 refreshes the info text shown as the subtitle.
        String subtitle = (j2 == 0 || costViewModel == null) ? null : costViewModel.getInfoText();
        long j3 = dirtyFlags & 25;
        // Mask 25 adds bit 8 from field 107; with no view model, visible stays false and false is
        // passed on.
        if (!(j3 == 0 || costViewModel == null)) {
            visible = costViewModel.isVisible();
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.costSubtitle, subtitle);
        }
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.costValue, value);
        }
        // Bit 16 comes only from invalidateAll, so the listener is attached on full invalidation
        // and not on each model change.
        if ((dirtyFlags & 16) != 0) {
            this.costDetails.setOnClickListener(this.mCallback2);
        }
        if (j3 != 0) {
            ViewUtils2.setVisible(this.costDetails, visible);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the binding untouched; for id 860 a value
        // of another type fails the cast.
        if (860 != variableId) {
            return false;
        }
        setViewModel((CostViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(CostViewModel costViewModel) {
        // Moves the slot-0 observer to the new model, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, costViewModel);
        this.viewModel = costViewModel;
        synchronized (this) {
            // Bit 1 is in masks 19, 21 and 25, so a new model refreshes all three values but does
            // not reattach the listener.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((CostViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(CostViewModel costViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 137) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 311) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 107) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // With no view model bound, the click is ignored.
        CostViewModel costViewModel = this.viewModel;
        if (costViewModel != null) {
            costViewModel.onInfoClick(view);
        }
    }
}
