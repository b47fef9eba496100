/*
 * Base for the info bar row binding: holds five TagTextBinding children and the InfoBarViewModel,
 * and leaves setViewModel to a subclass. The static bind methods attach an existing view inflated
 * from item_res_info_bar through DataBindingUtil's default component.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.InfoBarViewModel;

public abstract class ItemResInfoBarBinding2 extends ViewDataBinding {
    public final TagTextBinding firstButton;
    public final TagTextBinding fourthButton;
    public final TagTextBinding fifthButton;
    public final TagTextBinding secondButton;
    public final TagTextBinding thirdButton;
    protected InfoBarViewModel viewModel;

    public abstract void setViewModel(InfoBarViewModel infoBarViewModel);

    protected ItemResInfoBarBinding2(Object bindingComponent, View view, int localFieldCount, TagTextBinding firstButtonBinding, TagTextBinding secondButtonBinding,
                                     TagTextBinding thirdButtonBinding, TagTextBinding fourthButtonBinding, TagTextBinding fifthButtonBinding) {
        super(bindingComponent, view, localFieldCount);
        this.firstButton = firstButtonBinding;
        // Each child is registered as contained in this binding as soon as it is stored, so the
        // child's rebind requests go through this parent.
        setContainedBinding(this.firstButton);
        this.secondButton = secondButtonBinding;
        setContainedBinding(this.secondButton);
        this.thirdButton = thirdButtonBinding;
        setContainedBinding(this.thirdButton);
        this.fourthButton = fourthButtonBinding;
        setContainedBinding(this.fourthButton);
        this.fifthButton = fifthButtonBinding;
        setContainedBinding(this.fifthButton);
    }

    public InfoBarViewModel getViewModel() {
        // Returns the model last stored by setViewModel, or null before any has been set.
        return this.viewModel;
    }

    public static ItemResInfoBarBinding2 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResInfoBarBinding2 bind(View view, Object component) {
        // The cast holds only when the view was inflated from item_res_info_bar and the binding
        // registered for it is this type.
        return (ItemResInfoBarBinding2) ViewDataBinding.bind(component, view, R.layout.item_res_info_bar);
    }
}
