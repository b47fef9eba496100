/*
 * Data-binding holder for the custom alert dialog layout. It keeps the title view, the positive
 * and negative buttons and an AlertViewModel handler, and its static inflate methods build it from
 * a LayoutInflater. Storing the handler and pushing its values into the views is left to a
 * concrete subclass through setHandler.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.dialogs.ZCustomAlertDialog;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class CustomAlertDialogBinding extends ViewDataBinding {
    public final ZTextView titleView;
    public final ZButton positiveButton;
    public final ZButton negativeButton;
    /**
     * Read back by getHandler; it stays null unless a subclass assigns it.
     */
    protected ZCustomAlertDialog.AlertViewModel handler;

    public ZCustomAlertDialog.AlertViewModel getHandler() {
        return handler;
    }

    /**
     * The views arrive already looked up, so the fields are final and never resolved again.
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve.
     */
    protected CustomAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView titleView, ZButton positiveButton, ZButton negativeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public static CustomAlertDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomAlertDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates custom_alert_dialog_layout and casts the result to this type; the new view
        // joins root only when attachToRoot is true.
        return (CustomAlertDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_alert_dialog_layout, root, attachToRoot, component);
    }

    public abstract void setHandler(ZCustomAlertDialog.AlertViewModel AlertViewModel);
}
