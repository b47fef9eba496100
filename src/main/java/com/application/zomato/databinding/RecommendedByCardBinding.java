/*
 * Declares the view fields and the view model slot for the item_res_recommended_by_card layout,
 * leaving setViewModel abstract. Callers reach a concrete binding through bind, which hands the
 * view, the layout id and the component to ViewDataBinding's static bind and casts the result.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class RecommendedByCardBinding extends ViewDataBinding {

    protected com.application.zomato.newRestaurant.viewmodel.RecommendedByViewModel mViewModel;

    public final Guideline bottomGuideline;
    public final ConstraintLayout rootLayout;
    public final RoundedImageView image1;
    public final RoundedImageView image2;
    public final RoundedImageView image3;
    public final NitroTextView subtitleText;
    public final NitroTextView titleText;
    public final Guideline topGuideline;

    /**
     * Parameter order differs from the order the fields are declared in, so a subclass has to
     * match this signature, not the field list.
     */
    protected RecommendedByCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NitroTextView titleText
        , Guideline topGuideline
        , RoundedImageView image1
        , RoundedImageView image2
        , RoundedImageView image3
        , Guideline bottomGuideline
        , NitroTextView subtitleText
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.topGuideline = topGuideline;
    }

    public static RecommendedByCardBinding bind(View view) {
        // Uses DataBindingUtil's default component, then defers to the two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecommendedByCardBinding bind(View view, Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for the view; the cast
        // expects the view to come from item_res_recommended_by_card.
        return (RecommendedByCardBinding)bind(bindingComponent, view, R.layout.item_res_recommended_by_card);
    }

    public abstract void setViewModel(com.application.zomato.newRestaurant.viewmodel.RecommendedByViewModel ViewModel);
}
