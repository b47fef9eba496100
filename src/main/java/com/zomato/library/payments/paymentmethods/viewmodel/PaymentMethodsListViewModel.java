/*
 * Backs a data-bound list of payment methods. It builds its own adapter and registers an anonymous
 * PaymentMethodsView callback with a PaymentMethodsViewModel repository. setupRecycler attaches
 * the adapter and starts a refresh. The repository then reports load start, finish and results
 * through the callback, which fills the adapter and flips showProgress and showEmpty. Each setter
 * notifies the binding through its BR id so bound views re-read the getters.
 */
package com.zomato.library.payments.paymentmethods.viewmodel;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.library.payments.BR;
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsViewModel;
import com.zomato.library.payments.paymentmethods.recyclerview.PaymentMethodsAdapter;

public class PaymentMethodsListViewModel extends BaseObservable {

    boolean showEmpty = false;

    boolean showProgress;

    /**
     * Starts at 1. onPaymentsLoaded changes it to 2 only when the built payment list is empty.
     */
    private int selectedIndex = 1;

    private final PaymentMethodsViewModel.PaymentMethodsView listener;

    /**
     * Assigned last in the constructor, yet read inside every listener callback. Those callbacks
     * therefore depend on create having returned first.
     */
    PaymentMethodsViewModel repository;

    /**
     * Each instance owns its adapter, so a RecyclerView stays bound to the adapter its own
     * callbacks update.
     */
    PaymentMethodsAdapter adapter;

    public PaymentMethodsListViewModel(final PaymentMethodsAdapter.PaymentActionListener actionListener, Bundle args) {
        adapter = new PaymentMethodsAdapter(actionListener);

        // Turns repository events into view state and adapter contents for this instance.
        listener = new PaymentMethodsViewModel.PaymentMethodsView() {
            @Override
            public void onItemsRefreshed() {
                // Gives the adapter's current items back to the repository, then collapses them in
                // the adapter.
                repository.refreshWalletItems(adapter.getItems());
                adapter.collapseItems();
            }

            @Override
            public void onLoadStarted() {
                updateState(true, false);
            }

            @Override
            public void onLoadFinished() {
                updateState(false, true);
            }

            @Override
            public void onPaymentsLoaded() {
                // In the non-empty case, buildPaymentItems runs twice: once for this check and
                // again to fill the adapter. An empty result leaves the adapter's previous items
                // untouched.
                if (ListUtils.isEmpty(repository.buildPaymentItems())) {
                    updateState(false, true);
                    setSelectedIndex(2);
                } else {
                    adapter.setItems(repository.buildPaymentItems());
                    updateState(false, false);
                }

            }

            @Override
            public void onPaymentsUpdated() {
                adapter.setItems(repository.buildPaymentItems());
            }
        };

        repository = PaymentMethodsViewModel.create("", listener, args, true);
    }

    public boolean getShowEmpty() {
        return showEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyPropertyChanged(BR.showEmpty);
    }

    /**
     * Known pairs: load start gives (true, false), load finish gives (false, true), and a
     * non-empty result gives (false, false).
     */
    private void updateState(boolean loading, boolean showEmpty) {
        setShowProgress(loading);
        setShowEmpty(showEmpty);
    }

    /**
     * The layout manager and adapter are set before the refresh, so results from the repository
     * land in an attached adapter. refreshAdapter then runs right after the refresh has been
     * requested.
     */
    public void setupRecycler(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        repository.refresh();
        adapter.refreshAdapter();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyPropertyChanged(BR.selectedIndex);
    }

    public boolean getShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        notifyPropertyChanged(BR.showProgress);
    }

    /**
     * Returns a new listener on every call; each click asks the repository for a full refresh.
     */
    public View.OnClickListener getRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repository.refresh();
            }
        };
    }

}
