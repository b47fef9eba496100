/*
 * Abstract base for the list_item_res_contact layout. It exposes four guidelines, two icon views
 * and two text views as public final fields, and keeps the RestaurantContactVM for its subclass.
 * RestaurantContactActionsBinding fills these fields through the constructor and implements
 * setViewModel. The static inflate overloads inflate the layout through data binding and cast the
 * result to this type.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.confirmation.viewmodels.RestaurantContactVM;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class RestaurantContactBinding extends ViewDataBinding {

    public final ZIconFontTextView firstIcon;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ZIconFontTextView secondIcon;
    public final ZTextView titleText;
    public final ZTextView subtitleText;
    protected RestaurantContactVM viewModel;

    /**
     * iconText and actionIcon become firstIcon and secondIcon. Callers must pass the views in
     * exactly this order, because every field is stored without any check.
     */
    protected RestaurantContactBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline topGuideline, Guideline bottomGuideline, Guideline startGuideline, Guideline endGuideline
            , ZIconFontTextView iconText
            , ZIconFontTextView actionIcon
            , ZTextView titleText
            , ZTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.firstIcon = iconText;
        this.secondIcon = actionIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * RestaurantContactActionsBinding implements this by registering the model, setting bit 0 and
     * scheduling a rebind.
     */
    public abstract void setViewModel(RestaurantContactVM viewModel);
    public static RestaurantContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RestaurantContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal returns the binding that data binding pairs with list_item_res_contact;
        // the cast requires it to extend this class.
        return (RestaurantContactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_res_contact, root, attachToRoot, bindingComponent);
    }

}
