/*
 * An abstract base binding for the home recommendation header layout, exposing its guideline and
 * title views. It keeps the current CuisineViewModel2 as the item, while a concrete subclass
 * supplies setItem and the bind logic.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.nitro.home.listfragment.rv.viewmodel.CuisineViewModel2;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class HomeRecommendationHeaderBinding extends ViewDataBinding {

    public final Guideline guideline;

    /**
     * Nothing here assigns it, so it stays null until a subclass's setItem stores an item.
     */
    protected CuisineViewModel2 item;

    public final NitroTextView title;

    protected HomeRecommendationHeaderBinding(Object bindingComponent, View view, int localFieldCount, Guideline guideline2, NitroTextView nitroTextView) {
        super(bindingComponent, view, localFieldCount);
        this.guideline = guideline2;
        this.title = nitroTextView;
    }

    public CuisineViewModel2 getItem() {
        return this.item;
    }

    public abstract void setItem(CuisineViewModel2 recommendationHeaderViewModel);
}
