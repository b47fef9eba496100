/*
 * Declares a card layout binding with a container, a rounded image, a title and a subtitle, plus
 * two bound variables, alpha and item, whose setters a subclass implements to record the value and
 * schedule a rebind.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.interfaces.DataItem;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ConstraintCardLayoutBinding extends ViewDataBinding {

    /**
     * Nullable box; the implementation unboxes a null value to 0f before applying it.
     */
    protected Float alpha;
    protected DataItem item;
    public final ConstraintLayout cardContainer;
    public final ZRoundedImageView image;
    public final ZTextView title;
    public final ZTextView subtitle;

    protected ConstraintCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ConstraintLayout cardContainer, ZRoundedImageView imageView,
                                          ZTextView title, ZTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.image = imageView;
        this.title = title;
        this.subtitle = subtitle;
    }

    // Setters of the bound variables
    public abstract void setAlpha(Float alpha);

    public Float getAlpha() {
        return alpha;
    }


    /**
     * Implementations store the item and refresh every view derived from it.
     */
    public abstract void setItem(DataItem item);

    public DataItem getItem() {
        return item;
    }

}
