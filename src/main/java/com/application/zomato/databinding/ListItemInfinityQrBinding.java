/*
 * Declares the binding type for the infinity QR list item. It exposes the QR image and three text
 * views, stores an InfinityQRVM, and inflates list_item_infinity_qr through the data binding
 * library.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.confirmation.viewmodels.InfinityQRVM;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ListItemInfinityQrBinding extends ViewDataBinding {

    public final AppCompatImageView qrImage;
    public final ZTextView titleText;
    public final ZTextView descriptionText;
    public final ZTextView footerText;
    /**
     * Protected so the concrete binding can read the model during a pass; it starts as null.
     */
    protected InfinityQRVM qrViewModel;

    protected ListItemInfinityQrBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView qrImage, ZTextView titleText, ZTextView descriptionText, ZTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.qrImage = qrImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable InfinityQRVM viewModel);

    /**
     * This overload uses the default binding component; the deprecated overload takes an explicit
     * one.
     */
    public static ListItemInfinityQrBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ListItemInfinityQrBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemInfinityQrBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding that the library creates for list_item_infinity_qr, typed as this
        // class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_infinity_qr, root, attachToRoot, component);
    }

}
