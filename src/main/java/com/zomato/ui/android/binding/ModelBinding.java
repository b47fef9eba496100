/*
 * Abstract binding that holds a ViewState model; subclasses implement setModel to store it and
 * update their views.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.interfaces.ViewState;

public abstract class ModelBinding extends ViewDataBinding {

    protected ViewState model;

    protected ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    // Abstract Setter method
    public abstract void setModel(ViewState viewState);

    public ViewState getModel() {
        return model;
    }

}
