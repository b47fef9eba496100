/*
 * Declares the binding type for the infinity rating list item. It exposes a SushiRatingBar and
 * three text views, stores an InfinityRatingVM, and inflates list_item_infinity_rating through the
 * data binding library.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityRatingVM;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ListItemInfinityRatingBinding extends ViewDataBinding {

    public final SushiRatingBar ratingBar;
    public final ZTextView titleText;
    public final ZTextView subtitleText;
    public final ZTextView footerText;
    /**
     * Protected so the concrete binding can read the model during a pass; it starts as null.
     */
    protected InfinityRatingVM ratingViewModel;

    protected ListItemInfinityRatingBinding(Object bindingComponent, View root, int localFieldCount, SushiRatingBar ratingBar, ZTextView titleText, ZTextView subtitleText, ZTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable InfinityRatingVM viewModel);

    /**
     * This overload uses the default binding component; the deprecated overload takes an explicit
     * one.
     */
    public static ListItemInfinityRatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ListItemInfinityRatingBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemInfinityRatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding that the library creates for list_item_infinity_rating, typed as
        // this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_infinity_rating, root, attachToRoot, component);
    }

}
