/*
 * Abstract base binding for a loader and error state: it exposes the image, empty-state view and
 * progress bar as finals set once by the subclass constructor, and keeps the LoaderErrorVM that
 * setStateViewModel assigns.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.LoaderErrorVM;
import com.zomato.ui.android.emptyStates.NoContentView;

public abstract class LoaderErrorBinding extends ViewDataBinding {

    /**
     * Protected so the subclass setter can store the model that executeBindings reads.
     */
    protected LoaderErrorVM viewModel;
    public final AppCompatImageView imageView;
    public final NoContentView emptyView;
    public final ProgressBar progressView;
    protected LoaderErrorBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView appCompatImageView, NoContentView noContentView, ProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = appCompatImageView;
        this.emptyView = noContentView;
        this.progressView = progressBar;
    }

    public abstract void setStateViewModel(LoaderErrorVM viewModel);
}
