/*
 * Abstract base for bindings that show a ReviewTagViewModel in a single ZTextView. It keeps that
 * text view and the model field, which a subclass assigns in setViewModel and reads while binding.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ReviewTextBinding extends ViewDataBinding {

    // views
    public final ZTextView textView;
    // variables
    protected ReviewTagViewModel mViewModel;

    protected ReviewTextBinding(Object bindingComponent, View root, int localFieldCount
            , ZTextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
