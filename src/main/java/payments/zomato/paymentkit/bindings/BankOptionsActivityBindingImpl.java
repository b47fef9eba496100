/*
 * Binds a BankOptionsViewModel to the bank options layout, where two Boolean LiveData values from
 * the view model drive the visibility and the state of the no-content view. Setting the view
 * model, or a change in either observed LiveData, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, reads only the LiveData
 * whose bits are set, re-registers observers on them and writes the results to the view. The view
 * model bit 0x4 and the full-rebind bit 0x8 sit in both output masks (0xd and 0xe), so either one
 * refreshes both outputs.
 */
package payments.zomato.paymentkit.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import payments.zomato.paymentkit.BR;
import payments.zomato.paymentkit.R;

public class BankOptionsActivityBindingImpl extends PaymentsBankOptionsBinding  {

    /**
     * No included layouts are used, so mapBindings receives null for this table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views without binding expressions to their slots in the bindings array: the search view
     * goes to slot 2 and the banks list to slot 3. Slots 0 and 1 hold the root layout and the
     * no-content view, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_search, 2);
        sViewsWithIds.put(R.id.banks_view_data, 3);
    }

    public BankOptionsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 4-slot array, one slot per view this layout
        // exposes; the private constructor then casts each slot into its typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BankOptionsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 holds the LiveData from getProgress
        // and slot 1 the one from getLoading, matching the ids used in updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.SearchView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (payments.zomato.molecules.PaymentsNoContentView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these two views once they are held in
        // fields.
        this.constraintLayout.setTag(null);
        this.noContentView.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first pass reads both values and registers both slots even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x8 alone is enough, because both output
                // masks 0xd and 0xe contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((payments.zomato.paymentkit.banksv2.BankOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(payments.zomato.paymentkit.banksv2.BankOptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 dirties both LiveData reads, so the next pass fetches them again from the
            // new view model; with a null model both slots are registered as null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the getProgress
        // value and 1 for the getLoading value. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIsEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> IsLoading, int fieldId) {
        // Only a whole-value change (BR.all) dirties the field. Other field ids
        // return false and trigger no rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeIsLoading, but for slot 1, setting bit 0x2, which only mask 0xe reads.
     */
    private boolean onChangeIsEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> IsEmpty, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and resetting inside one lock means a change that arrives during
            // this pass sets fresh bits and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int progressState = 0;
        java.lang.Boolean IsEmptyGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> IsEmpty = null;
        payments.zomato.paymentkit.banksv2.BankOptionsViewModel viewModel = mViewModel;
        boolean IsEmptyAndroidxDatabindingViewDataBindingSafeUnboxIsEmptyGetValue = false;
        java.lang.Boolean IsLoadingGetValue = null;
        boolean IsLoadingAndroidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue = false;
        int isVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> IsLoading1 = null;

        // 0xf is the OR of the four input bits; when none of them is set, nothing is recomputed
        // and nothing is written.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    IsLoading1 = null;
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        IsLoading1 = viewModel.getProgress();
                    }
                    // Slot 0 is registered again on every pass that reads it; registering null
                    // drops any earlier observer.
                    updateLiveDataRegistration(0, IsLoading1);


                    // A missing LiveData or a null value unboxes to false, which makes the
                    // no-content view GONE; only true gives VISIBLE.
                    if (IsLoading1 != null) {
                        // read viewModel.isLoading.getValue()
                        IsLoadingGetValue = IsLoading1.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    IsLoadingAndroidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(IsLoadingGetValue);

                    // Bits 0x10 and 0x20 are set only on the local copy to record the branch
                    // taken; later steps of this pass do not test them.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(IsLoadingAndroidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    isVisibleViewVISIBLEViewGONE = ((IsLoadingAndroidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 1 takes the value of getLoading; true gives state 1, and false or a missing
            // value gives state 2.
            if ((dirtyFlags & 0xeL) != 0) {


                    IsEmpty = null;
                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        IsEmpty = viewModel.getLoading();
                    }
                    // Registers slot 1 again, or clears it when there is no view model.
                    updateLiveDataRegistration(1, IsEmpty);


                    if (IsEmpty != null) {
                        // read viewModel.isEmpty.getValue()
                        IsEmptyGetValue = IsEmpty.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue())
                    IsEmptyAndroidxDatabindingViewDataBindingSafeUnboxIsEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(IsEmptyGetValue);

                    // Bits 0x40 and 0x80 also go only into the local copy and are not tested
                    // afterwards.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(IsEmptyAndroidxDatabindingViewDataBindingSafeUnboxIsEmptyGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue()) ? 1 : 2
                    progressState = ((IsEmptyAndroidxDatabindingViewDataBindingSafeUnboxIsEmptyGetValue) ? (1) : (2));
            }
        }
        // Visibility is written only when slot 0, the view model or a full rebind is dirty; for
        // example, flags of 0x2 alone skip this step.
        if ((dirtyFlags & 0xdL) != 0) {

            // The value is VISIBLE or GONE, as chosen in the block above.
            this.noContentView.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // applyState receives 1 or 2; for example, a true value from getLoading gives 1. The
            // call runs after the visibility write whenever both are dirty.
            payments.zomato.molecules.PaymentsNoContentViewKt.applyState(this.noContentView, progressState);
        }
    }
    /* dirty flags:
        0x1L: viewModel.isLoading
        0x2L: viewModel.isEmpty
        0x4L: viewModel
        0x8L: full rebind
        0x10L / 0x20L: viewModel.isLoading false / true
        0x40L / 0x80L: viewModel.isEmpty false / true
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
