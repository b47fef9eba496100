/*
 * Fetches wallet transactions page by page through WalletInfoTask and reports to a
 * TransactionListener. loadPage stores the page and calls load, which starts the task with the
 * stored page size and page. The task's callbacks map to onLoadStart, onLoaded or onLoadFailed.
 * After a load, page holds the pages value the server returned, so a later plain load call
 * requests that page.
 */
package com.zomato.library.payments.wallets.paging;

import com.zomato.library.payments.wallet.task.WalletInfoTask;
import com.zomato.library.payments.wallets.ZTransaction;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.library.payments.wallets.ZWalletWrapper;

import java.util.List;

public class TransactionPager {

    private TransactionListener listener;

    int pageSize;

    int page = 1;

    public TransactionPager(TransactionListener privateListener, int limit) {
        listener = privateListener;
        pageSize = limit;
    }

    public void loadPage(int pageNumber) {
        page = pageNumber;
        load();
    }

    public void load() {
        new WalletInfoTask() {
            @Override
            protected void showLoading() {
                listener.onLoadStart();
            }

            @Override
            protected void onWalletLoaded(ZWalletWrapper zWallet) {
                String hasMore = zWallet.getHas_more();
                page = zWallet.getPages();
                ZWallet tobeAdded = null;
                for (ZWallet.Container wallet : zWallet.getWalletContainers()) {
                    ZWallet walletObj = wallet.getWallet();
                    if (walletObj != null) {
                        // Takes the first container whose wallet type is exactly "zomato_wallet".
                        // If none matches, onLoaded receives null for the wallet.
                        if (walletObj.getmWalletType().equals("zomato_wallet")) {
                            tobeAdded = walletObj;
                            break;
                        }
                    }
                }
                // hasMore is true only when the server string equals "1". nextPage is the value
                // just stored in page.
                listener.onLoaded(zWallet.getZWalletTransactionList(), hasMore.equals("1"), page, tobeAdded, zWallet.getCanApplyReferralPromo());
            }

            @Override
            protected void onWalletFailed() {
                listener.onLoadFailed();
            }

        }.start(pageSize, page);
    }

    public interface TransactionListener {

        void onLoadStart();

        void onLoaded(List<ZTransaction> transactions, boolean hasMore, int nextPage, ZWallet zWallet, boolean isReferralPromoAvailable);

        void onLoadFailed();

    }
}
