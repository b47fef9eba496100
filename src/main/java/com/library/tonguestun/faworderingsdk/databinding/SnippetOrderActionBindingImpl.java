/*
 * Binds a SnippetOrderActionViewModel to an action view and two ZTextView buttons. The model
 * supplies their visibilities and titles, and clicks on the buttons go back to the model as left
 * and right actions. setData stores the model, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2. executeBindings applies the model's values when either bit is set,
 * but it attaches click listeners only on a full rebind. Both button listeners share onClick and
 * are told apart by the id each was created with.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderaction.SnippetOrderActionViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class SnippetOrderActionBindingImpl extends SnippetOrderActionBinding implements ClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // OnClickListener
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    /**
     * Bit 0x1 means the model was replaced or changed as a whole, and bit 0x2 means a full rebind.
     * -1 keeps everything pending until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SnippetOrderActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the root layout at 0, the primary button at 1, the action view at
        // 2 and the secondary button at 3. The private constructor reads them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SnippetOrderActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[2]
                , (ZTextView) bindings[1]
                , (ZTextView) bindings[3]
        );
        // initialize components
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);

        setRootTag(root);
        // Ids 1 and 2 match the cases in onClick: 1 fires the left action and 2 the right.
        this.primaryClickListener = new ClickListener(this, 1);
        this.secondaryClickListener = new ClickListener(this, 2);
        // Runs after both listeners exist, because the first binding pass (bit 0x2) attaches them
        // to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The accepted id is BR.viewModel, even though the setter it routes to is setData.
        if (BR.viewModel == variableId) {
            setData((SnippetOrderActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(SnippetOrderActionViewModel Data) {
        // The views do not change at once; they update on the next binding pass that requestRebind
        // schedules.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeData((SnippetOrderActionViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeData(SnippetOrderActionViewModel object, int fieldId) {
        // Property-level notifications return false, so only a whole-object change re-reads the
        // model.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataActionsVisibility = 0;
        int dataRightTextVisibility = 0;
        int dataLeftTextVisibility = 0;
        SnippetOrderActionViewModel data = this.data;
        String dataLeftActionTitle = null;
        String dataRightActionTitle = null;
        // When data is null, the visibilities fall back to 0, which is View.VISIBLE, and the
        // titles fall back to null. The action view and both buttons are then shown with empty
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            // read data.actionsVisibility
            dataActionsVisibility = data != null ? data.getActionsVisibility() : 0;
            // read data.leftActionTitle
            dataLeftActionTitle = data != null ? data.getLeftActionTitle() : null;
            // read data.rightTextVisibility
            dataRightTextVisibility = data != null ? data.getRightTextVisibility() : 0;
            // read data.leftTextVisibility
            dataLeftTextVisibility = data != null ? data.getLeftTextVisibility() : 0;
            // read data.rightActionTitle
            dataRightActionTitle = data != null ? data.getRightActionTitle() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The primary button takes the left-side title and visibility, and the secondary
            // button takes the right-side ones.
            this.actionView.setVisibility(dataActionsVisibility);
            this.primaryButton.setVisibility(dataLeftTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, dataLeftActionTitle);
            this.secondaryButton.setVisibility(dataRightTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, dataRightActionTitle);
        }
        // Only a full rebind reaches here, because setData sets just 0x1. The listeners attached
        // at construction therefore stay in place when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The model is read at click time, so a click after setData goes to the newest model. With
        // no model the click does nothing.
        SnippetOrderActionViewModel data = this.data;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data != null
        boolean dataJavaLangObjectNull1 = false;

        // Any other source id passes through without effect.
        switch(sourceId) {
            case 1: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.triggerLeftAction();
                }
                break;
            }
            case 2: {
                dataJavaLangObjectNull1 = (data) != (null);
                if (dataJavaLangObjectNull1) {
                    data.triggerRightAction();
                }
                break;
            }
        }
    }
}
