/*
 * Binds the gold cart payment screen's recycler, action button, progress bar and empty-state view
 * to a GoldCartViewModel, and drives an included failure layout. Setting the model or a change in
 * any observed property sets a bit in dirtyFlags, and requestRebind schedules executeBindings.
 * That pass snapshots and clears the bits, reads from the model only the getters whose bits are
 * set, and pushes each value to its view. Bit 0x2000 is in every mask, so invalidateAll forces
 * every update. Invalidation, pending checks, lifecycle owner and execution are also forwarded to
 * cartInclude.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter;

public class FragmentGoldCartBinding extends GoldCartBinding {

    private final static ViewDataBinding.IncludedLayouts includes;
    private final static android.util.SparseIntArray viewIdMap;

    static {
        // Six views are tracked. The root at index 0 includes layout_pg_failure, whose binding
        // lands at index 5 and is passed up as the FailureStateBinding. viewIdMap is null, so
        // every view is found by its binding tag.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[] {"layout_pg_failure"}, new int[] {5}, new int[] {R.layout.layout_pg_failure});
        viewIdMap = null;
    }

    // Constructor
    public FragmentGoldCartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the tagged views and the include's
        // binding in index order; the private constructor then unpacks them by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private FragmentGoldCartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local observable slots: 0 for the failure binding and 1 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.application.zomato.databinding.FailureStateBinding) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Each view looked up by tag has its binding tag cleared once it is stored.
        this.rootLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.button = (com.zomato.ui.lib.atom.ZButton) bindings[2];
        this.button.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.noContentView = (com.zomato.ui.android.emptyStates.NoContentView) bindings[4];
        this.noContentView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view, even before a
        // model is attached.
        invalidateAll();
    }
    // End Constructor

    // Pending Bindings
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. 0x2000 on its own matches
                // every mask in executeBindings, so one bit covers all properties.
                dirtyFlags = 0x2000L;
        }
        cartInclude.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or the included binding has
        // pending bindings, so a caller waiting for a settled UI accounts for both.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (cartInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // End PendingBindings

    // SetVariable
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 857 is accepted. Any other id returns false, telling the caller that
        // the variable does not belong to this layout.
        if (857 == variableId) {
            setViewModel((com.application.zomato.gold.newgold.cart.payment.GoldCartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.gold.newgold.cart.payment.GoldCartViewModel viewModel) {
        // Moves the change listener from any previous model to this one as local field 1; with
        // null it only removes the old listener.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is in every view mask, so a new model refreshes all views; for example, 0x2
            // & 0x2082 is non-zero, so the progress bar's visibility is read again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }
    // End setVariable

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cartInclude.setLifecycleOwner(lifecycleOwner);
    }

    // OnFieldChange
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which registered object changed and fieldId says which of its
        // properties changed. Returning true means a bit was set, and the base class then requests
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onPgFailureChanged((com.application.zomato.databinding.FailureStateBinding) object, fieldId);
            case 1 :
                return onCartChanged((com.application.zomato.gold.newgold.cart.payment.GoldCartViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPgFailureChanged(FailureStateBinding PgFailure, int fieldId) {
        // Field id 0 means the whole object changed. Bit 0x1 lies outside the 0x3ffe test in
        // executeBindings, so it updates none of this binding's own views and only the included
        // binding is executed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property id maps to one bit. 538 sets 0x4 (recycler visibility). 749, 747, 748 and 744
     * set 0x8, 0x10, 0x20 and 0x40 (the button's visibility, enabled state, text and click
     * listener). 514 sets 0x80 (progress bar). 401, 403 and 402 set 0x100, 0x200 and 0x400
     * (empty-state content). 404 sets 0x800 (its visibility), and 479 sets 0x1000 (the include's
     * visibility). Unknown ids return false and schedule nothing.
     */
    private boolean onCartChanged(com.application.zomato.gold.newgold.cart.payment.GoldCartViewModel Cart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 538) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 749) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 747) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 748) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 744) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 514) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 401) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 403) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 402) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 404) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 479) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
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
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being set records a new bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UniversalAdapter adapterValue = null;
        java.lang.String secondaryButtonTextValue = null;
        boolean secondaryButtonEnabledValue = false;
        // The model is read once into a local, so the whole pass uses a single model even if
        // setViewModel runs during it.
        com.application.zomato.gold.newgold.cart.payment.GoldCartViewModel viewModel = this.viewModel;
        // These defaults are used when the model is null. Visibility 0 equals View.VISIBLE, so
        // with no model every visibility target shows, the adapter is null and the texts are null.
        int primaryVisibilityValue = 0;
        int secondaryButtonVisibilityValue = 0;
        int loadingVisibilityValue = 0;
        int errorVisibilityValue = 0;
        java.lang.String noContentViewSubTitleValue = null;
        java.lang.String noContentViewTitleValue = null;
        int noContentViewTypeValue = 0;
        android.view.View.OnClickListener secondaryButtonClickValue = null;
        int noContentViewVisibilityValue = 0;

        // 0x3ffe is every bit except 0x1, so a change on the failure binding alone skips all model
        // reads.
        if ((dirtyFlags & 0x3ffeL) != 0) {


            if (((dirtyFlags & 0x2002L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.adapter
                        adapterValue = viewModel.getAdapter();
                    }
            }
            if (((dirtyFlags & 0x2006L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.primaryVisibility
                        primaryVisibilityValue = viewModel.getPrimaryVisibility();
                    }
            }
            if (((dirtyFlags & 0x200aL) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.secondaryButtonVisibility
                        secondaryButtonVisibilityValue = viewModel.getSecondaryVisibility();
                    }
            }
            if (((dirtyFlags & 0x2082L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.loadingVisibility
                        loadingVisibilityValue = viewModel.getLoadingVisibility();
                    }
            }
            if (((dirtyFlags & 0x2802L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        errorVisibilityValue = viewModel.getErrorVisibility();
                    }
            }
            // One bit group feeds three values: the subtitle comes from getPlanId, the title from
            // getOrderIdValue and the type from getStatusCode. Any of 0x100, 0x200 or 0x400
            // fetches all three again, since setNoContentState takes them together.
            if (((dirtyFlags & 0x2702L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.noContentViewSubTitle
                        noContentViewSubTitleValue = viewModel.getPlanId();
                        // read viewModel.noContentViewTitle
                        noContentViewTitleValue = viewModel.getOrderIdValue();
                        // read viewModel.noContentViewType
                        noContentViewTypeValue = viewModel.getStatusCode();
                    }
            }
            if (((dirtyFlags & 0x2042L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.secondaryButtonClick
                        secondaryButtonClickValue = viewModel.getActionClickListener();
                    }
            }
            if (((dirtyFlags & 0x3002L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.noContentViewVisibility
                        noContentViewVisibilityValue = viewModel.getFailureVisibility();
                    }
            }
            if (((dirtyFlags & 0x2022L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.secondaryButtonText
                        secondaryButtonTextValue = viewModel.getActionText();
                    }
            }
            if (((dirtyFlags & 0x2012L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.secondaryButtonEnabled
                        secondaryButtonEnabledValue = viewModel.isPaymentReady();
                    }
            }
        }
        // Setters run only for bits set in this pass. For example, a 747 change leaves 0x10, which
        // matches only 0x2012, so only button.setEnabled runs.
        if ((dirtyFlags & 0x2002L) != 0) {
            this.recyclerView.setAdapter(adapterValue);
        }
        if ((dirtyFlags & 0x2006L) != 0) {
            this.recyclerView.setVisibility(primaryVisibilityValue);
        }
        if ((dirtyFlags & 0x200aL) != 0) {
            this.button.setVisibility(secondaryButtonVisibilityValue);
        }
        if ((dirtyFlags & 0x2012L) != 0) {
            this.button.setEnabled(secondaryButtonEnabledValue);
        }
        if ((dirtyFlags & 0x2022L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, secondaryButtonTextValue);
        }
        if ((dirtyFlags & 0x2042L) != 0) {
            this.button.setOnClickListener(secondaryButtonClickValue);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            this.progressBar.setVisibility(loadingVisibilityValue);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            this.noContentView.setVisibility(errorVisibilityValue);
        }
        if ((dirtyFlags & 0x2702L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setNoContentState(this.noContentView, noContentViewTitleValue, noContentViewSubTitleValue, noContentViewTypeValue, false);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // The included layout's root visibility follows getFailureVisibility and is set on bit
            // 0x1000, a new model or a full refresh.
            cartInclude.getRoot().setVisibility(noContentViewVisibilityValue);
        }
        // Runs the included binding's own pending work on every pass, after this binding's views
        // are set.
        executeBindingsOn(cartInclude);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    private final com.zomato.ui.android.emptyStates.NoContentView noContentView;
    private final android.widget.ProgressBar progressBar;
    private final com.zomato.ui.lib.atom.ZButton button;
    private final android.widget.FrameLayout rootLayout;
}
