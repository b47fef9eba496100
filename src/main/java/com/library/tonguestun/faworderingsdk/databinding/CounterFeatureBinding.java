/*
 * Declares the binding for the counter-feature snippet layout. It holds the image view and two
 * text views from that layout plus the current view model. Its static inflate methods build an
 * instance from the snippet_counter_feature layout resource, and subclasses supply setViewModel
 * and the binding logic.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.menu.rv.counterfeature.SnippetCounterFeatureViewModel;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class CounterFeatureBinding extends ViewDataBinding {

    public final ZImageView image;
    protected SnippetCounterFeatureViewModel mViewModel;

    public final ZTextView subtitleText;

    public final ZTextView titleText;

    /**
     * The title argument is stored in titleText and the totalText argument in subtitleText.
     */
    protected CounterFeatureBinding(Object bindingComponent, View root, int localFieldCount, ZImageView image, ZTextView title, ZTextView totalText) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.titleText = title;
        this.subtitleText = totalText;
    }

    /**
     * Uses the default binding component. The four-argument form casts the inflated result, so the
     * layout must resolve to a CounterFeatureBinding.
     */
    public static CounterFeatureBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CounterFeatureBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CounterFeatureBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.snippet_counter_feature, viewGroup, z, obj);
    }

    public abstract void setViewModel(SnippetCounterFeatureViewModel snippetCounterFeatureViewModel);
}
