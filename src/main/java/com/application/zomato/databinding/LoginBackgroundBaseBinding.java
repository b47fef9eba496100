package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.lib.atom.BottomCroppedImageView;

/**
 * Abstract binding that exposes the login screen's views as final fields: a bottom-cropped blur
 * image, a blur overlay frame, an image view, a fragment container frame and a ZUKButton. It holds
 * no view model, so callers drive these views directly.
 */
public abstract class LoginBackgroundBaseBinding extends ViewDataBinding {
    public final BottomCroppedImageView blurImageView;
    public final FrameLayout blurOverlay;
    public final ImageView coffeeTeaImageView;
    public final FrameLayout fragmentContainer;
    public final ZUKButton loginButton;

    protected LoginBackgroundBaseBinding(Object bindingComponent, View view, int localFieldCount, BottomCroppedImageView blurImageView, FrameLayout blurOverlay, ImageView coffeeTeaImageView, FrameLayout fragmentContainer, ZUKButton loginButton) {
        super(bindingComponent, view, localFieldCount);
        this.blurImageView = blurImageView;
        this.blurOverlay = blurOverlay;
        this.coffeeTeaImageView = coffeeTeaImageView;
        this.fragmentContainer = fragmentContainer;
        this.loginButton = loginButton;
    }
}
