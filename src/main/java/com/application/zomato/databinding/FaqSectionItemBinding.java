/*
 * Declares the typed handle for the FAQ section item layout: a chevron icon text, header and
 * description texts, a clickable container, three images and a separator. It also holds the
 * FaqSectionViewModel that a concrete subclass fills through setViewModel. The static bind methods
 * attach to a view already inflated from faq_section_item.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.FaqSectionViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FaqSectionItemBinding extends ViewDataBinding {

    public final ZIconFontTextView iconText;
    public final ZTextView headerText;
    public final RelativeLayout container;
    public final ZTextView descriptionText;
    public final ImageView leftImage;
    public final NitroZSeparator separator;
    public final ImageView rightImage;
    public final ImageView bottomImage;
    /**
     * Set only through the subclass's setViewModel and null until then.
     */
    protected FaqSectionViewModel mViewModel;

    protected FaqSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ZIconFontTextView iconText,
            ZTextView headerText, RelativeLayout container, ZTextView descriptionText, ImageView leftImage,
            NitroZSeparator separator, ImageView rightImage, ImageView bottomImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconText = iconText;
        this.headerText = headerText;
        this.container = container;
        this.descriptionText = descriptionText;
        this.leftImage = leftImage;
        this.separator = separator;
        this.rightImage = rightImage;
        this.bottomImage = bottomImage;
    }

    public abstract void setViewModel(FaqSectionViewModel viewModel);

    public static FaqSectionItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FaqSectionItemBinding bindWithComponent(View view, Object bindingComponent) {
        return (FaqSectionItemBinding) bind(bindingComponent, view, R.layout.faq_section_item);
    }
}
