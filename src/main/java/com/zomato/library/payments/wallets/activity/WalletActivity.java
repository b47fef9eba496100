/*
 * Shows the user's wallet credit balance and credit history in a paged list, with a progress view
 * while the first page loads and an error view with retry when a load fails. onCreate reads the
 * intent extras, wires the views and the endless-scroll listener, then starts the first load
 * through a TransactionPager. Each page arrives through the pager's listener, which swaps the
 * progress view for the list on page one and then builds or extends the WalletHistoryAdapter.
 * Scrolling near the end asks the pager for the next page only while the last result reported more
 * data and the network is up.
 */
package com.zomato.library.payments.wallets.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.R;
import com.zomato.library.payments.analytics.PaymentAnalytics;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.wallets.ZTransaction;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.library.payments.wallets.adapter.WalletHistoryAdapter;
import com.zomato.library.payments.wallets.paging.TransactionPager;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.helpers.EndlessScrollListener;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.zdatakit.callbacks.ClickListener;

import java.util.List;

public class WalletActivity extends ZToolBarActivity {

    private RecyclerView recyclerView;
    private WalletHistoryAdapter adapter;
    /**
     * Stays 0 when the intent has no "city_id" extra, and is handed to every new TransactionPager.
     */
    private int cityId;
    private EndlessScrollListener endlessScrollListener;
    private TransactionPager pager;
    /**
     * Copied from each successful load so that onLoadMore stops asking for pages once the pager
     * reports the last one.
     */
    private boolean hasMore;
    private ZProgressView progressView;
    private NoContentView noContentView;
    /**
     * Null when the intent has no extras at all, and "" when the extras lack a "source" key; sent
     * to analytics on every loaded page.
     */
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before initViews looks up views, and readExtras
        // must set cityId before initPager builds the pager; initPager also calls showProgress,
        // which needs the views.
        setContentView(R.layout.activity_wallet);
        setToolbarTitleWithIndent("", true, 0);
        readExtras();
        initViews();
        initPager();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("city_id")) {
            cityId = extras.getInt("city_id");
        }

        if (extras != null)
            source = extras.getString("source", "");
    }

    /**
     * Also used by the retry button, which drops any existing adapter first; this makes a new pager
     * and reloads from the start.
     */
    private void initPager() {
        // Replacing the field means the scroll listener's later loadPage calls go to this new
        // pager, not the one from before a retry.
        pager = new TransactionPager(createTransactionListener(), cityId);
        showProgress();
        pager.load();
    }

    private TransactionPager.TransactionListener createTransactionListener() {
        return new TransactionPager.TransactionListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoaded(List<ZTransaction> transactions, boolean hasMore, int page, ZWallet wallet, boolean showReferralPrompt) {
                // Stored before rendering so the very next onLoadMore already sees whether more
                // pages exist.
                WalletActivity.this.hasMore = hasMore;
                // Only the first page switches from progress to list; later pages arrive while the
                // list is already showing.
                if (page == 1) {
                    progressView.setVisibility(View.GONE);
                    noContentView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Takes off the footer that onLoadMore added, before the new rows are appended.
                if (adapter != null)
                    adapter.hideLoadingFooter();
                WalletActivity.this.showTransactions(transactions, hasMore, wallet, showReferralPrompt);
                // Fires for every page that loads, not only the first.
                PaymentAnalytics.trackZomatoCreditsScreenLoaded(source);
            }

            @Override
            public void onLoadFailed() {
                // A failure on any page, first or later, brings up the error view.
                showErrorState();
                // Clears the scroll listener's loading flag so a later scroll can request the page
                // again.
                if (endlessScrollListener != null)
                    endlessScrollListener.resetLoading();
            }
        };
    }

    private void showErrorState() {
        updateNoContentType();
        noContentView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    private void updateNoContentType() {
        // Connectivity is checked when the failure is shown, so the error view type reflects the
        // network state at that moment.
        if (NetworkUtils.isNetworkConnected(this)) {
            noContentView.setNoContentViewType(1);
        } else {
            noContentView.setNoContentViewType(0);
        }
    }

    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
    }

    private void showTransactions(List<ZTransaction> transactions, boolean hasMore, ZWallet wallet, boolean showReferralPrompt) {
        // The adapter is null on the first load and after a retry, so the first page creates it
        // with the wallet data; every later page only appends transactions.
        if (adapter == null) {
            adapter = new WalletHistoryAdapter(this, transactions, hasMore, createEarnMoreListener(),
                    wallet, showReferralPrompt);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addTransactions(transactions);
        }
    }

    private WalletHistoryAdapter.EarnMoreListener createEarnMoreListener() {
        return new WalletHistoryAdapter.EarnMoreListener() {
            @Override
            public void onEarnMoreClick() {
                attachPaymentSession();
            }
        };
    }

    private void attachPaymentSession() {
        // Tapping the earn-more prompt hands this activity to the shared PaymentSession instance.
        PaymentSession.getInstance().notifyAttached(this);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.wallet_history_recyclerview);
        LinearLayoutManager yourpayments = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(yourpayments);
        // Must run before addOnScrollListener, which would otherwise register a null listener.
        initScrollListener(yourpayments);
        recyclerView.addOnScrollListener(endlessScrollListener);
        progressView = (ZProgressView) findViewById(R.id.wallet_progressview);
        noContentView = (NoContentView) findViewById(R.id.wallet_nocontent);
        noContentView.setOnRefreshClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the adapter makes the next onLoaded build a fresh list instead of
                // appending the reloaded first page to the old rows.
                adapter = null;
                initPager();
            }
        });
    }

    private void initScrollListener(LinearLayoutManager linearLayoutManager) {
        endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Both conditions must hold; otherwise resetLoading clears the pending state so
                // the listener is not left waiting for a load that never starts.
                if (hasMore && NetworkUtils.isNetworkConnected(WalletActivity.this)){
                    if (adapter != null)
                        adapter.showLoadingFooter();
                    // The page number comes from EndlessScrollListener's own count, not from the
                    // pager.
                    if (pager != null)
                        pager.loadPage(page);
                } else {
                    resetLoading();
                }
            }
        };
    }
}
