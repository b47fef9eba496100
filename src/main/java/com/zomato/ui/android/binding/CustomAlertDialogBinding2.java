/*
 * Binds an alert dialog layout's title view and its positive and negative buttons to an
 * AlertViewModel held in the handler field. Setting the handler, or a property notification from
 * it, sets bits in mDirtyFlags and schedules executeBindings through requestRebind.
 * executeBindings reads and clears those bits under the object lock, then calls only the view
 * model getters whose bits are set. Button clicks go through PositionClickListener instances,
 * which call onItemClick with the numeric id each was built with. onItemClick then forwards the
 * click to the handler if one is set.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.dialogs.ZCustomAlertDialog;
import com.zomato.ui.android.clicklistener.PositionClickListener;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public class CustomAlertDialogBinding2 extends CustomAlertDialogBinding implements PositionClickListener.PositionClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Bit set of pending updates: 0x1 means the handler was replaced or all its properties
     * changed, 0x2 the title, 0x4 the positive text, 0x8 the negative text, and 0x10 a full
     * invalidation that also attaches the click listeners. It starts as -1, with every bit set,
     * until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1;
    
    
    private final LinearLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public CustomAlertDialogBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills an array of 4 slots: the root LinearLayout at
        // 0, the title view at 1 and the two buttons at 2 and 3, which is how the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CustomAlertDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the one setHandler registers
        // through updateRegistration.
        super(bindingComponent, root, 1
            , (ZTextView) bindings[1]
            , (ZButton) bindings[2]
            , (ZButton) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared on each mapped view, and setRootTag then marks the root with this
        // binding.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by 0x10, which every
                // mask in executeBindings includes, so the next pass rebinds all texts and the
                // listeners.
                mDirtyFlags = 0x10;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.handler, so the caller can tell the variable was
        // not taken by this binding.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((ZCustomAlertDialog.AlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(ZCustomAlertDialog.AlertViewModel handler) {
        // Registers this binding as an observer of the new handler under local field 0, so the
        // handler's property notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, handler);
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        // After bit 0x1 is marked, observers of this binding are told that its handler variable
        // changed, and a rebind is scheduled.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDialogChanged((ZCustomAlertDialog.AlertViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDialogChanged(com.zomato.ui.android.dialogs.ZCustomAlertDialog.AlertViewModel handler, int fieldId)         {
        // Maps a property id from the handler to its dirty bit and returns true so that a rebind
        // follows; unknown ids return false and change nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == BR.titleText) {
            synchronized(this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        else if (fieldId == BR.positiveButtonText) {
            synchronized(this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        else if (fieldId == BR.negativeButtonText) {
            synchronized(this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change made while views
            // are being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String handlerNegativeButtonText = null;
        java.lang.String handlerTitleText = null;
        java.lang.String handlerPositiveButtonText = null;
        com.zomato.ui.android.dialogs.ZCustomAlertDialog.AlertViewModel handler = this.handler;

        // Each inner mask is one property bit plus 0x1 and 0x10. For example, a title notification
        // sets 0x2, which matches 0x13 but not 0x15 or 0x19, so only getTitle is called and only
        // the title view is updated. With no handler set, the texts are set to null.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (handler != null) {
                    handlerPositiveButtonText = handler.getPositiveText();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (handler != null) {
                    handlerTitleText = handler.getTitle();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (handler != null) {
                    handlerNegativeButtonText = handler.getNegativeText();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, handlerTitleText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.positiveButton.setOnClickListener(firstClickListener);
            this.negativeButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.positiveButton, handlerPositiveButtonText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.negativeButton, handlerNegativeButtonText);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // The handler is read once into a local variable; clicks while no handler is set do
        // nothing, and ids other than 1 and 2 are ignored.
        com.zomato.ui.android.dialogs.ZCustomAlertDialog.AlertViewModel handler = this.handler;
        boolean handlerNotNull = (handler != null);
        if(handlerNotNull) {
            switch(sourceId) {
                case 1: {
                        handler.dispatchNegative();
                    break;
                }
                case 2: {
                        handler.dispatchPositive();
                    break;
                }
                
            }
        }
    }
}
