/*
 * Binds a ChooseRestaurantItemViewModel to a row with a restaurant snippet and a text line showing
 * the item's suggestion reason. It observes two things: the view model in slot 1, and in slot 0
 * the snippet data of the current item. executeBindings re-registers slot 0 on every pass, so that
 * listener follows item changes. Clicks on the container go through one reused
 * RestaurantClickListener to the model's onItemClicked.
 */
package com.application.zomato.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.chooserestaurant.ChooseRestaurantItem;
import com.application.zomato.chooserestaurant.ChooseRestaurantItemViewModel;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class SnippetRestaurantBinding extends ChooseRestaurantBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final NitroRestaurantSnippet snippetView;
    private final NitroTextView titleView;
    /**
     * Created on the first bind and then reused; each pass only changes which model it forwards
     * to.
     */
    private RestaurantClickListener clickHandler;
    /**
     * Bit 0 is a snippet data change, bit 1 is a new model or its field 0, and bit 2 is a full
     * rebind.
     */
    private long mDirtyFlags = -1;

    public SnippetRestaurantBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SnippetRestaurantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the snippet data and 1 for the view model.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.snippetView = (NitroRestaurantSnippet) bindings[1];
        this.snippetView.setTag(null);
        this.titleView = (NitroTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0b100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts only variable id 860; other ids return false.
            if (860 == variableId) {
                setViewModel((ChooseRestaurantItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ChooseRestaurantItemViewModel viewModel) {
        // Slot 1, not slot 0, holds the model, because slot 0 is reserved for the snippet data
        // tracked in executeBindings.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 notices go to the snippet handler and slot 1 notices to the model handler; both
        // react only to field 0.
        switch (localFieldId) {
            case 0 :
                return onSnippetDataChanged((RestaurantSnippetViewModel) object, fieldId);
            case 1 :
                return onViewModelChanged((ChooseRestaurantItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onSnippetDataChanged(RestaurantSnippetViewModel SnippetData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(ChooseRestaurantItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b10L;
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
        int viewModelT3Visibility = 0;
        RestaurantSnippetViewModel snippetData = null;
        String viewModelT3 = null;
        ChooseRestaurantItem viewModelItem = null;
        RestaurantClickListener viewModelOnItemClicked = null;
        com.application.zomato.chooserestaurant.ChooseRestaurantItemViewModel viewModel = mViewModel;

        // Any of bits 0 to 2 rereads the item, because the snippet data is taken from it even when
        // only the snippet changed.
        if ((dirtyFlags & 0b111L) != 0) {

                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }

            // Title and click handling depend on bits 1 and 2 only, so a snippet-only change
            // leaves them alone.
            if ((dirtyFlags & 0b110L) != 0) {
                if (viewModelItem != null) {
                    // read viewModel.item.t3
                    viewModelT3 = viewModelItem.getSuggestionReason();
                }

                // TextUtils.isEmpty is also true for null, so a missing item or reason hides the
                // line.
                boolean viewModelT3Empty = TextUtils.isEmpty(viewModelT3);
                if((dirtyFlags & 0b110L) != 0) {
                    if(viewModelT3Empty) {
                            dirtyFlags |= 0b10000L;
                    }
                    else {
                            dirtyFlags |= 0b1000L;
                    }
                }
                // hide the text when viewModel.item.t3 is empty
                viewModelT3Visibility = !viewModelT3Empty?0:8;
            }

                if (viewModelItem != null) {
                    // read viewModel.item.restaurantData
                    snippetData = viewModelItem.getSnippetData();
                }
                // Registering on each pass moves the slot 0 listener to the current item's snippet
                // data, or drops it when that data is null. Changes on a replaced item's snippet
                // then no longer rebind this row.
                updateRegistration(0, snippetData);


                if ((dirtyFlags & 0b110L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onItemClicked
                        viewModelOnItemClicked = (((clickHandler == null) ? (clickHandler = new RestaurantClickListener()) : clickHandler).updateViewModel(viewModel));
                    }
                }
        }
        if ((dirtyFlags & 0b110L) != 0) {

                this.container.setOnClickListener(viewModelOnItemClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelT3);
            this.titleView.setVisibility(viewModelT3Visibility);
        }
        // Example: a snippet data notice gives dirtyFlags 0x1. Since 0x1 & 0x6 is 0, the block
        // above is skipped; since 0x1 & 0x7 is not 0, setSnippetData runs, and nothing else does.
        if ((dirtyFlags & 0b111L) != 0) {

                this.snippetView.setSnippetData(snippetData);
        }
    }
    /**
     * Forwards each click, with the clicked view, to onItemClicked on the model set last by
     * updateViewModel.
     */
    public static class RestaurantClickListener implements android.view.View.OnClickListener{
        private com.application.zomato.chooserestaurant.ChooseRestaurantItemViewModel value;
        public RestaurantClickListener updateViewModel(com.application.zomato.chooserestaurant.ChooseRestaurantItemViewModel value) {
            this.value = value;
            // Returns itself only when a model was given, so the result can be passed straight to
            // setOnClickListener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
                this.value.onItemClicked(view);
        }
    }

}
