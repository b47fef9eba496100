/*
 * Abstract binding base for a profile row. It holds the five views passed in by the subclass as
 * public final fields, plus the DrawerActionsProvider view model. The subclass implements
 * setViewModel and binds the title, subtitle, image, icon frame and root from that provider.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.drawer.DrawerActionsProvider;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class DrawerProfileBinding extends ViewDataBinding {
    public final View mIconFrame;
    public final ZIconFontTextView mIcon;
    public final ZCircularImageView mImage;
    public final ZTextView mSubtitle;
    public final ZTextView mTitle;
    protected DrawerActionsProvider mViewModel;

    public abstract void setViewModel(DrawerActionsProvider drawerActionsProvider);

    protected DrawerProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, View iconFrame, ZIconFontTextView icon, ZCircularImageView image, ZTextView subtitle, ZTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIconFrame = iconFrame;
        this.mIcon = icon;
        this.mImage = image;
        this.mSubtitle = subtitle;
        this.mTitle = title;
    }
}
