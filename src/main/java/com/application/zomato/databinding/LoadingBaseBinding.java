/*
 * Abstract binding base for a labelled progress row. It holds final references to a ZTextView and
 * a ProgressBar, plus a protected ReviewHighlightViewModel that a subclass sets and reads while
 * binding; the constructor only stores the views it receives.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LoadingBaseBinding extends ViewDataBinding {
    public final ZTextView titleText;
    public final ProgressBar progressBar;

    protected ReviewHighlightViewModel viewModel;

    protected LoadingBaseBinding(Object bindingComponent, View view, int localFieldCount, ZTextView titleText, ProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
    }
}
