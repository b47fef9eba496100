/*
 * Declares the view handles and the view-model slot of a search-place pin map screen as a
 * ViewDataBinding base. A subclass maps the inflated layout, passes each view into the constructor
 * and implements setViewModel to push a SearchPlaceViewModel into those views.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.activities.searchplace.SearchPlaceViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;

public abstract class PinMapBaseBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final NoContentView noContentView;

    public final NitroTextView titleTextView;

    public final LinearLayout container;

    public final ZImageView imageView;

    public final ZProgressView progressView;

    public final SecondarySearchEditText searchEditText;

    public final ZUKButton button;

    /**
     * Holds the SearchPlaceViewModel for subclasses; nothing in this class reads or writes it.
     */
    protected SearchPlaceViewModel mViewModel;

    /**
     * Stores each view exactly as handed in, with no null checks, so the caller must resolve them
     * from the layout first. _localFieldCount goes to ViewDataBinding, where it sizes the
     * observable registration slots.
     */
    protected PinMapBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, NoContentView noContentView, NitroTextView titleTextView, LinearLayout container, ZImageView imageView, ZProgressView progressView, SecondarySearchEditText searchEditText, ZUKButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.noContentView = noContentView;
        this.titleTextView = titleTextView;
        this.container = container;
        this.imageView = imageView;
        this.progressView = progressView;
        this.searchEditText = searchEditText;
        this.button = button;
    }

    public abstract void setViewModel(SearchPlaceViewModel viewModel);
}
