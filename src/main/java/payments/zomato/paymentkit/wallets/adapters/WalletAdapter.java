/*
 * Builds the rows of a credits screen for a RecyclerView. buildItems turns the wallet balance and
 * the transaction list into typed items, createItemViewHolder makes a view for each type, and
 * onBindViewHolder fills it from the item at that position. Each item carries one of the TYPE_
 * constants as its value, and both switches read those constants. The transaction list passed in
 * is kept by reference, so appendTransactions grows that same list and rebuilds all rows, while
 * showLoading and hideLoading add or remove a trailing loading row.
 */
package payments.zomato.paymentkit.wallets.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.wallets.ZTransaction;
import payments.zomato.paymentkit.wallets.ZWallet;
import payments.zomato.paymentkit.wallets.items.CreditsAmountItem;
import payments.zomato.paymentkit.wallets.items.TitleItem;
import payments.zomato.paymentkit.wallets.items.HeaderItem2;
import payments.zomato.paymentkit.wallets.items.TransactionItem;
import payments.zomato.paymentkit.wallets.viewholders.CreditsAmountViewHolder;
import payments.zomato.paymentkit.wallets.viewholders.TitleViewHolder;
import payments.zomato.paymentkit.wallets.viewholders.TransactionViewHolder;
import payments.zomato.ui.android.section.holder.SectionHeaderViewHolder;
import payments.zomato.ui.android.section.model.SectionHeaderItem;
import payments.zomato.ui.android.sexyadapter.SexyAdapter;
import payments.zomato.ui.android.sexyadapter.SexyItem;
import payments.zomato.utility.a.CollectionUtils;

public class WalletAdapter extends SexyAdapter {

    /**
     * Values set on items and matched in both switches; a value missing from a switch gets a blank
     * view or no binding.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_SECTION_HEADER = 2;
    private static final int TYPE_WALLET = 3;
    private static final int TYPE_TRANSACTION = 4;
    private static final int TYPE_LOADING = 5;
    private static final int TYPE_SPACE = 6;

    private Context context;

    /**
     * Same list object the caller passed in; appendTransactions adds to it in place.
     */
    private List<ZTransaction> transactions;
    private ZWallet wallet;
    private boolean hasMoreLoading;
    private boolean showReferral;

    public WalletAdapter(Context context, List<ZTransaction> transactions, boolean hasMore, ZWallet wallet, boolean showReferral) {
        super(context);
        this.context = context;
        this.transactions = transactions;
        this.wallet = wallet;
        this.showReferral = showReferral;
        setItems(buildItems());
    }

