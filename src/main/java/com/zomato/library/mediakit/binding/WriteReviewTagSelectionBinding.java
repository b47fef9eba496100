/*
 * Abstract base for the tag selection screen binding. It holds six views (tag view, clickable
 * tags, divider, title, helper text and tag input) and the TagSelectionPresenter. It also offers
 * static bindView helpers for an already inflated view. setViewModel is left to a subclass;
 * WriteReviewBinding's version assigns mViewModel, which getViewModel returns.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.writereview.tagsearch.TagSelectionPresenter;
import com.zomato.library.mediakit.reviews.writereview.view.ClickableTagsLayout;
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class WriteReviewTagSelectionBinding extends ViewDataBinding {

    // views
    public final ZTag tagView;
    public final ClickableTagsLayout clickableTags;
    public final View divider;
    public final ZTextView titleText;
    public final ZTextView helperText;
    public final TagInputLayout tagInput;
    // variables
    protected TagSelectionPresenter mViewModel;

    protected WriteReviewTagSelectionBinding(Object bindingComponent, View root, int localFieldCount
            , ZTag tagView
            , ClickableTagsLayout clickableTags
            , View divider
            , ZTextView titleText
            , ZTextView helperText
            , TagInputLayout tagInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tagView = tagView;
        this.clickableTags = clickableTags;
        this.divider = divider;
        this.titleText = titleText;
        this.helperText = helperText;
        this.tagInput = tagInput;
    }

    public static WriteReviewTagSelectionBinding bindView(View root) {
        // This overload uses the default binding component from DataBindingUtil.
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WriteReviewTagSelectionBinding bindView(View root, Object bindingComponent) {
        // Binds the given root as review_tag_selection_item_layout and casts the result to this
        // type.
        return (WriteReviewTagSelectionBinding) bind(bindingComponent, root, R.layout.review_tag_selection_item_layout);
    }

    public abstract void setViewModel(TagSelectionPresenter ViewModel);

    public TagSelectionPresenter getViewModel() {
        // Returns null until a presenter has been set.
        return mViewModel;
    }
}
