/*
 * Abstract binding for a share-target row with a toggle button and a ToggleViewModel slot. The
 * concrete subclass implements setShareModel, and the static helpers bind an inflated view to the
 * item_share_social_media layout.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photos.viewmodel.ToggleViewModel;
import com.zomato.ui.android.buttons.ZUKToggleButton;

public abstract class ShareSocialMediaItemBinding extends ViewDataBinding {
    public final ZUKToggleButton toggleButton;

    protected ToggleViewModel shareModel;

    protected ShareSocialMediaItemBinding(Object bindingComponent
            , View root, int localFieldCount, ZUKToggleButton toggleButton) {
        super(bindingComponent, root, localFieldCount);
        this.toggleButton = toggleButton;
    }

    public abstract void setShareModel(ToggleViewModel shareModel);

    /**
     * Uses the default component from DataBindingUtil and delegates to bindItem.
     */
    public static ShareSocialMediaItemBinding bindWithDefaults(View view) {
        return bindItem(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareSocialMediaItemBinding bindItem(View view
            , Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with the item_share_social_media layout id and casts
        // the result to this type.
        return (ShareSocialMediaItemBinding) bind(bindingComponent, view, R.layout.item_share_social_media);
    }
}
