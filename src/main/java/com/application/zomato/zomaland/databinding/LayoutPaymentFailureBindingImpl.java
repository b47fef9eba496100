/*
 * Builds the payment failure binding by mapping the root ConstraintLayout and five children found
 * by id into fixed slots, then handing the children to the base class. There is no variable to
 * bind: setVariable answers true for any id without storing anything, onFieldChange never reacts,
 * and executeBindings only clears the dirty flags.
 */
package com.application.zomato.zomaland.databinding;

import com.application.zomato.zomaland.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutPaymentFailureBindingImpl extends LayoutPaymentFailureBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array: icon 1, title 2, subtitle 3, retry 4,
     * change 5. Slot 0 is the root, so mapBindings is asked for 6 views.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_fail, 1);
        sViewsWithIds.put(R.id.tv_fail_title, 2);
        sViewsWithIds.put(R.id.tv_fail_subtitle, 3);
        sViewsWithIds.put(R.id.btn_retry, 4);
        sViewsWithIds.put(R.id.btn_change, 5);
    }

    public LayoutPaymentFailureBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutPaymentFailureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered here to match the base constructor: 5 change, 4 retry, 1 icon, 3
        // subtitle, 2 title.
        super(bindingComponent, root, 0, (ZButton) bindings[5], (ZButton) bindings[4], (AppCompatImageView) bindings[1], (ZTextView) bindings[3], (ZTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because there is no variable to track.
            this.mDirtyFlags = 1;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
