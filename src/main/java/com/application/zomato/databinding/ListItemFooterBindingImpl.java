/*
 * Binds an InfinityFooterVM to a clickable footer row made of an icon, a title and a
 * constraint-layout container whose background, margins, padding and click listener come from the
 * model. Two views with no binding expressions, a plain View and an icon-font text view, are found
 * by resource id through sViewsWithIds and passed with the icon to the abstract base. setVm and
 * the model's change callback set bits in mDirtyFlags under synchronized(this). executeBindings
 * then reads eight values once and applies them in a single pass.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.zomato.R;

public class ListItemFooterBindingImpl extends ListItemFooterBinding  {

    /**
     * Null because the footer layout nests no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here have ids but no binding expressions; mapBindings finds them by id and
        // stores each at the slot given as the value.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_footer, 3);
        sViewsWithIds.put(R.id.if_footer_end, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView footerTitle;

    // bit 0: vm changed, bit 1: everything invalidated
    private long mDirtyFlags = -1;

    public ListItemFooterBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 2 hold the tagged views, while 3 and 4 hold the id-only views mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4 and 3 go to the base class as footerIcon, ifFooterEnd and viewFooter, in the
        // base constructor's parameter order.
        super(bindingComponent, root, 1
                ,(androidx.appcompat.widget.AppCompatImageView) bindings[1]
                ,(com.zomato.ui.lib.atom.ZIconFontTextView) bindings[4]
                ,(android.view.View) bindings[3]
        );
        // Only the tagged base view has its tag cleared; the two id-only views are left as they
        // are.
        this.footerIcon.setTag(null);
        this.footerLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.footerLayout.setTag(null);
        this.footerTitle = ((com.zomato.ui.lib.atom.ZTextView) bindings[2]);
        this.footerTitle.setTag(null);
        // Links the root view to this binding for later lookup.
        setRootTag(root);
        // Forces the first full pass so the container gets its background, margins and padding
        // even before a model arrives.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.By doing this, the binding expressions will be re-evaluated and the UI will be updated.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment suffices, because 0x2 alone triggers a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * @return true if bindings are pending.
     */
    @Override
    public boolean hasPendingBindings() {
        // The initial -1 also counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable.
     *
     * @param variableId: The BR ID of the variable to be set.
     * @param variable: The object to be set to the variable.
     * @return whether the variable is set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 857 is the BR id of the vm variable
        if (857 == variableId) {
            // A non-null object of another type throws on the cast; null clears the model.
            setVm((com.application.zomato.infinity.confirmation.viewmodels.InfinityFooterVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.application.zomato.infinity.confirmation.viewmodels.InfinityFooterVM vm) {
        // Moves the slot-0 observer to the new model so that later model changes reach
        // onFieldChange.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            // OR keeps any pending 0x2; for example 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding object that vm was replaced.
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    /**
     * Marks the bindings dirty when the observed view model reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.application.zomato.infinity.confirmation.viewmodels.InfinityFooterVM) object, fieldId);
        }
        return false;
    }

    @SuppressWarnings("unused")
    private boolean onChangeVm(com.application.zomato.infinity.confirmation.viewmodels.InfinityFooterVM vm,
                               int fieldId) {
        // Only field id 0 marks the binding dirty; other property ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so a concurrent change schedules a
            // further pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model leaves the background color, both margins and both paddings at 0, and the
        // title, icon URL and listener null.
        java.lang.String vmTitle = null;
        java.lang.String vmIconUrl = null;
        android.view.View.OnClickListener vmClickListener = null;
        int vmPaddingHorizontal = 0;
        int vmPaddingVertical = 0;
        int vmTopMargin = 0;
        com.application.zomato.infinity.confirmation.viewmodels.InfinityFooterVM vm = this.vm;
        int vmBackgroundColor = 0;
        int vmBottomMargin = 0;

        // Either bit causes every getter to be read; for example 0x1 & 0x3 = 0x1, which is
        // non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, all eight getters are skipped.
                if (vm != null) {
                    // read vm.text()
                    vmTitle = vm.text();
                    // read vm.bottomMarginPx()
                    vmBottomMargin = vm.bottomMarginPx();
                    // read vm.backgroundColor()
                    vmBackgroundColor = vm.backgroundColor();
                    // read vm.imageUrl()
                    vmIconUrl = vm.imageUrl();
                    // read vm.clickListener()
                    vmClickListener = vm.clickListener();
                    // read vm.startMarginPx()
                    vmPaddingHorizontal = vm.startMarginPx();
                    // read vm.endMarginPx()
                    vmPaddingVertical = vm.endMarginPx();
                    // read vm.topMarginPx()
                    vmTopMargin = vm.topMarginPx();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.footerIcon, vmIconUrl);
            // convertColorToDrawable turns the int color into a drawable for setBackground; with a
            // null model the color is 0, which is fully transparent as an Android ARGB int.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.footerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(vmBackgroundColor));
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTopMargin(this.footerLayout, vmTopMargin);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setBottomMargin(this.footerLayout, vmBottomMargin);
            // Start and end padding are set in separate calls, each from its own model value.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.footerLayout, vmPaddingHorizontal);
            // The whole container is the click target; a null listener replaces any previous one.
            this.footerLayout.setOnClickListener(vmClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.footerLayout, vmPaddingVertical);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerTitle, vmTitle);
        }
    }

}
