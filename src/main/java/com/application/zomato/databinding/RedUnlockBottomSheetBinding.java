/*
 * Abstract binding for the red_unlock_bottom_sheet layout that holds an UnlockBindings view model
 * for a subclass to bind. The inflate methods inflate that layout through the data-binding runtime
 * and cast the result to this type. setViewModel is the entry point a concrete subclass must
 * implement.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.models.UnlockBindings;

public abstract class RedUnlockBottomSheetBinding extends ViewDataBinding {
    /**
     * Stored by setViewModel in RedUnlockBottomSheetBinding2 and read there by the bindings and
     * the click handler.
     */
    protected UnlockBindings viewModel;

    protected RedUnlockBottomSheetBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public static RedUnlockBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RedUnlockBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (RedUnlockBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.red_unlock_bottom_sheet, viewGroup, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable UnlockBindings unlockBindings);
}
