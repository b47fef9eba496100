/*
 * Abstract binding for the feedback layout that exposes one text view and holds a view model slot
 * that a subclass fills through setViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.feedback.FeedbackViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FeedbackBinding extends ViewDataBinding {
    protected FeedbackViewModel viewModel;
    public final ZTextView textView;

    protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewModel(FeedbackViewModel viewModel);
}
