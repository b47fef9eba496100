/*
 * Abstract data binding base that exposes an icon view and a text view and keeps the
 * SearchableTagViewModel that a subclass binds to them.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.review.display.viewmodel.SearchableTagViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * UI component based data binding for IconTextView type.
 */

public abstract class IconTextViewBinding2 extends ViewDataBinding {
    public final ZIconFontTextView icon;
    public final ZTextView text;
    
    /**
     * Written by the subclass setter, such as ReviewActionBinding.setViewModel, and read on each
     * binding pass; null is allowed.
     */
    protected SearchableTagViewModel viewModel;

    protected IconTextViewBinding2(Object bindingComponent, View root, int localFieldCount, ZIconFontTextView icon,
                                ZTextView text) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.text = text;
    }
}
