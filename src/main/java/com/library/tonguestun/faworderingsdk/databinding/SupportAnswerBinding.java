/*
 * Abstract binding for an FAQ answer layout. It declares no view fields and only holds an
 * FAQAnswerViewModel, which a subclass binds through setViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SupportAnswerBinding extends ViewDataBinding {

    protected com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerViewModel viewModel;

    protected SupportAnswerBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerViewModel viewModel);

}
