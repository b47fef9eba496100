/*
 * Declares the binding contract for the daily text menu layout: a typed handle to its list view
 * and a DailyMenuItemViewModel slot that subclasses fill through setViewModel. The static inflate
 * overloads build the layout through the data binding library and cast the result, so the layout
 * must resolve to a subclass of this type.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.activities.dailytextmenu.DailyMenuItemViewModel;

public abstract class DailyTextMenuBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected DailyMenuItemViewModel mViewModel;

    protected DailyTextMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the library's default binding component and delegates to the overload below.
     */
    public static DailyTextMenuBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DailyTextMenuBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root. The cast succeeds only
        // because fragment_daily_n_text_menu is bound to a subclass of this type.
        return (DailyTextMenuBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_daily_n_text_menu
                , root, attachToRoot, component);
    }

    public abstract void setViewModel(DailyMenuItemViewModel viewModel);

}
