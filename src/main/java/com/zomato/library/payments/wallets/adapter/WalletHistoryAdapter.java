/*
 * Turns a wallet and its transactions into one flat list of typed rows for a RecyclerView. Row
 * types are numbers shared with the model classes: 1 page header, 2 section header, 3 balance, 4
 * transaction, 5 loading footer, 6 spacer, 7 earn-more prompt. buildItems rebuilds the whole list
 * from the wallet and the stored transactions, both in the constructor and whenever a page is
 * appended. createItemViewHolder and onBindViewHolder switch on the same numbers, so a new row
 * type needs a case in both. The loading footer is added and removed separately at the end of the
 * list while a page is loading.
 */
package com.zomato.library.payments.wallets.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.library.payments.wallets.ZTransaction;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.library.payments.wallets.models.BalanceItem;
import com.zomato.library.payments.wallets.models.EarnMoreItem;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.library.payments.wallets.models.TransactionItem;
import com.zomato.library.payments.wallets.holders.ActionViewHolder;
import com.zomato.library.payments.wallets.holders.CreditsViewHolder;
import com.zomato.library.payments.wallets.holders.TransactionViewHolder;
import com.zomato.ui.android.binding.PageHeaderUikitBinding;
import com.zomato.ui.android.customViews.ZProgressFooter;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViewHolder;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletHistoryAdapter extends SexyAdapter {

    /**
     * Matches the type that EarnMoreItem sets on itself.
     */
    private static final int TYPE_TOPUP_PROMPT = 7;

    /**
     * The list passed to the constructor is kept and grown in place by addTransactions, so the
     * rows rebuilt later include every page.
     */
    private List<ZTransaction> transactions;
    private boolean reachedEnd;
    private Context context;
    private int paddingSide;
    private ZWallet wallet;
    private EarnMoreListener earnMoreListener;
    private boolean showReferralPrompt;

    public WalletHistoryAdapter(Context context, List<ZTransaction> transactions, boolean hasMore, EarnMoreListener earnMoreListener, ZWallet wallet, boolean showReferralPrompt) {
        super(context);
        paddingSide = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side);
        this.context = context;
        this.earnMoreListener = earnMoreListener;
        this.transactions = transactions;
        this.wallet = wallet;
        this.showReferralPrompt = showReferralPrompt;
        setItems(buildItems());
    }

    /**
     * For a wallet with a balance, the referral prompt on and three transactions this gives 13
     * rows: page header, spacer, balance header, balance, earn-more, three spacers, history
     * header, three transactions and a final spacer; with no balance and no transactions it gives
     * six rows (header and five spacers).
     */
    private List<AdapterItem> buildItems() {
        List<AdapterItem> items = new ArrayList<>();
        items.add(new SectionHeaderItem(
                ResourceUtils.getString(R.string.payment_zomato_credits_only),
                ResourceUtils.getString(R.string.payments_zomato_credits_as_cash)));

        items.add(createSpacerItem());

        // The balance block, and with it the earn-more prompt, is shown only when the wallet has a
        // non-empty balance text; the prompt also needs showReferralPrompt.
        if (wallet != null && !TextUtils.isEmpty(wallet.getBalance_display())) {
            SectionHeaderData creditBalanceHeaderItem = new SectionHeaderData(ResourceUtils.getString(R.string.payments_credit_balance), "");
            // Type 2 sends this header to the SectionHeaderViewHolder case in both switches.
            creditBalanceHeaderItem.setType(2);
            creditBalanceHeaderItem.setShowSeparator(true);
            items.add(creditBalanceHeaderItem);
            items.add(new BalanceItem(wallet.getBalance_display()));
            if (showReferralPrompt)
                items.add(new EarnMoreItem(ResourceUtils.getString(R.string.payment_want_more_credits),
                        ResourceUtils.getString(R.string.payments_earn_credits_by_referring)));
        }

        // spacing
        items.add(createSpacerItem());

        // spacing
        items.add(createSpacerItem());
        items.add(createSpacerItem());

        // The history header appears only when at least one transaction exists, and null entries
        // in the list are skipped without leaving a row.
        if (!ListUtils.isEmpty(transactions)) {
            SectionHeaderData headerItem = new SectionHeaderData(ResourceUtils.getString(R.string.payment_credits_history), "");
            headerItem.setType(2);
            headerItem.setShowSeparator(false);
            items.add(headerItem);
            for (ZTransaction zTransaction : transactions) {
                if (zTransaction != null) {
                    // Every transaction row is built with highlighted set to true.
                    items.add(new TransactionItem(zTransaction.getAdded_on(), zTransaction.getDisplay_text(), zTransaction.getDisplay_amount(),
                            zTransaction.getTransaction_type(), zTransaction.getDisplayAmountColor(), true));
                }
            }
        }

        // spacing
        items.add(createSpacerItem());

        return items;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side);
        View view;
        switch (viewType) {
            case 1:
                // Type 1 inflates through a data-binding class and uses the parent's context
                // rather than the stored one.
                PageHeaderUikitBinding paymentHeaderBinding = PageHeaderUikitBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new PageHeaderItemHolder(paymentHeaderBinding);

            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_header_layout, parent, false);
                // Side and top padding only; the bottom is left at 0.
                view.setPadding(padding, padding, padding, 0);
                view.setLayoutParams(createFullWidthParams());
                return new SectionHeaderViewHolder(view);
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.balance_layout, parent, false);
                return new CreditsViewHolder(view);
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.wallet_item_history, parent, false);
                return new TransactionViewHolder(view);
            case 5:
                ZProgressFooter progressFooter = new ZProgressFooter(parent.getContext());
                // Top padding is half the side padding, so a padding of 16px gives a top of 8px.
                progressFooter.setPadding(padding, padding / 2, padding, 0);
                progressFooter.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return wrapView(progressFooter);
            case 6:
                View emptyItem = new View(context);
                // Spacer rows are empty views whose height is the padding_medium dimension.
                emptyItem.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelOffset(R.dimen.padding_medium)));
                return wrapView(emptyItem);
            case TYPE_TOPUP_PROMPT:
                view = LayoutInflater.from(context).inflate(R.layout.item_earn_more_credits, parent, false);
                // Each earn-more holder gets its own listener, which forwards to the listener
                // given to the constructor.
                return new ActionViewHolder(view, createEarnMoreListener());
        }
        // Any unknown type gets an empty placeholder view rather than a crash.
        return wrapView(new View(context));
    }

    private ActionViewHolder.ActionListener createEarnMoreListener() {
        return new ActionViewHolder.ActionListener() {
            @Override
            public void onAction() {
                earnMoreListener.onEarnMoreClick();
            }
        };
    }

    private RecyclerView.LayoutParams createFullWidthParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterItem item = items.get(position);
        // Types 5 and 6 need no binding because their views carry no data.
        switch (item.getType()) {
            case 1:
                SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) item;
                ((PageHeaderItemHolder) holder).bindHeaderItem(new PaymentPageHeaderViewData(sectionHeaderItem.getTitle(), sectionHeaderItem.getSubtitle(), null));
                break;
            case 2:
                SectionHeaderData itemd = (SectionHeaderData) item;
                ((SectionHeaderViewHolder) holder).bind(itemd);
                break;
            case 3:
                ((CreditsViewHolder) holder).bind((BalanceItem) item);
                break;
            case 4:
                ((TransactionViewHolder) holder).bind((TransactionItem) item);
                break;
            case TYPE_TOPUP_PROMPT:
                ((ActionViewHolder) holder).bind((EarnMoreItem) item);
                break;
        }
    }

    private void addLoadingFooter() {
        // Adds a footer only when the last row is not already one, so repeated scroll triggers
        // leave exactly one footer.
        if (!ListUtils.isEmpty(items) && getItemViewType(getItemCount() - 1) != 5) {
            AdapterItem addLoader = new AdapterItem(5);
            addItem(addLoader);
        }
    }

    public void showLoadingFooter() {
        if (!reachedEnd) {
            addLoadingFooter();
        }
    }

    public void hideLoadingFooter() {
        // Removes the last row only if it is a footer; after the removal, size() equals the
        // removed row's old position, e.g. a footer at index 13 leaves size 13 and position 13 is
        // notified.
        if (!reachedEnd && !ListUtils.isEmpty(items) && items.get(items.size() - 1).getType() == 5) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    private AdapterItem createSpacerItem() {
        AdapterItem spacerItem = new AdapterItem();
        spacerItem.setType(6);
        return spacerItem;
    }

    private RecyclerView.ViewHolder wrapView(View view) {
        return new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    /**
     * Appends to the stored list and rebuilds every row, which also drops any footer still
     * present; does nothing if the stored list is null.
     */
    public void addTransactions(List<ZTransaction> zTransactions) {
        if (transactions != null) {
            transactions.addAll(zTransactions);
            setItems(buildItems());
        }
    }

    /**
     * Implemented by the hosting screen and called when the earn-more prompt's action is used.
     */
    public interface EarnMoreListener {
        public void onEarnMoreClick();
    }
}
