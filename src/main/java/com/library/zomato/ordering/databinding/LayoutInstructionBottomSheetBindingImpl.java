/*
 * Finds the instruction bottom sheet's views; it has no variables or expressions, so a binding
 * pass only clears the dirty flag. Views are located by resource id through the static
 * sViewsWithIds table. That table maps each id to a slot in the array that mapBindings fills, and
 * the constructor hands those slots to the base class.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutInstructionBottomSheetBindingImpl extends LayoutInstructionBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutInstructionBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots are mapped: 0 for the root FrameLayout and 1 to 8 for the ids registered in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutInstructionBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must match the static table; for example, recyclerView is slot 6
        // because R.id.recyclerView was put at 6.
        super(bindingComponent, root, 0, (NitroZSeparator)bindings[5], (Space)bindings[8], (ZButton)bindings[7], (ZIconFontTextView)bindings[4], (LinearLayout)bindings[2], (LinearLayout)bindings[1], (RecyclerView)bindings[6], (ZTextView)bindings[3]);
        this.mboundView0 = (FrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bit set by invalidateAll is simply cleared, since there are no views to update, so
        // hasPendingBindings turns false after one pass.
        synchronized(this){
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Changing a view id in the layout means updating this table and the constructor casts
        // together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.instruction_root, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.bottom_separator, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.button, 7);
        sViewsWithIds.put(R.id.bottom_space, 8);
    }
}
