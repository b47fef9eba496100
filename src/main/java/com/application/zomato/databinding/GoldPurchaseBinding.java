package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityGoldPurchaseVM;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Base binding for list_item_gold_purchase; exposes four guidelines and the two text views.
 */
public abstract class GoldPurchaseBinding extends ViewDataBinding {


    /**
     * Null until setVm; guideline offsets then bind as 0.
     */
    @Nullable
    protected InfinityGoldPurchaseVM vm;



    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;
    @NonNull
    public final ZTextView primaryText;
    @NonNull
    public final ZTextView secondaryText;



    /**
     * The arguments must follow the slot mapping in the Impl, which is not in index order.
     */
    protected GoldPurchaseBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @NonNull androidx.constraintlayout.widget.Guideline guidelineStart, @NonNull androidx.constraintlayout.widget.Guideline guidelineEnd, @NonNull androidx.constraintlayout.widget.Guideline guidelineTop, @NonNull androidx.constraintlayout.widget.Guideline guidelineBottom, @NonNull com.zomato.ui.lib.atom.ZTextView primaryText, @NonNull com.zomato.ui.lib.atom.ZTextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }


    /**
     * Inflates a view hierarchy from the specified xml resource and calls through to bind.
     * First, a view is inflated from the R.layout.list_item_gold_purchase into the root ViewGroup,
     * and all needed views are found and cached for later access.
     * Lastly, each property is then set into the corresponding views and listeners are set
     * to any view that will trigger the corresponding function call within a Handler/Callback.
     *
     * @param inflater The LayoutInflater used for view inflation.
     * @param root The ViewGroup to pass to the LayoutInflater.
     * @param attachToRoot Whether to attach to the root ViewGroup or not.
     * @return The complete binder object for R.layout.list_item_gold_purchase
     */
    @NonNull
    public static GoldPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the global default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy from the specified xml resource and calls through to bind.
     * First, a view is inflated from the R.layout.list_item_gold_purchase into the root ViewGroup,
     * and all needed views are found and cached for later access.
     * Lastly, each property is then set into the corresponding views and listeners are set
     * to any view that will trigger the corresponding function call within a Handler/Callback.
     *
     * @param inflater The LayoutInflater used for view inflation.
     * @param root The ViewGroup to pass to the LayoutInflater.
     * @param attachToRoot Whether to attach to the root ViewGroup or not.
     * @param bindingComponent: The External Binding Component.
     * @return The complete binder object for R.layout.list_item_gold_purchase
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static GoldPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on list_item_gold_purchase generating GoldPurchaseBindingImpl.
        return ( GoldPurchaseBinding ) ViewDataBinding
                .inflateInternal(inflater, R.layout.list_item_gold_purchase, root, attachToRoot, bindingComponent);
    }



    /**
     * Sets the variable.
     *
     * @param vm: The view model.
     */
    public abstract void setVm(@Nullable InfinityGoldPurchaseVM vm);

}
