/*
 * Declares the abstract binding for the user profile header layout. It holds final references to
 * the header's views and to three included IconButtonBinding layouts, and leaves storing a
 * UserProfileViewModel to a concrete subclass. The static bind methods attach a binding to a view
 * inflated from R.layout.user_profile_header, and the one-argument form uses the default
 * DataBindingComponent.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.UserProfileViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.lib.atom.ZIconSupportTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class UserProfileHeaderBinding extends ViewDataBinding {

    /**
     * This and the other IconButtonBinding fields are child bindings for included layouts, not
     * plain views.
     */
    public final IconButtonBinding includedHeaderBinding;

    public final AppBarLayout appBarLayout;

    public final FrameLayout profileContainer;

    public final IconButtonBinding includedToolbarBinding;

    public final ZTextView titleText;

    public final LinearLayout actionsLayout;

    public final ZTextView subtitleText;

    public final LinearLayout detailsLayout;

    public final View dividerView;

    public final RoundedImageView profileImage;

    public final FrameLayout imageContainer;

    public final ZUKToggleButton followToggleButton;

    public final Toolbar toolbar;

    public final ZTextView nameText;

    public final ZTextView locationText;

    public final ZTextView countText;

    public final ZTextView ratingText;

    public final ZIconSupportTextView badgeText;

    public final View bottomDivider;

    public final ZTextView statusText;

    public final IconButtonBinding includedFooterBinding;

    /**
     * This is null until a subclass's setViewModel stores a model.
     */
    protected UserProfileViewModel mViewModel;

    /**
     * The subclass supplies every view reference and its count of observed fields, and all of them
     * are assigned once here.
     */
    protected UserProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       IconButtonBinding includedHeaderBinding, AppBarLayout appBarLayout,
                                       FrameLayout profileContainer,
                                       IconButtonBinding includedToolbarBinding, ZTextView titleText,
                                       LinearLayout actionsLayout, ZTextView subtitleText, LinearLayout detailsLayout,
                                       View dividerView, RoundedImageView profileImage, FrameLayout imageContainer,
                                       ZUKToggleButton followToggleButton, Toolbar toolbar, ZTextView nameText,
                                       ZTextView locationText, ZTextView countText, ZTextView ratingText,
                                       ZIconSupportTextView badgeText, View bottomDivider, ZTextView statusText,
                                       IconButtonBinding includedFooterBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeaderBinding = includedHeaderBinding;
        // Each included binding is marked as contained right after it is assigned. This lets the
        // library run the child's bindings as part of this binding's passes, and it is done for
        // all three includes.
        setContainedBinding(this.includedHeaderBinding);
        this.appBarLayout = appBarLayout;
        this.profileContainer = profileContainer;
        this.includedToolbarBinding = includedToolbarBinding;
        setContainedBinding(this.includedToolbarBinding);
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
        this.subtitleText = subtitleText;
        this.detailsLayout = detailsLayout;
        this.dividerView = dividerView;
        this.profileImage = profileImage;
        this.imageContainer = imageContainer;
        this.followToggleButton = followToggleButton;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.locationText = locationText;
        this.countText = countText;
        this.ratingText = ratingText;
        this.badgeText = badgeText;
        this.bottomDivider = bottomDivider;
        this.statusText = statusText;
        this.includedFooterBinding = includedFooterBinding;
        setContainedBinding(this.includedFooterBinding);
    }

    /**
     * A subclass stores the model in mViewModel and schedules a rebind of the header.
     */
    public abstract void setViewModel(UserProfileViewModel viewModel);

    public static UserProfileHeaderBinding bind(View view) {
        // Delegates with the component set globally through DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserProfileHeaderBinding bind(View view, Object component) {
        // The layout id tells the library which generated binding to build for this view. The cast
        // assumes that binding extends this class.
        return (UserProfileHeaderBinding) bind(component, view, R.layout.user_profile_header);
    }
}
