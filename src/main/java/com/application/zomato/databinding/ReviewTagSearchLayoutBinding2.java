/*
 * Abstract base for the included tag search layout binding: it holds a TagSelectionViewModel slot
 * and leaves setViewModel, and all view handling, to the subclass.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.review.display.viewmodel.TagSelectionViewModel;

public abstract class ReviewTagSearchLayoutBinding2 extends ViewDataBinding {

    protected TagSelectionViewModel mViewModel;

    protected ReviewTagSearchLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(TagSelectionViewModel viewModel);

}
