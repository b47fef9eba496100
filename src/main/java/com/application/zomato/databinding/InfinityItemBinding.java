/*
 * Abstract base binding for an infinity list item: it exposes the icon, separator, subtitle and
 * title views as public finals set once by the subclass constructor, and holds the CardContract
 * view model that subclasses fill.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.CardContract;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class InfinityItemBinding extends ViewDataBinding {

    /**
     * Protected so a subclass setter can assign it; no setter is declared on this class.
     */
    protected CardContract viewModel;

    public final IconFont iconView;

    public final NitroZSeparator separatorView;

    public final NitroTextView subtitleView;

    public final ZTextView titleView;

    protected InfinityItemBinding(Object bindingComponent, View view, int localFieldCount, IconFont iconFont, NitroZSeparator nitroZSeparator, NitroTextView nitroTextView, ZTextView zTextView) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconFont;
        this.separatorView = nitroZSeparator;
        this.subtitleView = nitroTextView;
        this.titleView = zTextView;
    }


}
