/*
 * Holds typed references to the views of a card layout and the item model bound to them. The views
 * are top, middle and bottom sections, two rounded images, left and right icons, title, subtitle,
 * tag and footer areas, two dividers, a spacer and a guideline. A concrete subclass supplies the
 * views through the constructor and implements setData. getData returns whatever that subclass has
 * stored in data.
 */
package com.zomato.ui.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public abstract class CardLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout bottomLayout;
    public final NitroZSeparator bottomDivider;
    public final LinearLayout footerLayout;
    public final NitroTextView footerText;
    public final IconFont iconLeft;
    public final IconFont iconRight;
    public final RoundedImageView imageView;
    public final ConstraintLayout cardLayout;
    public final NitroZSeparator divider;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final RoundedImageView secondImage;
    /**
     * Only a subclass's setData assigns this field, so it is null and getData returns null until
     * the first bind.
     */
    protected com.zomato.ui.android.interfaces.ItemViewModel data;
    public final Space spacer;
    public final LinearLayout subtitleContainer;
    public final NitroTextView subtitleView;
    public final LinearLayout tagContainer;
    public final NitroTextView titleView;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final Guideline guideline;

    /**
     * The arguments come in a different order from the field declarations: cardLayout, titleView
     * and imageView first, guideline last. Fields are assigned by name, so a subclass must pass
     * each view in this parameter order or the wrong view lands in a field. _localFieldCount tells
     * the base binding how many observable slots to track.
     */
    protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout cardLayout, NitroTextView titleView, RoundedImageView imageView, ConstraintLayout bottomLayout, NitroZSeparator divider, LinearLayout footerLayout, IconFont iconLeft, ConstraintLayout middleLayout, LinearLayout leftContainer, LinearLayout rightContainer, Space spacer, IconFont iconRight, ConstraintLayout topLayout, LinearLayout subtitleContainer, RoundedImageView secondImage, LinearLayout tagContainer, NitroTextView subtitleView, NitroTextView footerText, NitroZSeparator bottomDivider, Guideline guideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.bottomDivider = bottomDivider;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.imageView = imageView;
        this.cardLayout = cardLayout;
        this.divider = divider;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.secondImage = secondImage;
        this.spacer = spacer;
        this.subtitleContainer = subtitleContainer;
        this.subtitleView = subtitleView;
        this.tagContainer = tagContainer;
        this.titleView = titleView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.guideline = guideline;
    }

    /**
     * This method is abstract, so the subclass decides how the model reaches the views; getData
     * only reflects what the subclass stores in data.
     */
    public abstract void setData(com.zomato.ui.android.interfaces.ItemViewModel itemViewModel);

    public com.zomato.ui.android.interfaces.ItemViewModel getData() {
        return data;
    }

}
