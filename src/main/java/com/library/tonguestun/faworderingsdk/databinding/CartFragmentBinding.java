/*
 * Abstract data-binding holder for the fw_cart_fragment layout. It keeps the cart button and
 * recycler view that a concrete subclass passes in, plus a protected overlay LiveData field that
 * the subclass's setOverlayLiveData fills. The static inflate methods hand inflation to
 * ViewDataBinding.inflateInternal with that layout id.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.cart.ui.NewCartButton;
import com.zomato.ui.android.overlay.NitroOverlayData;

public abstract class CartFragmentBinding extends ViewDataBinding {

    public final NewCartButton cartButton;
    public final RecyclerView recyclerView;

    /**
     * Set by the subclass's setOverlayLiveData and read back when that subclass binds.
     */
    protected androidx.lifecycle.LiveData<NitroOverlayData> overlayLiveData;

    protected CartFragmentBinding(Object bindingComponent, View root, int localFieldCount, NewCartButton cartButton,
                                  RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.cartButton = cartButton;
        this.recyclerView = recyclerView;
    }

    public static CartFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil, so callers without a
        // component share the same inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot, Object component) {
        return (CartFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fw_cart_fragment,
                root, attachToRoot, component);
    }

    public abstract void setOverlayLiveData(androidx.lifecycle.LiveData<NitroOverlayData> overlayLiveData);
}
