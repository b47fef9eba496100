/*
 * Abstract binding base for an editorial review header row. It stores the five views handed in by
 * the subclass as public final fields: the root LinearLayout, rounded image, tag, subtitle and
 * title. It also keeps an EditorialReviewHeaderViewModel for the subclass's setViewModel to bind.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewHeaderViewModel;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class EditorialReviewItemBinding extends ViewDataBinding {
    public final LinearLayout mRoot;
    public final ZRoundedImageView mImage;
    public final ZTag mTag;
    public final ZTextView mSubtitle;
    public final ZTextView mTitle;
    protected EditorialReviewHeaderViewModel mViewModel;

    public abstract void setViewModel(EditorialReviewHeaderViewModel editorialReviewHeaderViewModel);

    protected EditorialReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, ZRoundedImageView image, ZTag tag, ZTextView subtitle, ZTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = root;
        this.mImage = image;
        this.mTag = tag;
        this.mSubtitle = subtitle;
        this.mTitle = title;
    }
}
