/*
 * Turns the customization screen's flat row list into views. View types 1 to 5 map to the item
 * header, the group header, a radio group, a checkbox group, and a blank footer of fixed height.
 * Currency settings come in through the constructor and are handed to the two group view holders.
 * The two listeners are set after construction and passed in when the group rows are bound, so
 * they must be set before those rows are shown.
 */
package com.library.zomato.ordering.order.menucustomization;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.menucustomization.items.CheckboxGroupItem;
import com.library.zomato.ordering.order.menucustomization.items.CustomizationHeader;
import com.library.zomato.ordering.order.menucustomization.items.CustomizationItem;
import com.library.zomato.ordering.order.menucustomization.items.GroupHeader;
import com.library.zomato.ordering.order.menucustomization.items.RadioGroupItem;
import com.library.zomato.ordering.order.menucustomization.viewholder.CheckboxGroupViewHolder;
import com.library.zomato.ordering.order.menucustomization.viewholder.HeaderViewHolder;
import com.library.zomato.ordering.order.menucustomization.viewholder.NestedListViewHolder;
import com.library.zomato.ordering.order.menucustomization.viewholder.PlaceholderViewHolder;
import com.library.zomato.ordering.order.menucustomization.viewholder.RadioGroupViewHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttonSet.ItemCheckListener;
import com.zomato.ui.android.buttonSet.ZCheckboxCostGroup;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

public class MenuCustomizationAdapter extends SexyAdapter {


    Context context;
    String currency = "";
    boolean showCurrencySuffix;
    /**
     * Despite its name, this holds the checkbox listener and is given to checkbox rows (type 4).
     */
    ZCheckboxCostGroup.CostCheckboxListener<CustomizationItem> chooseOneListener;
    /**
     * Holds the item-check listener and is given to radio rows (type 3).
     */
    ItemCheckListener<CustomizationItem> manyListener;

    public MenuCustomizationAdapter(Context context, String currency, boolean showCurrencySuffix) {
        super(context);
        this.context = context;
        this.currency = currency;
        this.showCurrencySuffix = showCurrencySuffix;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewholder = null;
        switch (viewType) {
            case 1:
                View header = LayoutInflater.from(context).inflate(R.layout.menu_custom_header, parent, false);
                viewholder = new HeaderViewHolder(header);
                break;
            case 2:
                View header2 = LayoutInflater.from(context).inflate(R.layout.item_header_layout, parent, false);
                viewholder = new NestedListViewHolder(header2);
                break;
            case 3:
                View item = LayoutInflater.from(context).inflate(R.layout.menu_custom_cost_choose_one, parent, false);
                viewholder = new RadioGroupViewHolder(item,currency,showCurrencySuffix);
                break;
            case 4:
                View item2 = LayoutInflater.from(context).inflate(R.layout.menu_custom_cost_choose_many, parent, false);
                viewholder = new CheckboxGroupViewHolder(item2,currency,showCurrencySuffix);
                break;
            // A plain view that fills the width and has the footer height. It gets no binding in
            // onBindViewHolder.
            case 5:
                View v = new View(context);
                v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelOffset(R.dimen.rv_footer_height)));
                viewholder = new PlaceholderViewHolder(v);
                break;

        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on the row's type matching the item class that the holder for that type
        // expects. Types with no case, such as 5, are left unbound.
        int type = items.get(position).getType();
        switch (type) {
            case 1:
                ((HeaderViewHolder) holder).bind((CustomizationHeader) items.get(position));
                break;
            case 2:
                ((NestedListViewHolder) holder).bind((GroupHeader) items.get(position));
                break;
            case 3:
                ((RadioGroupViewHolder) holder).bind((RadioGroupItem) items.get(position), manyListener);
                break;
            case 4:
                ((CheckboxGroupViewHolder) holder).bind((CheckboxGroupItem) items.get(position), chooseOneListener);
                break;
        }
    }

    /**
     * The compiler picks between this overload and the next one by the listener's static type.
     * This one stores into manyListener, which the radio rows use.
     */
    public void setChooseOneListener(ItemCheckListener<CustomizationItem> listener) {
        this.manyListener = listener;
    }

    /**
     * Stores the checkbox listener in chooseOneListener, which the checkbox rows use.
     */
    public void setChooseOneListener(ZCheckboxCostGroup.CostCheckboxListener<CustomizationItem> listener) {
        this.chooseOneListener = listener;
    }
}
