/*
 * Base binding for the rating screen, exposing the submit button, back icon and toolbar as public
 * fields and declaring setViewModel for an InfinityRatingViewModel, kept in mViewModel for the
 * subclass's bindings.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.rating.viewmodels.InfinityRatingViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;

public abstract class RatingBinding extends ViewDataBinding {
	@NonNull
	public final ZButton submitButton;
    @NonNull
    public final ZIconFontTextView backIcon;
    @NonNull
    public final Toolbar toolbar;
    protected InfinityRatingViewModel mViewModel;

    protected RatingBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ZButton submitButton
        , ZIconFontTextView backIcon
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.backIcon = backIcon;
        this.toolbar = toolbar;
    }
    /**
     * RatingBindingImpl registers the model as observable field 1 and rebinds; slot 0 is taken by
     * the loader/error model it reads from this model.
     */
    public abstract void setViewModel(@Nullable InfinityRatingViewModel ViewModel);
}
