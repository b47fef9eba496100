/*
 * Concrete binding for the success dialog layout that binds no variables and observes nothing. It
 * only maps the root linear layout and the title and subtitle views by id, and runs an empty
 * binding pass. setVariable accepts any id and stores nothing, and onFieldChange never asks for a
 * rebind.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSuccessDialogBinding extends SuccessDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 1 is the title and 2 the subtitle. The constructor hands over bindings[2] then
        // bindings[1] to match the superclass's subtitle-then-title order.
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.success_title, 1);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.success_subtitle, 2);
    }

    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public FragmentSuccessDialogBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // Three slots: the root at 0 plus the two id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSuccessDialogBinding(DataBindingComponent bindingComponent,
                                         View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (com.zomato.ui.lib.atom.ZTextView) bindings[2],
                (com.zomato.ui.lib.atom.ZTextView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only makes hasPendingBindings report true until the next pass clears
            // it.
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
