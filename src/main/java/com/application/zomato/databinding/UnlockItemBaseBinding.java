/*
 * Abstract binding for a single unlock-flow item row: it exposes the icon, its frame, and the
 * title and subtitle text views, and keeps an UnlockItemObservable for a subclass to bind into
 * them. The constructor only stores the views it is passed.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.models.UnlockItemObservable;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class UnlockItemBaseBinding extends ViewDataBinding {

    // View declarations.
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZTextView subtitleText;

    /**
     * Set and registered for change notifications by the concrete subclass, which reads it while
     * binding.
     */
    protected UnlockItemObservable mItemModel;

    protected UnlockItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, FrameLayout frameContainer, ZTextView titleText, ZTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
