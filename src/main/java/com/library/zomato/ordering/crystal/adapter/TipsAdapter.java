/*
 * Shows tip choices in a list by reusing the cart list adapter. setup stores the tip data and
 * payment details and then rebuilds the rows. refreshItems lays out a header, a divider, one tip
 * row with the options and default amount, and another divider. It then appends whatever rows the
 * inherited cart and payment builders add. Tip rows get their own binding in onBindViewHolder, and
 * every other row falls through to the parent adapter.
 */
package com.library.zomato.ordering.crystal.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.crystal.tips.TipsData;
import com.library.zomato.ordering.nitro.cart.cartBase.CartAdapter;
import com.library.zomato.ordering.nitro.cart.cartBase.CartView;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PaymentItemRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.TipData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.TipViewHolder;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;
import java.util.Collection;

public class TipsAdapter extends CartAdapter {

    private TipsData tipsData;

    public TipsAdapter() {
        super();
    }

    /**
     * Must run before refreshItems or isCodAllowed, since both read tipsData.
     */
    public void setup(TipsData tipsData,
                      Object paymentMethod,
                      String paymentType){
        this.tipsData = tipsData;
        this.paymentMethod = paymentMethod;
        this.paymentType = paymentType;
        refreshItems();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterItem item = items.get(position);
        int viewType = getItemViewType(position);

        // 24 is the tip row view type
        if(viewType == 24) {
            TipViewHolder tipViewHolder = (TipViewHolder) viewHolder;
            tipViewHolder.bind((TipData)item);
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public void bindPaymentItem(PaymentItemRvData item) {
    }

    @Override
    public void refreshItems() {
        ArrayList<AdapterItem> data = new ArrayList<>(1);
        SectionHeaderData sectionHeaderData = new SectionHeaderData(tipsData.getHeaderTitle(), tipsData.getHeaderSubtitle());
        sectionHeaderData.setType(2);
        data.add(sectionHeaderData);
        // 10 is the divider view type
        data.add(new AdapterItem(10));
        TipData tipData = new TipData(tipsData.getTitle(),
                "",
                (ArrayList<TipData.TipAmount>) addPlanSeparator(),
                new TipData.TipAmount((int)tipsData.getDefaultTipAmount2(), tipsData.getCurrencySymbol(), isSuffixText(tipsData.getCurrencyAffix())),
                null,
                true,
                true);
        data.add(tipData);
        data.add(new AdapterItem(10));
        addCartItems(data);
        addPaymentItems(data);
        setItems(data);
    }

    private Collection<TipData.TipAmount> addPlanSeparator() {
        Collection<TipData.TipAmount> tipAmountCollection = new ArrayList<>(1);
        // Builds one TipAmount per option, in the given order. With no options the list is empty
        // and the row offers no choices.
        for(int tmpInt : tipsData.getTipAmountOptions()) {
            tipAmountCollection.add(new TipData.TipAmount(tmpInt, tipsData.getCurrencySymbol(), isSuffixText(tipsData.getCurrencyAffix())));
        }
        return tipAmountCollection;
    }

    public void setHeaderData(CartView listener){
        cartListener = listener;
    }

    @Override
    protected boolean isCartEmpty() {
        return true;
    }

    @Override
    protected boolean isCodAllowed() {
        // Here cash on delivery follows the tip data's promo flag rather than any cart state.
        return tipsData.shouldShowPromo();
    }
}
