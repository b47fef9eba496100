/*
 * Declares the binding holder for the zlistitem layout, holding ten views, from text fields to an
 * edit field, progress view and tag, plus the bound ZListItemData. The constructor also publishes
 * several of those views under a second set of names. This lets code written against either naming
 * reach the same view objects. inflate creates the binding for the layout and casts it to this
 * type, and setData or setItem passes in the row data for a subclass to render.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.editText.ZTextInputEditText;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.tags.Tag;

public abstract class ZListItemBindingBase extends ViewDataBinding {

    // variables
    protected ZListItemData item;
    // views
    public final NitroTextView titleView;
    public final ZTextInputEditText editText;
    public final RoundedImageView imageView;
    public final IconFont iconFontView;
    public final ZProgressView progressView;
    public final NitroTextView detailView;
    public final NitroTextView valueView;
    public final LinearLayout containerLayout;
    public final Tag tagView;
    public final NitroTextView footerView;
    // the same views under the names that the zlistitem layout's ids and ZListItem use
    public final NitroTextView titleTextView;
    public final NitroTextView descriptionView;
    public final NitroTextView rightTextView;
    public final NitroTextView secondaryDescriptionView;
    public final RoundedImageView image;
    public final IconFont proceedIcon;
    public final IconFont arrowView;

    /**
     * All ten views come already resolved from the inflated layout; _localFieldCount sizes the
     * observable slots the subclass may register.
     */
    protected ZListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, NitroTextView titleView, ZTextInputEditText editText, RoundedImageView imageView, IconFont iconFontView, ZProgressView progressView, NitroTextView detailView, NitroTextView valueView, LinearLayout containerLayout, Tag tagView, NitroTextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // init views
        this.titleView = titleView;
        this.editText = editText;
        this.imageView = imageView;
        this.iconFontView = iconFontView;
        this.progressView = progressView;
        this.detailView = detailView;
        this.valueView = valueView;
        this.containerLayout = containerLayout;
        this.tagView = tagView;
        this.footerView = footerView;
        // Each alias holds the very same object as its primary field, so text or visibility set
        // through one name is seen through the other. proceedIcon and arrowView both refer to
        // iconFontView.
        this.titleTextView = titleView;
        this.descriptionView = detailView;
        this.rightTextView = valueView;
        this.secondaryDescriptionView = footerView;
        this.image = imageView;
        this.proceedIcon = iconFontView;
        this.arrowView = iconFontView;
    }

    public static ZListItemBindingBase inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZListItemBindingBase inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot, Object component) {
        // Inflates R.layout.zlistitem with the given component and casts the binding created for
        // it to this type.
        return (ZListItemBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.zlistitem, container, attachToRoot, component);
    }

    public abstract void setItem(ZListItemData data);

    public ZListItemData getItem() {
        return item;
    }


    /**
     * Forwards to setItem, so either name binds the row.
     */
    public void setData(ZListItemData data) {
        setItem(data);
    }

}