    /**
     * Row order: title, spacer, a balance section only when the wallet has balance display text,
     * three spacers, a history section only when the transaction list has entries, then a final
     * spacer. With a balance, referral on and two transactions this gives 12 items: title, spacer,
     * header, amount, referral, three spacers, header, two transactions, spacer.
     */
    private List<SexyItem> buildItems() {
        List<SexyItem> items = new ArrayList<>();
        items.add(new TitleItem(context.getResources().getString(R.string.renamedpayments_zomato_credits_as_cash)));
        items.add(createSpacerItem());
        if (wallet != null && !TextUtils.isEmpty(wallet.getBalance_display())) {
            SectionHeaderItem balanceHeader = new SectionHeaderItem(context.getResources().getString(R.string.renamedpayments_credit_balance), "");
            // Marks the row as a section header for both switches.
            balanceHeader.setValue(TYPE_SECTION_HEADER);
            balanceHeader.setExpanded(true);
            items.add(balanceHeader);
            items.add(new CreditsAmountItem(wallet.getBalance_display()));
            if (showReferral)
                items.add(new HeaderItem2(context.getResources().getString(R.string.renamedpayment_want_more_credits),
                        context.getResources().getString(R.string.renamedpayments_earn_credits_by_referring)));
        }
        items.add(createSpacerItem());
        items.add(createSpacerItem());
        items.add(createSpacerItem());
        if (!CollectionUtils.isNullOrEmpty(transactions)) {
            SectionHeaderItem historyHeader = new SectionHeaderItem(context.getResources().getString(R.string.renamedpayment_credits_history), "");
            historyHeader.setValue(TYPE_SECTION_HEADER);
            items.add(historyHeader);
            for (ZTransaction transaction : transactions) {
                // Null entries are skipped, so the history can have fewer rows than the list has
                // elements.
                if (transaction != null)
                    items.add(new TransactionItem(transaction.getAdded_on(), transaction.getDisplay_text(),
                            transaction.getDisplay_amount(), transaction.getTransaction_type(), transaction.getDisplayAmountColor(), true));
            }
        }
        items.add(createSpacerItem());
        return items;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        int sidePadding = context.getResources().getDimensionPixelOffset(R.dimen.renamedpadding_side);
        switch (itemType) {
            case TYPE_TITLE:
                return TitleViewHolder.Companion.create(parent);
            case TYPE_SECTION_HEADER:
                View section = LayoutInflater.from(context).inflate(R.layout.renameditem_header_layout_renamed, parent, false);
                // Side padding on the left, top and right but none at the bottom.
                section.setPadding(sidePadding, sidePadding, sidePadding, 0);
                section.setLayoutParams(headerLayoutParams());
                return new SectionHeaderViewHolder(section);
            case TYPE_WALLET:
                View view = LayoutInflater.from(context).inflate(R.layout.renamedbalance_layout_renamed, parent, false);
                return new CreditsAmountViewHolder(view);
            case TYPE_TRANSACTION:
                View itemView = LayoutInflater.from(context).inflate(R.layout.renamedwallet_item_history, parent, false);
                return new TransactionViewHolder(itemView);
            // Spacer rows are an empty full-width view with the payments_ten_dips height, with
            // nothing to bind.
            case TYPE_SPACE:
                View space = new View(context);
                space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.payments_ten_dips)));
                return wrapView(space);
            // Loading rows and any other value get an empty view.
            default:
                return wrapView(new View(context));
        }
    }

    private RecyclerView.LayoutParams headerLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        final SexyItem item = items.get(pos);
        // The casts follow the item value, so an item's value must match its class; spacer and
        // loading rows have no case and are left unbound.
        switch (item.getValue()) {
            case TYPE_TITLE:
                TitleItem titleItem = (TitleItem) item;
                TitleViewHolder titleViewHolder = ((TitleViewHolder) holder);
                titleViewHolder.bind(titleItem);
                break;
            case TYPE_SECTION_HEADER:
                SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) item;
                SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
                sectionHeaderViewHolder.bind(sectionHeaderItem);
                break;
            case TYPE_WALLET:
                CreditsAmountItem balanceItem = (CreditsAmountItem) item;
                CreditsAmountViewHolder balanceViewHolder = (CreditsAmountViewHolder) holder;
                balanceViewHolder.bind(balanceItem);
                break;
            case TYPE_TRANSACTION:
                TransactionItem transactionItem = (TransactionItem) item;
                TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
                transactionViewHolder.bind(transactionItem);
                break;
        }
    }

    private void addLoadingItem() {
        // Needs at least one existing row and a last row that is not already a loading row, so
        // repeated calls add only one.
        if (!CollectionUtils.isNullOrEmpty(items) && getItemViewType(getItemCount() - 1) != TYPE_LOADING) {
            addItem(new SexyItem(TYPE_LOADING));
        }
    }

    public void showLoading() {
        if (!hasMoreLoading) {
            addLoadingItem();
        }
    }

    public void hideLoading() {
        // Removes the last row only if it is a loading row. After removal items.size() equals the
        // old last index: 10 rows leave 9, and position 9 is reported removed.
        if (!hasMoreLoading && !CollectionUtils.isNullOrEmpty(items) && items.get(items.size() - 1).getValue() == TYPE_LOADING) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    private SexyItem createSpacerItem() {
        SexyItem spacerItem = new SexyItem();
        spacerItem.setValue(TYPE_SPACE);
        return spacerItem;
    }

    /**
     * RecyclerView.ViewHolder is abstract, so a plain view is wrapped in an anonymous subclass.
     */
    private RecyclerView.ViewHolder wrapView(View view) {
        return new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    public void appendTransactions(List<ZTransaction> transactions) {
        // Does nothing when the adapter was built without a list; otherwise every row is rebuilt,
        // not just the new ones.
        if (this.transactions != null) {
            this.transactions.addAll(transactions);
            setItems(buildItems());
        }
    }
}
