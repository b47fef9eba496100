/*
 * Abstract binding for the payment failure layout that exposes its two buttons, its icon and its
 * two text views as public fields. It declares no data variable, so callers fill these views
 * directly.
 */
package com.application.zomato.zomaland.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutPaymentFailureBinding extends ViewDataBinding {
    public final ZButton changeButton;
    public final ZButton retryButton;
    public final AppCompatImageView failIcon;
    public final ZTextView subtitleText;
    public final ZTextView titleText;

    /**
     * Argument order is change button, retry button, icon, subtitle, title; the subclass must pass
     * its mapped views in that same order.
     */
    protected LayoutPaymentFailureBinding(Object _bindingComponent, View _root, int _localFieldCount, ZButton changeButton2, ZButton retryButton2, AppCompatImageView failIcon2, ZTextView subtitleText2, ZTextView titleText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeButton = changeButton2;
        this.retryButton = retryButton2;
        this.failIcon = failIcon2;
        this.subtitleText = subtitleText2;
        this.titleText = titleText2;
    }
}
