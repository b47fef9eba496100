/*
 * Base binding for a view bound to a PinViewModel; it keeps the model in a protected field that
 * implementations assign through setModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.pin.PinViewModel;

public abstract class PinBinding extends ViewDataBinding {

    protected PinViewModel model;
    protected PinBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setModel(PinViewModel model);
}
