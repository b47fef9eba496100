/*
 * Binds a switch view model to a row with a title text and a switch, and sends user toggles back
 * to the view model. The view model is observed in slot 0. Bit 0x1 marks a new or changed view
 * model and 0x2 a full refresh. Either bit re-reads the text and the checked state, but only the
 * full refresh attaches the change listener, which calls onCheckedChanged here and then the view
 * model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.menu.rv.zswitch.ZSwitchViewModel;
import com.zomato.ui.android.zSwitch.ZSwitch;
import com.zomato.ui.lib.atom.ZTextView;

public class ZSwitchItemBindingImpl extends ZSwitchItemBinding implements com.library.tonguestun.faworderingsdk.listeners.CheckedChangeListener.CheckedChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final ZTextView titleView;
    private final ZSwitch switchView;
    /**
     * switchListener forwards toggles to onCheckedChanged with source id 1, and mDirtyFlags
     * becomes 0x2 in the constructor.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener switchListener;    private long mDirtyFlags = -1L;
    public ZSwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    private ZSwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the observed view model in slot 0.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (ZTextView) bindings[1];
        this.titleView.setTag(null);
        this.switchView = (ZSwitch) bindings[2];
        this.switchView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first pass can attach it.
        switchListener = new com.library.tonguestun.faworderingsdk.listeners.CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.viewModelId is accepted; other ids return false.
        if (com.library.tonguestun.faworderingsdk.BR.viewModelId == variableId) {
            setViewModel((ZSwitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(ZSwitchViewModel ViewModel) {
        // Registering lets the view model's BR._all changes reach onChangeViewModel, and passing
        // null drops the earlier registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.viewModelId);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ZSwitchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ZSwitchViewModel viewModel, int fieldId) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescription = null;
        java.lang.Boolean viewModelChecked = null;
        com.library.tonguestun.faworderingsdk.menu.rv.zswitch.ZSwitchViewModel viewModel = this.viewModel;
        boolean viewModelCheckedUnbox = false;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelDescription = viewModel.getText();
                viewModelChecked = viewModel.isChecked();
            }
            // safeUnbox turns a null Boolean into false, including when the view model is null, so
            // the switch is then shown off.
            viewModelCheckedUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChecked);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelDescription);
            // The checked state is set before the listener is attached in the same pass, so the
            // first bind does not reach the handler. On a later pass, a changed value flips the
            // switch, and CompoundButton then notifies the attached listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelCheckedUnbox);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // No InverseBindingListener is passed, so the switch does not write back into the view
            // model by itself; toggles reach it only through onCheckedChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, (android.widget.CompoundButton.OnCheckedChangeListener)this.switchListener, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0,boolean callbackArg_1) {
        // The view model is read at toggle time; with none set, the toggle is not forwarded.
        ZSwitchViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCheckedChanged(callbackArg_0, callbackArg_1);
        }
    }
}
