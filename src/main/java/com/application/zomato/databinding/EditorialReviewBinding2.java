/*
 * Abstract data-binding base for the editorial review screen: it holds final references to the
 * layout's views and to the included header binding, and keeps the EditorialReviewViewModel that a
 * concrete subclass receives through setEditorialViewModel. The constructor only stores what it is
 * given and links the child binding.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewViewModel;
import com.zomato.ui.android.video.toro.widget.Container;
import com.zomato.ui.lib.atom.ZIconFontTextView;

public abstract class EditorialReviewBinding2 extends ViewDataBinding {

    /**
     * Set only through the subclass's setEditorialViewModel; this class never reads it.
     */
    protected EditorialReviewViewModel mEditorialViewModel;

    protected EditorialReviewBinding2(Object _bindingComponent, View _root, int _localFieldCount, @NonNull LinearLayout rootLayout, @NonNull View dividerView, @NonNull RelativeLayout contentLayout,
                                      @NonNull LayoutEditorialReviewHeaderBinding toolbarBinding, @NonNull ImageView closeIcon, @NonNull Container videoContainer, @Nullable ZIconFontTextView iconText, @Nullable Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.toolbarBinding = toolbarBinding;
        // Registers the included header binding as a child of this binding, so its rebind requests
        // go through this binding instead of running on their own.
        setContainedBinding(toolbarBinding);
        this.closeIcon = closeIcon;
        this.videoContainer = videoContainer;
        this.iconText = iconText;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses store the model and schedule a rebind; null is allowed.
     */
    public abstract void setEditorialViewModel(@Nullable EditorialReviewViewModel editorialViewModel);

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RelativeLayout contentLayout;

    /** Included toolbar layout binding. */
    @NonNull
    public final LayoutEditorialReviewHeaderBinding toolbarBinding;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final Container videoContainer;

    @Nullable
    public final ZIconFontTextView iconText;

    @Nullable
    public final Toolbar toolbar;
}
