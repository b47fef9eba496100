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

/**
 * Base binding for the card item layout, with top, middle and bottom sections, image slots, icons
 * and tag and footer rows, all bound from an ItemViewModel.
 */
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
     * The argument order follows the layout mapping, not the field order. For example, the first
     * ConstraintLayout is cardLayout and the second is bottomLayout, so reordering these
     * parameters silently swaps views.
     */
    protected CardLayoutBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, NitroTextView textView, RoundedImageView roundedImageView, ConstraintLayout constraintLayout2, NitroZSeparator nitroZSeparator, LinearLayout linearLayout, IconFont iconFont, ConstraintLayout constraintLayout3, LinearLayout linearLayout2, LinearLayout linearLayout3, Space space, IconFont iconFont2, ConstraintLayout constraintLayout4, LinearLayout linearLayout4, RoundedImageView roundedImageView2, LinearLayout linearLayout5, NitroTextView textView2, NitroTextView textView3, NitroZSeparator nitroZSeparator2, Guideline guideline2) {
        super(obj, view, i);
        this.bottomLayout = constraintLayout2;
        this.bottomDivider = nitroZSeparator2;
        this.footerLayout = linearLayout;
        this.footerText = textView3;
        this.iconLeft = iconFont;
        this.iconRight = iconFont2;
        this.imageView = roundedImageView;
        this.cardLayout = constraintLayout;
        this.divider = nitroZSeparator;
        this.leftContainer = linearLayout2;
        this.rightContainer = linearLayout3;
        this.secondImage = roundedImageView2;
        this.spacer = space;
        this.subtitleContainer = linearLayout4;
        this.subtitleView = textView2;
        this.tagContainer = linearLayout5;
        this.titleView = textView;
        this.topLayout = constraintLayout4;
        this.middleLayout = constraintLayout3;
        this.guideline = guideline2;
    }

    public abstract void setData(com.zomato.ui.android.interfaces.ItemViewModel itemViewModel);

    public com.zomato.ui.android.interfaces.ItemViewModel getData() {
        return data;
    }

}
