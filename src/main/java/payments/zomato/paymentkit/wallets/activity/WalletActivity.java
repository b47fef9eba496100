/*
 * Shows a city's wallet transaction history as a list that loads page by page. onCreate reads the
 * city from the intent, wires the list, progress and no-content views, then starts a
 * WalletHistoryLoader. The loader's callback either fills or extends the adapter, or switches the
 * screen to the no-content view. An EndlessScrollListener asks the current loader for further
 * pages only while the last response said more exist. The refresh button on the no-content view
 * drops the adapter and scroll listener before loading again, so paging starts over.
 */
package payments.zomato.paymentkit.wallets.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.tracking.PaymentEvents;
import payments.zomato.paymentkit.wallets.ZTransaction;
import payments.zomato.paymentkit.wallets.ZWallet;
import payments.zomato.paymentkit.wallets.adapters.WalletAdapter;
import payments.zomato.paymentkit.wallets.history.WalletHistoryLoader;
import payments.zomato.ui.android.emptyStates.RenamedNoContentView;
import payments.zomato.ui.android.helpers.EndlessScrollListener;
import payments.zomato.ui.android.progressView.RenamedZProgressView;
import payments.zomato.utility.common.network.NetworkUtils;
import payments.zomato.utility.datakitutils.listeners.DataKitClickListener;

public class WalletActivity extends BaseActivity {

  /**
   * Null until the first successful response and again after a refresh; while null, the next
   * result builds a new adapter instead of appending to an old one.
   */
  private WalletAdapter adapter;
  private WalletHistoryLoader historyLoader;
  private RecyclerView historyRecyclerView;
  private RenamedZProgressView progressView;
  private RenamedNoContentView noContentView;
  private EndlessScrollListener scrollListener;
  /**
   * Stays 0 when the intent carries no city_id extra, and that 0 is still sent to the loader.
   */
  private int cityId;
  /**
   * Copied from every loader response; onLoadMore asks for no further page while it is false.
   */
  private boolean hasMore;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.renamedactivity_wallet_renamed);
    setPageTitle(getResources().getString(R.string.renamedpayment_zomato_credits_only));
    // Must run before loadHistory, because the loader copies cityId when it is constructed.
    readCityId();

    // The views must exist before loadHistory, since showLoading and the loader callbacks touch
    // them.
    initViews();
    loadHistory();
  }

  private void readCityId() {
    Bundle extras = getIntent().getExtras();
    if (extras != null && extras.containsKey("city_id")) {
      cityId = extras.getInt("city_id");
    }
  }

  private void loadHistory() {
    // A fresh loader starts its own page counter at 1; the scroll listener reaches whichever
    // loader this field holds at the time.
    historyLoader = new WalletHistoryLoader(createLoaderCallback(), cityId);
    showLoading();
    historyLoader.load();
  }

  private WalletHistoryLoader.HistoryCallback createLoaderCallback() {
    return new WalletHistoryLoader.HistoryCallback() {
      @Override
      public void onHistoryLoaded(
          List<ZTransaction> transactionList,
          boolean hasMore,
          int page,
          ZWallet wallet,
          boolean canApplyReferralPromo) {

        WalletActivity.this.hasMore = hasMore;
        // Only page 1 swaps the progress view for the list; later pages arrive while the list is
        // already showing, with the adapter's footer loading row in place.
        if (page == 1) {
          progressView.setVisibility(View.GONE);
          noContentView.setVisibility(View.GONE);
          historyRecyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter is still null when page 1 arrives, so only appended pages have a footer
        // loading row to hide.
        if (adapter != null) {
          adapter.hideLoading();
        }
        showTransactions(transactionList, hasMore, wallet, canApplyReferralPromo);
        PaymentEvents.trackCreditsScreenLoaded();
      }

      @Override
      public void onLoadFailed() {
        showError();
        if (scrollListener != null) {
          scrollListener.reset();
        }
      }
    };
  }

  private void showError() {
    updateNoContentType();
    noContentView.setVisibility(View.VISIBLE);
    progressView.setVisibility(View.GONE);
  }

  private void updateNoContentType() {
    // The view type depends only on connectivity at the moment of failure: 1 when a network is
    // available, otherwise 0.
    if (NetworkUtils.isNetworkAvailable(this)) {
      noContentView.setNoContentViewType(1);
    } else {
      noContentView.setNoContentViewType(0);
    }
  }

  private void showLoading() {
    progressView.setVisibility(View.VISIBLE);
    historyRecyclerView.setVisibility(View.GONE);
    noContentView.setVisibility(View.GONE);
  }


  private void showTransactions(List<ZTransaction> transactionList,
                                boolean hasMore,
                                ZWallet walletItemData,
                                boolean canApplyReferralPromo) {

    // Only the first page sets the wallet, the referral flag and hasMore in the adapter; later
    // pages append transactions only, so those values from later responses are not used here.
    if (adapter == null) {
      adapter = new WalletAdapter(this, transactionList, hasMore, walletItemData, canApplyReferralPromo);
      historyRecyclerView.setAdapter(adapter);
    } else {
      adapter.appendTransactions(transactionList);
    }
  }

  private void initViews() {
    historyRecyclerView = (RecyclerView) findViewById(R.id.renamedwallet_history_recyclerview);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    historyRecyclerView.setLayoutManager(layoutManager);
    // Assigns the scrollListener field, which must be set before the next line registers it.
    initScrollListener(layoutManager);
    historyRecyclerView.addOnScrollListener(scrollListener);
    progressView = (RenamedZProgressView) findViewById(R.id.renamedwallet_progressview);
    noContentView = (RenamedNoContentView) findViewById(R.id.renamedwallet_nocontent);
    noContentView.setOnRefreshClickListener(
        new DataKitClickListener() {
          @Override
          public void onClick(View v) {
            // Page 1 goes into a new adapter, and the scroll listener counts pages from it again.
            adapter = null;
            // The old listener is removed first; otherwise both would stay attached and each would
            // fire onLoadMore.
            historyRecyclerView.removeOnScrollListener(scrollListener);
            initScrollListener((LinearLayoutManager) historyRecyclerView.getLayoutManager());
            historyRecyclerView.addOnScrollListener(scrollListener);
            loadHistory();
          }
        });
  }

  private void initScrollListener(LinearLayoutManager layoutManager) {
    scrollListener = new EndlessScrollListener(layoutManager) {
      @Override
      public void onLoadMore(int nextPage, int totalItemsCount, RecyclerView view) {
        // Paging needs both the last response's hasMore and a live network; otherwise the listener
        // is reset instead of requesting a page.
        if (hasMore && NetworkUtils.isNetworkAvailable(WalletActivity.this)) {
          if (adapter != null) {
            adapter.showLoading();
          }
          if (historyLoader != null) {
            // The loader stores nextPage and sends it with the request.
            historyLoader.loadFromPage(nextPage);
          }
        } else {
          reset();
        }
      }
    };
  }
}
