/*
 * Declares the typed view fields and the view-model field for the who-to-follow layout. It also
 * provides static inflate methods that create the layout's binding through the data-binding
 * library. The subclass fills in setViewModel and binds the model's name, review text, image and
 * follow state to these views.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.WhoToFollowViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class WhoToFollowViewBinding extends ViewDataBinding {
    public final ZUKToggleButton followButton;
    public final RoundedImageView profileImage;
    public final NitroTextView subtitleText;

    public final NitroTextView titleText;
    protected WhoToFollowViewModel mViewModel;
    /**
     * The first NitroTextView becomes the title and the second becomes the subtitle, so the
     * argument order decides which text goes where.
     */
    protected WhoToFollowViewBinding(Object bindingComponent, View view, int localFieldCount, ZUKToggleButton zUKToggleButton, RoundedImageView roundedImageView, NitroTextView nitroTextView, NitroTextView nitroTextView2) {
        super(bindingComponent, view, localFieldCount);
        this.followButton = zUKToggleButton;
        this.profileImage = roundedImageView;
        this.titleText = nitroTextView;
        this.subtitleText = nitroTextView2;
    }
    public static WhoToFollowViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Uses the application-wide default binding component when the caller does not supply one.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WhoToFollowViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // inflateInternal inflates who_to_follow_view and returns the binding created for that
        // layout. The cast assumes that binding extends this class.
        return (WhoToFollowViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.who_to_follow_view, viewGroup, attachToRoot, component);
    }
    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(WhoToFollowViewModel whoToFollowViewModel);
}
