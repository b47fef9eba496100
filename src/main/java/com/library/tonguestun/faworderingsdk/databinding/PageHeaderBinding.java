/*
 * Abstract base for a page header binding that exposes the icon, title and subtitle views and
 * keeps the bound PageHeaderViewModel in a protected field.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class PageHeaderBinding extends ViewDataBinding {

    public final ImageView icon;
    protected PageHeaderViewModel pageHeader;
    public final NitroTextView title;
    public final NitroTextView subtitle;

    /**
     * Views arrive already located by the subclass and are stored once in final fields.
     */
    protected PageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , NitroTextView title
            , NitroTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

}
