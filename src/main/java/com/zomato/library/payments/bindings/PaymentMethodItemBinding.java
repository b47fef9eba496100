/*
 * Binds a SavedPaymentsViewModel to a row of two label cells and routes taps on them back to the
 * model. Model swaps and property changes set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits and updates only the marked label properties: the
 * primary cell follows expanded and title, the secondary follows hasError and subtitle. Taps go
 * through two ItemClickListener instances built with ids 1 and 2. onItemAction turns those ids
 * into performPrimaryAction or removeSelectedMethod on the model current at tap time.
 */
package com.zomato.library.payments.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.payments.BR;
import com.zomato.library.payments.paymentmethods.viewmodel.SavedPaymentsViewModel;
import com.zomato.ui.android.nitro.tablecell.ZLabelCell;

public class PaymentMethodItemBinding extends PaymentMethodItemBase implements com.zomato.library.payments.clicks.ItemClickListener.ItemActionHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is reached through binding tags; the three slots are 0 root row, 1
     * primary cell and 2 secondary cell.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 whole model, 0x2 expanded, 0x4 title, 0x8 hasError, 0x10 subtitle, 0x20 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final android.view.View.OnClickListener firstClickListener;
    @NonNull
    private final android.view.View.OnClickListener secondClickListener;

    public PaymentMethodItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PaymentMethodItemBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ZLabelCell) bindings[1]
                , (ZLabelCell) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new com.zomato.library.payments.clicks.ItemClickListener(this, 1);
        // Built once per binding and holding no model value; the id given to each selects its case
        // in onItemAction.
        secondClickListener = new com.zomato.library.payments.clicks.ItemClickListener(this, 2);
        // The pass this schedules attaches the listeners, so they are assigned first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is in every mask and alone gates attaching the click listeners, so listeners
            // are set only on a full invalidation.
            mDirtyFlags = 0x20L;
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
        // The model is accepted under BR.sheetState; other ids return false.
        if (BR.sheetState == variableId) {
            setSheetState((SavedPaymentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetState(@Nullable SavedPaymentsViewModel sheetState) {
        // Slot 0 now observes the new model, whose property changes arrive at onFieldChange with
        // localFieldId 0.
        updateRegistration(0, sheetState);
        this.sheetState = sheetState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sheetState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSheetFieldChanged((SavedPaymentsViewModel) object
                        , fieldId);
        }
        return false;
    }
    private boolean onSheetFieldChanged(SavedPaymentsViewModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.expanded) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.hasError) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets changes made during this pass accumulate for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sheetStateSubtitle = null;
        int sheetStateExpandedViewVISIBLEViewGONE = 0;
        java.lang.String sheetStateTitle = null;
        int sheetStateHasErrorViewVISIBLEViewGONE = 0;
        SavedPaymentsViewModel sheetState = this.sheetState;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x23 covers expanded, a new model or invalidation; expanded false, or a null
            // model, makes the primary cell GONE.
            if ((dirtyFlags & 0x23L) != 0) {
                boolean sheetStateExpanded = false;

                    if (sheetState != null) {
                        // read sheetState.expanded
                        sheetStateExpanded = sheetState.getExpanded();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(sheetStateExpanded) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read sheetState.expanded ? View.VISIBLE : View.GONE
                    sheetStateExpandedViewVISIBLEViewGONE = ((sheetStateExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    if (sheetState != null) {
                        // read sheetState.subtitle
                        sheetStateSubtitle = sheetState.getSubtitle();
                    }
            }
            // hasError true shows the secondary cell; a null model hides it.
            if ((dirtyFlags & 0x29L) != 0) {
                boolean sheetStateHasError = false;


                    if (sheetState != null) {
                        // read sheetState.hasError
                        sheetStateHasError = sheetState.getHasError();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(sheetStateHasError) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read sheetState.hasError ? View.VISIBLE : View.GONE
                    sheetStateHasErrorViewVISIBLEViewGONE = ((sheetStateHasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x25L) != 0) {


                    if (sheetState != null) {
                        // read sheetState.title
                        sheetStateTitle = sheetState.getTitle();
                    }
            }
        }
        // The listeners depend on no model value, so a model swap alone does not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.primaryLabel.setOnClickListener(this.firstClickListener);
            this.secondaryLabel.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.primaryLabel.setVisibility(sheetStateExpandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // A null model passes null title text.
            com.zomato.ui.android.nitro.tablecell.ZLabelCell.setTitleTextOf(this.primaryLabel, sheetStateTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.secondaryLabel.setVisibility(sheetStateHasErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.zomato.ui.android.nitro.tablecell.ZLabelCell.setTitleTextOf(this.secondaryLabel, sheetStateSubtitle);
        }
    }

    @Override
    public final void onItemAction(int actionType, @Nullable View view) {
        // Action 1 comes from the primary cell's listener and 2 from the secondary's, as wired in
        // executeBindings.
        switch(actionType) {
            case 1: {
                // localize variables for thread safety
                SavedPaymentsViewModel sheetState = this.sheetState;
                // With no model at tap time the tap does nothing.
                boolean sheetStateJavaLangObjectNull = (sheetState) != (null);
                if (sheetStateJavaLangObjectNull) {
                    sheetState.performPrimaryAction();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SavedPaymentsViewModel sheetState2 = this.sheetState;
                boolean sheetState2JavaLangObjectNull = (sheetState2) != (null);
                if (sheetState2JavaLangObjectNull) {
                    sheetState2.removeSelectedMethod();
                }
                break;
            }
        }
    }
}
