/*
 * Carries the list of suggested menu items for a suggestions row; the list reference is kept as
 * passed, not copied.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.library.zomato.ordering.data.ZMenuItem;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.List;

public class CartSuggestionRvData extends AdapterItem {
    private List<ZMenuItem> suggestedItems;

    public CartSuggestionRvData(List<ZMenuItem> suggestedItems) {
        this.suggestedItems = suggestedItems;
    }

    public List<ZMenuItem> getSuggestedItems() {
        return this.suggestedItems;
    }

    /**
     * The view type 6 comes from this override instead of being assigned to type in a constructor.
     */
    @Override
    public int getType() {
        return 6;
    }
}
