/*
 * Abstract binding for a chosen media item with a caption. It exposes a caption input, a caption
 * label, an icon and a thumbnail, and holds a SelectedPhotoViewModel slot. The concrete subclass
 * implements setSelected, and static helpers bind an inflated view to the item_selected_media
 * layout.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photos.viewmodel.SelectedPhotoViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.textViewNew.ZBaseTextView;

public abstract class SelectedMediaItemBinding extends ViewDataBinding {
    public final ZEditTextFinal captionInput;

    public final ZBaseTextView captionView;

    public final IconFont iconView;

    public final ImageView thumbnail;

    protected SelectedPhotoViewModel selectedModel;

    /**
     * Keeps the four child views supplied by the subclass; bindingComponent, root and
     * localFieldCount go unchanged to ViewDataBinding.
     */
    protected SelectedMediaItemBinding(Object bindingComponent
            , View root, int localFieldCount, ZEditTextFinal captionInput
            , ZBaseTextView captionView, IconFont iconView
            , ImageView thumbnail) {
        super(bindingComponent, root, localFieldCount);
        this.captionInput = captionInput;
        this.captionView = captionView;
        this.iconView = iconView;
        this.thumbnail = thumbnail;
    }

    public abstract void setSelected(SelectedPhotoViewModel selected);

    /**
     * Uses the default component from DataBindingUtil and delegates to bindItem.
     */
    public static SelectedMediaItemBinding bindWithDefaults(View view) {
        return bindItem(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectedMediaItemBinding bindItem(View view
            , Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with the item_selected_media layout id and casts the
        // result to this type.
        return (SelectedMediaItemBinding) bind(bindingComponent, view, R.layout.item_selected_media);
    }
}
