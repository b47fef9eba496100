/*
 * An abstract base binding that holds a frame layout, an icon-font view and the current
 * SmallCardViewModel item. The constructor only stores the two views after the framework's base
 * setup.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.nitro.home.listfragment.rv.viewmodel.SmallCardViewModel;
import com.zomato.ui.android.iconFonts.IconFont;

public abstract class RoundedIconItemBindingBase extends ViewDataBinding {

    public final FrameLayout frame;

    /**
     * Nothing here assigns it, so it stays null unless a subclass sets it.
     */
    protected SmallCardViewModel item;

    public final IconFont icon;

    protected RoundedIconItemBindingBase(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout, IconFont iconFont) {
        super(bindingComponent, view, localFieldCount);
        this.frame = frameLayout;
        this.icon = iconFont;
    }
}
