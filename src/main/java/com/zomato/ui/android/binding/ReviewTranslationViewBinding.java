/*
 * Declares the binding for the review translation view layout. It exposes six child views as final
 * public fields: an icon text view, a rounded image, a title and three buttons. It also holds a
 * ReviewTranslationViewModel that subclasses set through setViewModel. The static inflate
 * overloads inflate the layout with the default or a given binding component and return the result
 * cast to this type.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.snippets.ReviewTranslationViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ReviewTranslationViewBinding extends ViewDataBinding {

    public final ZIconFontTextView iconTextView;
    public final ZButton positiveButton;
    public final ZButton negativeButton;
    public final ZRoundedImageView roundedImage;
    public final ZButton neutralButton;
    public final ZTextView titleText;

    protected ReviewTranslationViewModel viewModel;


    public ReviewTranslationViewModel getViewModel() {

        return viewModel;

    }

    /**
     * Receives views the subclass has already located and keeps them in the public fields. The
     * order of the view arguments must match the subclass's call, or fields would hold the wrong
     * views.
     */
    protected ReviewTranslationViewBinding(Object bindingComponent, View root, int localFieldCount
        , ZIconFontTextView iconTextView, ZButton positiveButton, ZButton negativeButton, ZRoundedImageView roundedImage, ZButton neutralButton, ZTextView titleText) {
        super( bindingComponent, root, localFieldCount);
        this.iconTextView = iconTextView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.roundedImage = roundedImage;
        this.neutralButton = neutralButton;
        this.titleText = titleText;
    } 
    public abstract void setViewModel(ReviewTranslationViewModel ViewModel);
    /**
     * attachToRoot is passed straight through, so true adds the inflated layout to root during
     * inflation; the four-argument overload does the actual inflation.
     */
    public static ReviewTranslationViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReviewTranslationViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ReviewTranslationViewBinding)androidx.databinding.ViewDataBinding.inflateInternal( inflater, com.zomato.ui.android.R.layout.review_translation_view, root, attachToRoot, bindingComponent);
    }
}
