/*
 * Exposes the header row's container, image, title, subtitle, button and separator, plus the
 * section header model bound to them. Its static bind methods return the binding for a view
 * already inflated from item_header_layout. Binding work, including setItem, is done by the
 * concrete subclass.
 */
package com.zomato.ui.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class HeaderLayoutBinding extends ViewDataBinding {
    public final ZButton button;
    public final LinearLayout container;
    public final ZImageView image;
    /**
     * Assigned by the subclass's setItem and returned by getItem; it is null until the first set.
     */
    protected com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel item;
    public final NitroZSeparator separator;
    public final ZTextView subtitle;
    public final ZTextView title;

    protected HeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ZButton button, ZImageView image, LinearLayout container, ZTextView title, NitroZSeparator separator, ZTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.container = container;
        this.title = title;
        this.separator = separator;
        this.subtitle = subtitle;
    }

    @Deprecated
    public static HeaderLayoutBinding bind(View view, Object bindingComponent) {
        // ViewDataBinding's static bind looks up the binding for a view inflated from
        // item_header_layout; the cast assumes that layout's binding is this type.
        return (HeaderLayoutBinding) bind(bindingComponent, view, R.layout.item_header_layout);
    }

    public static HeaderLayoutBinding bind(View view) {
        // Delegates with the default component registered through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel sectionHeaderViewModel);

    public com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel getItem() {
        return item;
    }

}
