/*
 * Binds a FeedMerchantPromoViewModel onto the promo layout and its four included child layouts,
 * passing the same model to each child binding. Dirty bits for the model (0x1), its disclaimer
 * (0x2) and full invalidation (0x4) decide which views executeBindings touches; the child bindings
 * then run in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner all cascade
 * to the four children, and a click on the root calls onPromoClicked on the current model.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.BR;
import com.zomato.ui.android.binding.ModelBinding;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class MerchantPromoBindingImpl extends MerchantPromoBinding implements com.zomato.restaurantkit.listeners.ClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root includes four layouts, placed at slots 3 to 6 in declaration order. The last
        // one comes from com.zomato.ui.android.R rather than this module's R. Seven slots in all
        // cover the root, the two texts and the four includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_feed_header", "layout_merchant_post_header", "layout_feed_event_action_snippet", "layout_feed_bottom"},
            new int[] {3, 4, 5, 6},
            new int[] {com.zomato.restaurantkit.R.layout.layout_feed_header,
                com.zomato.restaurantkit.R.layout.layout_merchant_post_header,
                com.zomato.restaurantkit.R.layout.layout_feed_event_action_snippet,
                R.layout.layout_feed_bottom});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FeedHeaderBinding layoutFeedHeader;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final NitroTextPairBinding layoutPostHeader;
    @NonNull
    private final EventActionBinding eventActionSnippet;
    @NonNull
    private final ModelBinding layoutFeedBottom;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public MerchantPromoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MerchantPromoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (NitroTextView) bindings[1]
            , (NitroTextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        // Each included layout's binding is taken from its slot and registered with
        // setContainedBinding as a child of this binding.
        this.layoutFeedHeader = (com.zomato.restaurantkit.binding.FeedHeaderBinding) bindings[3];
        setContainedBinding(this.layoutFeedHeader);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutPostHeader = (com.zomato.restaurantkit.binding.NitroTextPairBinding) bindings[4];
        setContainedBinding(this.layoutPostHeader);
        this.eventActionSnippet = (com.zomato.restaurantkit.binding.EventActionBinding) bindings[5];
        setContainedBinding(this.eventActionSnippet);
        this.layoutFeedBottom = (ModelBinding) bindings[6];
        setContainedBinding(this.layoutFeedBottom);
        setRootTag(root);
        // listeners
        mCallback = new com.zomato.restaurantkit.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only the invalidate bit 0x4, which matches masks 0x7, 0x5 and 0x4 below,
                // and invalidates every child so the whole tree rebinds.
                mDirtyFlags = 0x4L;
        }
        layoutFeedHeader.invalidateAll();
        layoutPostHeader.invalidateAll();
        eventActionSnippet.invalidateAll();
        layoutFeedBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts too, so a caller waiting for a settled tree also sees
        // unfinished child bindings.
        if (layoutFeedHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutPostHeader.hasPendingBindings()) {
            return true;
        }
        if (eventActionSnippet.hasPendingBindings()) {
            return true;
        }
        if (layoutFeedBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel ViewModel) {
        // Registers the model in slot 0 so its notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Children get the same lifecycle owner, so they follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutFeedHeader.setLifecycleOwner(lifecycleOwner);
        layoutPostHeader.setLifecycleOwner(lifecycleOwner);
        eventActionSnippet.setLifecycleOwner(lifecycleOwner);
        layoutFeedBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x1 and a disclaimer change sets 0x2; any other property
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.disclaimer) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel viewModel = mViewModel;
        java.lang.CharSequence ViewModelGetDisclaimer2 = null;
        java.lang.String ViewModelGetText3 = null;

        // Mask 0x7 matches any bit, so the disclaimer is reread on every pass that has work; the
        // text is reread only under 0x5, meaning a model change or a full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.disclaimer
                    ViewModelGetDisclaimer2 = viewModel.getDisclaimer();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.text
                            ViewModelGetText3 = viewModel.getText();
                        }
                }
        }
        // A disclaimer-only change (0x2) gives 0x2 & 0x5 = 0, so the title and the children are
        // skipped and only priceText is rewritten. The same model object goes to every child, so
        // it must fit each child's model type, such as FeedHeaderViewModel for the header.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ViewModelGetText3);
            this.layoutFeedHeader.setViewModel(viewModel);
            this.layoutPostHeader.setViewModel(viewModel);
            this.eventActionSnippet.setViewModel(viewModel);
            this.layoutFeedBottom.setModel(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // priceText shows the disclaimer; a null model sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, ViewModelGetDisclaimer2);
        }
        // The root listener depends on no model value, so it is attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback);
        }
        // Children run after receiving the model above, so their views update in this same pass.
        executeBindingsOn(layoutFeedHeader);
        executeBindingsOn(layoutPostHeader);
        executeBindingsOn(eventActionSnippet);
        executeBindingsOn(layoutFeedBottom);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only one callback exists, so sourceId is not checked; with no model the click is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onPromoClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.disclaimer
        flag 2 (0x4L): null
    */
}
