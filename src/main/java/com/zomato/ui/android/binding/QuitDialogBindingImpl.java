/*
 * Concrete quit-dialog binding with no layout variables and no observed fields. It locates the
 * four inner views by id into slots 1 to 4 of the bindings array; the root occupies slot 0. Its
 * single dirty bit only records a full invalidate, and executeBindings just clears it because
 * there is no data to push into views.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;

public class QuitDialogBindingImpl extends QuitDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers match the casts in the private constructor: 1 is the dialog
        // container, 2 the message, 3 the continue button and 4 the quit button.
        sViewsWithIds.put(R.id.dialog_view, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.continue_button, 3);
        sViewsWithIds.put(R.id.quit_button, 4);
    }
    /**
     * Starts as all bits set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public QuitDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuitDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zomato.ui.lib.atom.ZButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            , (com.zomato.ui.lib.atom.ZButton) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tag left on the root from inflation. setRootTag then records this binding on
        // the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in this binding. Setting it makes hasPendingBindings report
                // true until the scheduled rebind runs.
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the dirty state.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever schedules a rebind.
        return false;
    }

    // The layout declares no variables; every id is reported as handled.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
