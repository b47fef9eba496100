/*
 * Declares the typed handle for the row inflated from R.layout.list_item_text. It exposes the four
 * guidelines that frame the text and a slot for an InfinityTextVM. Callers inflate it with either
 * inflate method and then call setViewModel, and the concrete class moves the model's margins into
 * these guidelines.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM;

public abstract class ListItemTextBinding extends ViewDataBinding {
    
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineTop;
    /**
     * Model set through setViewModel, or null.
     */
    protected InfinityTextVM mViewModel;
    
    /**
     * The guidelines arrive already located by the concrete class and are stored as given.
     */
    protected ListItemTextBinding(Object bindingComponent, View root, int localFieldCount, Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop) {
        super(bindingComponent, root, localFieldCount);
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
    }
    
    @Deprecated
    public static ListItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout resource mapping to this binding type.
        return (ListItemTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_text, root, attachToRoot, component);
    }
    
    public abstract void setViewModel(@Nullable InfinityTextVM infinityTextVM);
    
    /**
     * Passes DataBindingUtil's default component to the four-argument form.
     */
    public static ListItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
