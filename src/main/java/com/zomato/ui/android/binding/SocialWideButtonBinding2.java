/*
 * Abstract data binding base for a social wide button layout. It holds the mapped views as public
 * final fields and the current SocialWideButtonViewModel in data, which a subclass fills in
 * through setData. The constructor only stores the views it is given and passes the local field
 * count on to ViewDataBinding.
 */
package com.zomato.ui.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.buttons.SocialWideButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;

public abstract class SocialWideButtonBinding2 extends ViewDataBinding {
    public final ImageView actionIcon;
    public final ImageView progressIcon;
    public final NitroTextView subtitleText;
    public final NitroTextView titleText;
    public final IconFont iconFont;
    public final ZProgressView progressView;
    public final RelativeLayout buttonLayout;
    public final RelativeLayout containerLayout;
    /**
     * Set by the subclass's setData and returned by getData; it is null until a view model is set.
     */
    protected SocialWideButton.SocialWideButtonViewModel data;
    protected SocialWideButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView actionIcon, IconFont iconFont, ImageView progressIcon, ZProgressView progressView,
        NitroTextView subtitleText, NitroTextView titleText, RelativeLayout
         buttonLayout, RelativeLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.iconFont = iconFont;
        this.progressIcon = progressIcon;
        this.progressView = progressView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.buttonLayout = buttonLayout;
        this.containerLayout = containerLayout;
    }
    /**
     * SocialWideButtonBindingImpl2 implements this by storing the view model, observing it and
     * scheduling a rebind.
     */
    public abstract void setData(SocialWideButton.SocialWideButtonViewModel data);

    public SocialWideButton.SocialWideButtonViewModel getData() {
        return data;
    }

}
