/*
 * Declares the typed handle for the expertise subzone item layout: an icon, a container, title and
 * subtitle texts and a divider. It also holds the PostTextViewModel that a concrete subclass
 * stores through setViewModel. Unlike the other handles here, it exposes getViewModel, which
 * returns whatever was last set, or null before that.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.PostTextViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class ExpertiseSubzoneItemBinding extends ViewDataBinding {

    public final IconFont icon;
    public final RelativeLayout container;
    public final NitroTextView titleText;
    public final NitroTextView subtitleText;
    public final View divider;
    protected PostTextViewModel mViewModel;

    protected ExpertiseSubzoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IconFont icon,
            RelativeLayout container, NitroTextView titleText, NitroTextView subtitleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setViewModel(PostTextViewModel viewModel);

    public PostTextViewModel getViewModel() {
        return mViewModel;
    }

    public static ExpertiseSubzoneItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExpertiseSubzoneItemBinding bindWithComponent(View view, Object bindingComponent) {
        // Binds to layout expertise_subzone_item_vm, so the view passed in must come from that
        // layout.
        return (ExpertiseSubzoneItemBinding) bind(bindingComponent, view, R.layout.expertise_subzone_item_vm);
    }
}
