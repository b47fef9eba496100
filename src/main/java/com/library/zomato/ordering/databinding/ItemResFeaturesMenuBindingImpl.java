/*
 * Binds a row layout whose root LinearLayout holds an image view and a text view, and passes those
 * two children to the parent binding class. The static id table puts R.id.image in binding slot 1
 * and R.id.title in slot 2, with the root in slot 0, so mapBindings fills a three-element array.
 * The binding has no observed fields, so a rebind only clears the dirty flag.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class ItemResFeaturesMenuBindingImpl extends ItemResFeaturesMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
                sViewsWithIds.put(R.id.title, 2);
            }


    public ItemResFeaturesMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
    private ItemResFeaturesMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Zero local fields are passed because nothing in this layout is observed; the casts
            // rely on the id table placing a ZCircularImageView in slot 1 and a ZTextView in slot
            // 2.
            super(bindingComponent, root, 0
            ,(ZCircularImageView) bindings[1] ,(ZTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit; hasPendingBindings reports true until executeBindings
                // clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values are written here; the two child views are only exposed through the
            // parent class fields.
            mDirtyFlags = 0;
        }
    }
}
