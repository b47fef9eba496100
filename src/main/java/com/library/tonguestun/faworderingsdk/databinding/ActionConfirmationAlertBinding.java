/*
 * Abstract data-binding base for the action confirmation alert layout. Its inflate methods build
 * the layout through the binding framework and return this type, and callers hand it a
 * ProfileHeaderContract through setViewData, which the subclass turns into view updates.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.user.view.ProfileHeaderContract;

public abstract class ActionConfirmationAlertBinding extends ViewDataBinding {
    protected ProfileHeaderContract viewData;

    protected ActionConfirmationAlertBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Passes the framework's default binding component, so callers need not supply one.
     */
    public static ActionConfirmationAlertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionConfirmationAlertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on the binding created for this layout resource extending this class.
        return (ActionConfirmationAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_action_confirmation_alert, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewData(ProfileHeaderContract profileHeaderContract);
}
