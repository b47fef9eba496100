/*
 * Abstract binding for a taggable-user row holding a rounded avatar image, an icon and a
 * UserTagItemViewModel slot. The concrete subclass implements setTagModel, and the static helpers
 * bind an inflated view to the item_tag_user layout.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagItemViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;

public abstract class TagUserItemBinding extends ViewDataBinding {
    public final RoundedImageView avatar;

    public final ZIconFontTextView iconView;

    protected UserTagItemViewModel tagModel;

    /**
     * Stores the avatar and icon supplied by the subclass; bindingComponent, root and
     * localFieldCount go unchanged to ViewDataBinding.
     */
    protected TagUserItemBinding(Object bindingComponent
            , View root, int localFieldCount, RoundedImageView avatar
            , ZIconFontTextView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.iconView = iconView;
    }

    public abstract void setTagModel(UserTagItemViewModel tagModel);

    /**
     * Uses the default component from DataBindingUtil and delegates to bindItem.
     */
    public static TagUserItemBinding bindWithDefaults(View view) {
        return bindItem(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TagUserItemBinding bindItem(View view
            , Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with the item_tag_user layout id and casts the result
        // to this type.
        return (TagUserItemBinding) bind(bindingComponent, view, R.layout.item_tag_user);
    }
}
