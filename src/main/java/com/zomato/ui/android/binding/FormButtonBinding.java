/*
 * Abstract data-binding base for a layout with one ZButton and a TextInputViewModel variable;
 * subclasses get the button through the constructor and implement setViewModel.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.textinput.TextInputViewModel;
import com.zomato.ui.lib.atom.ZButton;

public abstract class FormButtonBinding extends ViewDataBinding {

    // views
    public final ZButton button;

    // variables
    protected TextInputViewModel viewModel;


    protected FormButtonBinding(Object bindingComponent, View root, int localFieldCount, ZButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    /**
     * Implementations must store the model in the viewModel field, because getViewModel only
     * returns that field.
     */
    public abstract void setViewModel(@Nullable TextInputViewModel form);

    public TextInputViewModel getViewModel() {
        return viewModel;
    }

}
