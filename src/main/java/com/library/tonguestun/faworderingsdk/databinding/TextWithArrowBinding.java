/*
 * Holds typed references to a title and a subtitle NitroTextView, an IconFont arrow, a
 * NitroZSeparator and a Space, plus a TextWithArrowViewModel slot, all supplied through the
 * constructor. It declares no view-model setter or inflate helper. Because the class is abstract,
 * binding values to these views is the job of a subclass.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.library.tonguestun.faworderingsdk.location.rv.textwitharrow.TextWithArrowViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public abstract class TextWithArrowBinding extends ViewDataBinding {

    @NonNull
    public final NitroTextView titleText;

    @NonNull
    public final IconFont arrowIcon;

    @NonNull
    public final NitroTextView subtitleText;

    @NonNull
    public final NitroZSeparator separator;

    @NonNull
    public final Space spacer;

    /**
     * Not assigned anywhere in this class.
     */
    protected TextWithArrowViewModel mViewModel;

    protected TextWithArrowBinding(Object _bindingComponent, View _root, int _localFieldCount, NitroTextView titleText, IconFont arrowIcon, NitroTextView subtitleText, NitroZSeparator separator, Space spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.subtitleText = subtitleText;
        this.separator = separator;
        this.spacer = spacer;
    }
}
