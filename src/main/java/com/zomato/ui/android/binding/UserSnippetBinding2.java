/*
 * Abstract binding base for the nitro_user_snippet layout. It keeps public final references to ten
 * views and holds the UserSnippetViewModel variable, which a subclass sets through setUserData.
 * The static inflate methods build the layout through ViewDataBinding.inflateInternal and cast the
 * result, so the binding for that layout must be a subclass of this type.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class UserSnippetBinding2 extends ViewDataBinding {
    public final IconFont locationIcon;
    public final IconFont verifiedIcon;
    public final RoundedImageView avatarImage;
    public final LinearLayout container;
    public final ZTextView nameText;
    public final ZTextView reviewCountText;
    public final ZTextView followersText;
    public final ZIconFontTextView followIcon;
    public final ZUKToggleButton followToggle;
    public final LinearLayout footer;
    /**
     * Stays null until a subclass's setUserData assigns it.
     */
    protected UserSnippetViewModel userData;

    public UserSnippetViewModel getUserData() {
        return userData;
    }

    // Variable Setters
    public abstract void setUserData(UserSnippetViewModel userData);


    /**
     * localFieldCount goes to ViewDataBinding to size its observed-object slots. The views are
     * stored in the order given, so callers must match the parameter list.
     */
    protected UserSnippetBinding2(Object bindingComponent, View root, int localFieldCount, IconFont locationIcon, IconFont verifiedIcon, RoundedImageView avatarImage, LinearLayout container, ZTextView nameText, ZTextView reviewCountText, ZTextView followersText, ZIconFontTextView followIcon, ZUKToggleButton followToggle, LinearLayout footer) {
        super(bindingComponent, root, localFieldCount);
        this.locationIcon = locationIcon;
        this.verifiedIcon = verifiedIcon;
        this.avatarImage = avatarImage;
        this.container = container;
        this.nameText = nameText;
        this.reviewCountText = reviewCountText;
        this.followersText = followersText;
        this.followIcon = followIcon;
        this.followToggle = followToggle;
        this.footer = footer;
    }

    //Static Methods

    public static UserSnippetBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload that takes a component, passing androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes the binding component explicitly.
     */
    @Deprecated
    public static UserSnippetBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for R.layout.nitro_user_snippet
        // is not a subclass of this type.
        return (UserSnippetBinding2)ViewDataBinding.inflateInternal(inflater,  R.layout.nitro_user_snippet, root, attachToRoot, bindingComponent);
    }

 }
