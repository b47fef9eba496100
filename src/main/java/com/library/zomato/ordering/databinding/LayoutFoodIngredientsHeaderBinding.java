/*
 * Holds the food ingredients header's image and title views, plus a HeaderViewModel variable whose
 * setter a subclass must implement. Static bind and inflate helpers forward to overloads that use
 * DataBindingUtil's default component and R.layout.layout_food_ingredients_header.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.restaurant.hyperpure.status.HeaderViewModel;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutFoodIngredientsHeaderBinding extends ViewDataBinding
{
    public final ZRoundedImageView image;
    /**
     * Null until a subclass stores a model here; getViewmodel returns it as it is.
     */
    protected HeaderViewModel mViewmodel;
    public final ZTextView title;
    
    /**
     * n is the count of observable local fields for ViewDataBinding.
     */
    protected LayoutFoodIngredientsHeaderBinding(final Object bindingComponent, final View root, final int n, final ZRoundedImageView image, final ZTextView title) {
        super(bindingComponent, root, n);
        this.image = image;
        this.title = title;
    }
    
    public static LayoutFoodIngredientsHeaderBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutFoodIngredientsHeaderBinding bind(final View view, final Object o) {
        // The returned binding for this layout id is cast to this type.
        return (LayoutFoodIngredientsHeaderBinding) bind(o, view, R.layout.layout_food_ingredients_header);
    }
    
    public static LayoutFoodIngredientsHeaderBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static LayoutFoodIngredientsHeaderBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutFoodIngredientsHeaderBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_food_ingredients_header, viewGroup, b, o);
    }
    
    @Deprecated
    public static LayoutFoodIngredientsHeaderBinding inflate(final LayoutInflater layoutInflater, final Object o) {
        // Inflates with no parent and without attaching, so the caller adds the root.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_food_ingredients_header, null, false, o);
    }
    
    public HeaderViewModel getViewmodel() {
        return this.mViewmodel;
    }
    
    /**
     * Implemented by the concrete subclass; getViewmodel only returns whatever that subclass
     * stores in mViewmodel.
     */
    public abstract void setViewmodel(final HeaderViewModel p0);
}
