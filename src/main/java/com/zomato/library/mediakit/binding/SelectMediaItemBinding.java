/*
 * Abstract binding for a selectable media tile. It holds a thumbnail, a selection icon and a
 * PhotoItemViewModel slot. The concrete subclass implements setMedia, and the static helpers bind
 * an inflated view to the item_select_media layout.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;

public abstract class SelectMediaItemBinding extends ViewDataBinding {
    public final ZIconFontTextView iconView;

    public final ImageView thumbnail;

    protected PhotoItemViewModel mediaModel;

    protected SelectMediaItemBinding(Object bindingComponent
            , View root, int localFieldCount, ImageView thumbnail
            , ZIconFontTextView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.iconView = iconView;
    }

    public abstract void setMedia(PhotoItemViewModel media);

    /**
     * Binds with the default component from DataBindingUtil by delegating to bindItem.
     */
    public static SelectMediaItemBinding bindWithDefaults(View view) {
        return bindItem(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectMediaItemBinding bindItem(View view
            , Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with the item_select_media layout id and casts the
        // result to this type.
        return (SelectMediaItemBinding) bind(bindingComponent, view, R.layout.item_select_media);
    }
}
