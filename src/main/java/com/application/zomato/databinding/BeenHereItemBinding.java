/*
 * Binds one been-here list row to a BeenHereItemViewModel: it fills a restaurant snippet from the
 * model, sets a button's visibility from it, and sends clicks on the snippet and the button back
 * to the model. Setting the model, or a change the model reports, sets bits in a dirty mask and
 * requests a rebind. executeBindings later reads and clears that mask and updates only the views
 * its bits cover. Both click listeners are built once in the constructor and attached on the first
 * full bind.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.user.profile.beenhere.item.BeenHereItemViewModel;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class BeenHereItemBinding extends UserBeenHereItemBinding implements ItemClickListener.Callback {
    /**
     * Null means the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two view ids that carry no binding expressions to slots 3 and 4 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Dirty bits: 0x1 means the model was replaced or reported a whole-object change, 0x2 means
     * field 573 changed, and 0x4 means a full rebind. It starts as -1, but invalidateAll in the
     * constructor replaces that with 0x4.
     */
    private long mDirtyFlags = -1;
    /**
     * Each listener carries an id, 1 or 2, that onItemClick uses to choose the handler.
     */
    private final View.OnClickListener onClickListenerFirst;
    private final View.OnClickListener onClickListenerSecond;

    public BeenHereItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into a 5-slot array that the private constructor then
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BeenHereItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and only the view model is observed, at
        // slot 0.
        super(bindingComponent, root, 1, (IconFont) bindings[3], (NitroTextView) bindings[4], (NitroRestaurantSnippet) bindings[1], (ZTextButton) bindings[2]);

        rootLayout = (ConstraintLayout) bindings[0];
        // The tags are cleared once mapBindings has used them to find these views.
        rootLayout.setTag(null);
        snippet.setTag(null);
        button.setTag(null);
        setRootTag(root);
        onClickListenerFirst = new ItemClickListener(this, 1);
        onClickListenerSecond = new ItemClickListener(this, 2);
        // This must run after both listeners exist, because the 0x4 bit it sets is what attaches
        // them during the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are dropped, but 0x4 passes all three
            // mask checks in executeBindings, so every view is rebound anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a lone 0x2 from a field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 155 is accepted, and it is routed to setViewModel; any other id returns
        // false so the caller knows it was not set.
        if (155 == variableId) {
            setViewModel((BeenHereItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BeenHereItemViewModel ViewModel) {
        // Re-registers observation at slot 0 on the new model, so that its change notifications
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBeenHereData((BeenHereItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBeenHereData(BeenHereItemViewModel BeenHereData, int fieldId) {
        // A 573 change sets only 0x2, which refreshes the snippet but not the button's visibility,
        // while fieldId 0 sets 0x1 and refreshes both.
        switch (fieldId) {
            case 573:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RestaurantSnippetData beenHereDataSnippet = null;
        BeenHereItemViewModel beenHereData = mViewModel;
        int beenHereDataReviewVisibility = 0;

        // For example, dirty 0x2 reads the snippet but skips the visibility, since 0x2 & 0x5 is 0,
        // while dirty 0x4 reads both and also attaches the listeners.
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model, the snippet data stays null and the visibility stays 0, and both
            // are still applied.
            if (beenHereData != null) {
                // read beenHereData.snippet
                beenHereDataSnippet = beenHereData.getRestaurant();
            }
            if ((dirtyFlags & 0x5L) != 0) {

                if (beenHereData != null) {
                    // read beenHereData.reviewVisibility
                    beenHereDataReviewVisibility = beenHereData.getReviewVisibility();
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.snippet.setOnClickListener(onClickListenerFirst);
            this.button.setOnClickListener(onClickListenerSecond);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.snippet.setRestaurantSnippetData(beenHereDataSnippet);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setVisibility(beenHereDataReviewVisibility);
        }
    }

    // callback impls
    private void handleSnippetClick() {
        // localize variables for thread safety
        BeenHereItemViewModel viewModel = mViewModel;
        // mViewModel is read once into a local, so the null check and the call both see the same
        // model.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openRestaurant();
        }
    }

    private void handleButtonClick() {
        // localize variables for thread safety
        BeenHereItemViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openRestaurantById();
        }
    }

    @Override
    public final void onItemClick(int variableId, View view) {
        // The ids match those given to the listeners in the constructor: 1 is the snippet and 2 is
        // the button. Other ids do nothing.
        switch (variableId) {
            case 1: {
                handleSnippetClick();
                break;
            }
            case 2: {
                handleButtonClick();
                break;
            }
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.been_here_icon, 3);
        sViewsWithIds.put(R.id.been_here_text, 4);
    }
}
