/*
 * Abstract data-binding base for a footer row. It keeps final references to an icon, a text button
 * and two separators, and hands the component, the root view and the observed-field count on to
 * ViewDataBinding; a subclass resolves the views and does all binding.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.SectionFooterViewModel;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public abstract class ButtonSeparatorBinding extends ViewDataBinding {
    public final IconFont iconView;
    public final NitroZSeparator topSeparator;
    public final ZTextButton buttonView;
    public final NitroZSeparator bottomSeparator;
    /**
     * The subclass setViewModel writes this field, and executeBindings and the click handler read
     * it; it stays null until set.
     */
    protected SectionFooterViewModel viewModel;

    protected ButtonSeparatorBinding(Object bindingComponent, View view, int localFieldCount, IconFont iconView, NitroZSeparator topSeparator, ZTextButton buttonView, NitroZSeparator bottomSeparator) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.topSeparator = topSeparator;
        this.buttonView = buttonView;
        this.bottomSeparator = bottomSeparator;
    }
}
