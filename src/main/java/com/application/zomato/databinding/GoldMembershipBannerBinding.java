/*
 * Declares the four views of the gold membership banner (title, icon, subtitle and action text)
 * and the inflation entry points for R.layout.gold_membership_banner. A concrete subclass supplies
 * setViewModel and the logic that writes a GoldMembershipViewModel onto these views.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class GoldMembershipBannerBinding extends ViewDataBinding  {

    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView titleText;
    public final android.widget.ImageView iconView;
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView subtitleText;
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView actionText;
    protected com.application.zomato.user.feed.ui.rv.viewmodel.GoldMembershipViewModel mViewModel;
    // Constructor
    protected GoldMembershipBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zomato.ui.android.nitro.textViewNew.NitroTextView titleText, android.widget.ImageView iconView, com.zomato.ui.android.nitro.textViewNew.NitroTextView subtitleText, com.zomato.ui.android.nitro.textViewNew.NitroTextView actionText
    ) {
        // _localFieldCount sizes the observer slots that the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
    // Inflate
    public static GoldMembershipBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldMembershipBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the inflated layout's binding is a GoldMembershipBannerBinding
        // subclass; otherwise ClassCastException is thrown.
        return (GoldMembershipBannerBinding) ViewDataBinding.inflateInternal(inflater, com.application.zomato.R.layout.gold_membership_banner, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(com.application.zomato.user.feed.ui.rv.viewmodel.GoldMembershipViewModel viewModel);

}
