/*
 * Abstract data-binding base for the item_response layout. It exposes one ZEditTextFinal and a
 * CheckboxGroupViewModel variable that subclasses set through setResponse. The static helpers bind
 * an existing view to this layout and return the binding for it. bindView uses the default binding
 * component.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.checkboxgroup.CheckboxGroupViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public abstract class ResponseItemBinding extends ViewDataBinding {
    // views
    public final ZEditTextFinal editText;

    // variables
    protected CheckboxGroupViewModel response;

    protected ResponseItemBinding(Object bindingComponent, View root, int localFieldCount, ZEditTextFinal editText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }

    @Deprecated
    public static ResponseItemBinding bindViewWith(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from R.layout.item_response, because the result
        // of bind is tied to that layout id.
        return (ResponseItemBinding) bind(bindingComponent, view, R.layout.item_response);
    }

    public static ResponseItemBinding bindView(View root) {
        return bindViewWith(root, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setResponse(@Nullable CheckboxGroupViewModel form);

    public CheckboxGroupViewModel getResponse() {
        return response;
    }

}
