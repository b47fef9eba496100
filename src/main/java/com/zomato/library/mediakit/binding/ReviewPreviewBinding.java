/*
 * Base holder for a layout with a ZUKButton and a ReviewTextSnippetForList. The constructor stores
 * both views in final fields, and subclasses implement setPreview to keep a PreviewReviewViewModel
 * in mPreview and rebind the views from it.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.library.mediakit.reviews.writereview.preview.PreviewReviewViewModel;
import com.zomato.ui.android.buttons.ZUKButton;

public abstract class ReviewPreviewBinding extends ViewDataBinding {
    // views
    public final ZUKButton button;
    public final ReviewTextSnippetForList reviewSnippet;
    // variables
    protected PreviewReviewViewModel mPreview;

    protected ReviewPreviewBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , ZUKButton button
            , ReviewTextSnippetForList reviewSnippet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.reviewSnippet = reviewSnippet;
    }
    // variable setters
    public abstract void setPreview(@Nullable PreviewReviewViewModel Preview);
}
