/*
 * Abstract binding for an icon-with-two-texts row, holding the icon font view, the title and
 * subtitle text views, and a ResBeenHereViewModel field. It declares no abstract model setter and
 * no inflate or bind factory, so the model is set on the implementation directly or through
 * setVariable.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.ResBeenHereViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class IconTextViewBinding extends ViewDataBinding {
    public final IconFont iconView;
    public final NitroTextView subtitleView;
    public final NitroTextView titleView;
    protected ResBeenHereViewModel mViewModel;

    protected IconTextViewBinding(Object bindingComponent, View view, int localFieldCount, IconFont iconView, NitroTextView titleView, NitroTextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
