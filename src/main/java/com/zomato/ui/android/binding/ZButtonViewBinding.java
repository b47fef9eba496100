/*
 * Abstract data-binding holder for layout_zbutton_view with one ZButton and its
 * ZButtonItemViewModel. ZButtonBinding provides the setter that stores the model and updates the
 * button.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.zbutton.ZButtonItemViewModel;
import com.zomato.ui.lib.atom.ZButton;

public abstract class ZButtonViewBinding extends ViewDataBinding {
    public final ZButton button;
    /**
     * Returned by getButtonModel; ZButtonBinding's setButtonModel stores the model here.
     */
    protected ZButtonItemViewModel buttonModel;

    public ZButtonItemViewModel getButtonModel() {
        return buttonModel;
    }

    protected ZButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ZButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public static ZButtonViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZButtonViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates layout_zbutton_view and casts the binding to this type; attachToRoot decides
        // whether the view joins root.
        return (ZButtonViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_zbutton_view, root, attachToRoot, component);
    }

    public abstract void setButtonModel(ZButtonItemViewModel ZButtonItemViewModel);
}
