/*
 * Abstract data binding base for a wide button layout. It holds the mapped icon, progress, title,
 * subtitle and root views as public final fields and the current WideButtonViewModel in data. A
 * subclass implements setData, and getData returns whatever was last stored, which is null before
 * that.
 */
package com.zomato.ui.android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class WideButtonBinding2 extends ViewDataBinding {
    public final ZIconFontTextView iconText;
    public final ZProgressView progressView;
    public final ZTextView subtitleText;
    public final ZTextView titleText;
    public final FrameLayout rootLayout;
    protected WideButton.WideButtonViewModel data;
    protected WideButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ZIconFontTextView iconText, ZProgressView progressView, ZTextView subtitleText,
        ZTextView titleText, FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconText = iconText;
        this.progressView = progressView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
    /**
     * WideButtonBindingImpl2 implements this by storing the view model, observing it and
     * scheduling a rebind.
     */
    public abstract void setData(WideButton.WideButtonViewModel data);

    public WideButton.WideButtonViewModel getData() {
        return data;
    }

}
