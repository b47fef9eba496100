/*
 * Requests one page of wallet history as a form POST and hands the parsed result to a
 * HistoryCallback. The form carries city_id, a page number when it is positive, and type=history.
 * From the response it picks the first wallet of type zomato_wallet, unwraps the transactions in
 * order, and turns has_more into a boolean. An unsuccessful response or a null body goes through
 * onFailure, so the caller gets onLoadFailed for both network and server failures. The page field
 * persists between calls: loadFromPage writes it and load reads it.
 */
package payments.zomato.paymentkit.wallets.history;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import payments.zomato.network.ApiCallback;
import payments.zomato.paymentkit.common.PaymentsGlobalStore;
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders;
import payments.zomato.paymentkit.wallets.ZTransaction;
import payments.zomato.paymentkit.wallets.ZWallet;
import payments.zomato.paymentkit.wallets.ZWalletWrapper;

import retrofit2.Call;
import retrofit2.Response;

public class WalletHistoryLoader {

  private HistoryCallback callback;
  int cityId;
  /**
   * Starts at 1 and is overwritten by the response's pages value after every successful load.
   */
  int page = 1;


  public WalletHistoryLoader(HistoryCallback callback, int cityId) {
    this.callback = callback;
    this.cityId = cityId;
  }

  public void loadFromPage(int page) {
    this.page = page;
    load();
  }

  public void load() {
    FormBody.Builder postData = new FormBody.Builder();
    PaymentProviders.addFormField(postData, "city_id", String.valueOf(cityId));

    // A page of 0 or below sends no page field at all.
    if (page > 0) {
      PaymentProviders.addFormField(postData, "page", String.valueOf(page));
    }
    PaymentProviders.addFormField(postData, "type", "history");

    PaymentsGlobalStore.getGlobalService().getZomatoWallet(postData.build()).enqueue(new ApiCallback<ZWalletWrapper.Container>() {
      @Override
      public void onResponse(Call<ZWalletWrapper.Container> call, Response<ZWalletWrapper.Container> response) {
        if (response.isSuccessful() && response.body() != null) {
          ZWalletWrapper walletWrapper = response.body().getWalletWrapper();
          String hasMore = walletWrapper.getHas_more();
          // The server's pages value replaces the field. It is the page number the callback
          // receives, and the value a later plain load() would send.
          page = walletWrapper.getPages();
          List<ZWallet.Container> walletContainerList = walletWrapper.getWalletContainers();
          ZWallet zomatoWallet = null;
          // The first matching wallet wins; zomatoWallet stays null if no container holds one of
          // that type.
          for (ZWallet.Container container : walletContainerList) {

            ZWallet wallet = container.getWallet();
            if (wallet != null && wallet.getmWalletType().equals("zomato_wallet")) {
              zomatoWallet = wallet;
              break;
            }
          }

          List<ZTransaction.Container> transactionContainerList = walletWrapper.getZWalletTransactionContainerList();
          List<ZTransaction> zTransactionList = new ArrayList<>(5);
          for (ZTransaction.Container transactionContainer : transactionContainerList) {
            zTransactionList.add(transactionContainer.getTransaction());
          }

          // Only the exact string "1" counts as more pages: has_more "1" gives true, while "0" or
          // "true" gives false.
          callback.onHistoryLoaded(zTransactionList, hasMore.equals("1"), page, zomatoWallet, walletWrapper.getCanApplyReferralPromo());
        } else {
          // No Throwable exists for an HTTP-level failure, so null is passed.
          onFailure(call, null);
        }
      }

      @Override
      public void onFailure(Call<ZWalletWrapper.Container> call, Throwable t) {
        callback.onLoadFailed();
      }
    });
  }


  public interface HistoryCallback {
    void onLoadFailed();

    void onHistoryLoaded(List<ZTransaction> data,
                         boolean hasMore,
                         int page,
                         ZWallet wallet,
                         boolean canApplyReferralPromo);
  }
}
