/*
 * Abstract binding for the restaurant snippet layout. Both inflate overloads load
 * R.layout.layout_feed_restaurant_snippet through ViewDataBinding.inflateInternal. The constructor
 * keeps the seven views handed in by a subclass as public final fields. That subclass implements
 * setViewModel, which stores the BookmarkViewModel in viewModel and drives updates of those views.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.BookmarkViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

abstract public class LayoutFeedRestaurantSnippetBinding extends ViewDataBinding {
    @NonNull
    public static LayoutFeedRestaurantSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean root) {
        // Passes DataBindingUtil's default component, which stays null unless one was set.
        return inflate(inflater, parent, root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFeedRestaurantSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean root, @Nullable Object Component) {
        return ViewDataBinding.<LayoutFeedRestaurantSnippetBinding>inflateInternal(inflater, R.layout.layout_feed_restaurant_snippet, parent, root, Component);
    }


    // Fields
    protected BookmarkViewModel viewModel;
    public final IconFont iconFont;
    public final NitroTextView nameText;
    public final View circularButtonOverlay;
    public final NitroTextView ratingText;
    public final ImageView photoView;
    public final NitroTextView cuisineText;
    public final FrameLayout buttonContainer;

    /**
     * Views arrive in parameter order (icon, name, button container, overlay, cuisine, photo,
     * rating), which differs from the order of the field declarations. Callers must follow the
     * parameter list. localFieldCount is passed on as the number of observed objects.
     */
    protected LayoutFeedRestaurantSnippetBinding(@NonNull Object Component, @NonNull View root, int localFieldCount, IconFont iconFont, NitroTextView nameText, FrameLayout buttonContainer, View circularButtonOverlay, NitroTextView cuisineText, ImageView photoView, NitroTextView ratingText) {
        super(Component, root, localFieldCount);
        this.iconFont = iconFont;
        this.nameText = nameText;
        this.buttonContainer = buttonContainer;
        this.circularButtonOverlay = circularButtonOverlay;
        this.cuisineText = cuisineText;
        this.photoView = photoView;
        this.ratingText = ratingText;
    }


    // Setters
    abstract public void setViewModel(@Nullable BookmarkViewModel ViewModel);
}
