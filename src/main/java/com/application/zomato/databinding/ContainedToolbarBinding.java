package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewHeaderViewModel;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Base binding of the editorial review header's restaurant block: its container, image, rating
 * tag, title and subtitle, and the header view model set by the subclass.
 */
public abstract class ContainedToolbarBinding extends ViewDataBinding {
    /**
     * Each view is set once by the constructor; the subclass decides which mapped view fills each
     * field.
     */
    public final LinearLayout mRoot;
    public final ZRoundedImageView mImage;
    public final ZTag mTag;
    public final ZTextView mTitle;
    public final ZTextView mSubtitle;
    /**
     * Stays null until a subclass stores it in setViewModel.
     */
    protected EditorialReviewHeaderViewModel mViewModel;

    /**
     * localFieldCount is the number of observables the subclass will register.
     */
    protected ContainedToolbarBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout mRoot, ZRoundedImageView mImage, ZTag mTag, ZTextView mTitle, ZTextView mSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = mRoot;
        this.mImage = mImage;
        this.mTag = mTag;
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
    }

    /**
     * A null model is accepted.
     */
    public abstract void setViewModel(@Nullable EditorialReviewHeaderViewModel viewModel);
}
