/*
 * Builds and renders the bank picker list: the constructor flattens the bank list into ordered
 * adapter rows, createItemViewHolder makes a view for each row type, and onBindViewHolder fills
 * it. Row types are shared with the item classes: 0 for subheadings, 1 for banks and 2 for the
 * page heading. Taps on a bank row travel from BankViewHolder through a per-bind click listener to
 * the BankSelectListener given at construction.
 */
package com.zomato.library.payments.banks.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.banks.items.BankItem;
import com.zomato.library.payments.banks.items.SectionTitleItem;
import com.zomato.library.payments.banks.items.TextItem;
import com.zomato.library.payments.banks.viewholders.BankViewHolder;
import com.zomato.library.payments.banks.viewholders.SectionHeaderViewHolder;
import com.zomato.library.payments.banks.viewholders.TextViewHolder;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends SexyAdapter {
    public final int typeBank = 1;
    public final int typeTitle = 0;
    List<AdapterItem> adapterItems;
    private BankSelectListener listener;

    public BankListAdapter(List<ZBank> banks, BankSelectListener bankSelectListener) {
        listener = bankSelectListener;
        buildItems(banks);
    }

    /**
     * Row order is the heading, then a popular subheading and its banks when any bank matches
     * featured 1, then an all-banks subheading and the banks that match featured 0. A null or
     * empty list shows only the heading. A bank whose nested and own featured values are both
     * outside 0 and 1 gets no row.
     */
    private void buildItems(List<ZBank> banks) {
        adapterItems = new ArrayList<>();
        adapterItems.add(new SectionTitleItem(ResourceUtils.getString(R.string.payment_select_bank)));
        if (!ListUtils.isEmpty(banks)) {
            List<AdapterItem> popularBanks = filterBanks(banks, 1);
            if (!ListUtils.isEmpty(popularBanks)) {
                adapterItems.add(new TextItem(ResourceUtils.getString(R.string.payment_popular_banks)));
                adapterItems.addAll(popularBanks);
            }
            adapterItems.add(new TextItem(ResourceUtils.getString(R.string.payment_all_banks)));
            adapterItems.addAll(filterBanks(banks, 0));
        }
        setItems(adapterItems);
    }

    /**
     * Keeps banks whose nested bank has featured equal to type, or failing that, whose own
     * featured equals type. Example: an outer bank with featured 0 wrapping a nested bank with
     * featured 1 matches both type 1 and type 0, so it appears in both sections.
     */
    private List<AdapterItem> filterBanks(List<ZBank> banks, int type) {
        List<AdapterItem> filteredBanks = new ArrayList<>();
        for (ZBank banksIterator : banks) {
            if (banksIterator.getmBank() != null && banksIterator.getmBank().featured == type) {
                filteredBanks.add(new BankItem(banksIterator));
            } else if (banksIterator.featured == type) {
                filteredBanks.add(new BankItem(banksIterator));
            }
        }
        return filteredBanks;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Shared side padding for the bank, heading and subheading rows; subheadings also get
        // twice this value as top spacing.
        int paddingSide = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side);
        switch (viewType) {
            case 1:
                ZListItem zListItem = new ZListItem(parent.getContext());
                zListItem.setPadding(paddingSide, 0, paddingSide, 0);
                return new BankViewHolder(zListItem);
            case 2:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_layout, parent, false);
                view.setPadding(paddingSide, 0, paddingSide, 0);
                return new SectionHeaderViewHolder(view);
            case 0:
                NitroTextView textView = new NitroTextView(parent.getContext());
                textView.setNitroTextViewType(16);
                textView.setPadding(paddingSide, 2 * paddingSide, 0, 0);
                return new TextViewHolder(textView);
            // Unknown view types get a blank view instead of throwing.
            default:
                return createEmptyViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the item's own type and casts the holder to match, which relies on
        // createItemViewHolder having built the holder for the same type value.
        AdapterItem item = getItem(position);
        switch (item.getType()) {
            case 1:
                BankViewHolder bankViewHolder = (BankViewHolder) holder;
                // Each bind gets a new listener that forwards the tapped bank to the adapter's
                // BankSelectListener.
                bankViewHolder.bind(((BankItem) item).getBank(), createSelectListener());
                break;
            case 0:
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                textViewHolder.bindText(((TextItem) item).getText());
                break;
            case 2:
                SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) holder;
                headerViewHolder.bindTitle(((SectionTitleItem) item).getText());
        }
    }

    /**
     * RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap a
     * plain view.
     */
    private RecyclerView.ViewHolder createEmptyViewHolder(View emptyView) {
        return new RecyclerView.ViewHolder(emptyView) {
            public String toString() {
                return super.toString();
            }
        };
    }

    /**
     * Forwards a tapped bank to the selection listener and ignores the tap when none was supplied.
     */
    private BankViewHolder.BankClickListener createSelectListener() {
        return new BankViewHolder.BankClickListener() {
            @Override
            public void onBankClick(ZBank bank) {
                if (listener != null) {
                    listener.onBankSelected(bank);
                }
            }
        };
    }

    public interface BankSelectListener {
        void onBankSelected(ZBank bank);
    }
}
