/*
 * Drives a saved-payment-methods screen: it owns a payment adapter, a PaymentMethodsViewModel
 * repository and a Navigator for screen changes and messages. Each popup menu records the chosen
 * item in shared fields (card, wallet, selectedBankId, methodType). performPrimaryAction and
 * removeSelectedMethod later read those fields, so a menu must have run first. Repository actions
 * report through PaymentActionCallback: success shows the server message, and failure goes through
 * showError, which also clears the loading flags. Repository load events refill the adapter and
 * send an impression analytics event chosen by selection mode.
 */
package com.zomato.library.payments.paymentmethods.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.databinding.BaseObservable;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.BR;
import com.zomato.library.payments.R;
import com.zomato.library.payments.analytics.PaymentAnalytics;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity;
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsViewModel;
import com.zomato.library.payments.paymentmethods.bank.data.AddBankIM;
import com.zomato.library.payments.paymentmethods.cards.RenameCardActivity;
import com.zomato.library.payments.paymentmethods.model.data.BankAccountDetail;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.recyclerview.PaymentMethodsAdapter;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallets.ZWallet;

import java.util.List;

public class SavedPaymentsViewModel extends BaseObservable {

    String title;
    String subtitle;
    /**
     * Exposed through setLoading, which notifies the binding under BR.showProgress.
     */
    boolean loading;
    /**
     * Exposed through setProcessing, which notifies the binding under BR.showEmpty.
     */
    boolean processing;
    boolean showDivider;
    boolean expanded;
    boolean hasError;

    /**
     * Set by showCardMenu and showWalletMenu. They hold the item of the last opened menu of that
     * kind until another menu replaces them.
     */
    ZCard card;
    ZWallet wallet;

    View anchorView;
    /**
     * Written by both showSavedBankMenu and showBankTransferMenu, so it always holds the last bank
     * whose menu was opened.
     */
    int selectedBankId;

    /**
     * Chooses the branch in performPrimaryAction and removeSelectedMethod. The menus set it to
     * "saved_card", "saved_bank", "bank_transfer" or "linked_wallet". It is null until then, and a
     * switch on a null String throws NullPointerException.
     */
    @Deprecated
    String methodType;

    PaymentMethodsViewModel repository;

    private final PaymentMethodsViewModel.PaymentMethodsView listener;

    Navigator navigator;

    /**
     * Held per instance. setAdapter replaces only this instance's adapter.
     */
    PaymentMethodsAdapter adapter;

    public SavedPaymentsViewModel(final PaymentMethodsAdapter.PaymentActionListener actionListener, Navigator navigator, Bundle args) {
        // Goes through setAdapter so the adapter is also announced under BR.adapter.
        setAdapter(new PaymentMethodsAdapter(actionListener));

        // Turns repository events into adapter contents, loading flags and impression analytics.
        listener = new PaymentMethodsViewModel.PaymentMethodsView() {
            @Override
            public void onItemsRefreshed() {
                // Gives the adapter's items back to the repository, then collapses them.
                repository.refreshWalletItems(adapter.getItems());
                adapter.collapseItems();
            }

            @Override
            public void onLoadStarted() {
                updateLoadingState(true, false);
            }

            @Override
            public void onLoadFinished() {
                updateLoadingState(false, true);
            }

            @Override
            public void onPaymentsLoaded() {
                // Uses buildSavedPaymentItems, while onPaymentsUpdated uses buildPaymentItems. The
                // same items are serialised for the impression event.
                List items = repository.buildSavedPaymentItems();
                adapter.setItems(items);
                adapter.refreshAdapter();
                // Selection mode reports the add-payment-methods impression; otherwise the
                // saved-payment-methods impression is sent.
                if (repository.isSelectionMode()) {

                    PaymentAnalytics.trackAddPaymentMethodsPaymentImpressions(String.valueOf
                    (repository.getResId()),repository.toJsonPaymentItems(items));

                } else {
                    PaymentAnalytics.trackSavePaymentMethodsPaymentImpressions(String
                    .valueOf(repository.getResId()),repository.toJsonPaymentItems(items));
                }
                // Clears both flags only after the adapter has been refilled, so the list shows as
                // soon as loading ends.
                updateLoadingState(false, false);
            }

            @Override
            public void onPaymentsUpdated() {
                List items = repository.buildPaymentItems();
                adapter.setItems(items);
                adapter.refreshAdapter();
                if (repository.isSelectionMode()) {

                    PaymentAnalytics.trackAddPaymentMethodsPaymentImpressions(String.valueOf
                    (repository.getResId()),repository.toJsonPaymentItems(items));

                } else {
                    PaymentAnalytics.trackSavePaymentMethodsPaymentImpressions(String.valueOf
                            (repository.getResId()),repository.toJsonPaymentItems(items));
                }
            }
        };

        this.navigator = navigator;
        // Created after navigator is set, and last, because the listener callbacks dereference
        // repository.
        repository = PaymentMethodsViewModel.create("", listener, args, false);
    }

    public PaymentMethodsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PaymentMethodsAdapter adapter) {
        this.adapter = adapter;
        notifyPropertyChanged(BR.adapter);
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        notifyPropertyChanged(BR.anchorView);
    }

    public String getTitle() {
        return title;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean getHasError() {
        return hasError;
    }

    public boolean getLoading() {
        return loading;
    }

    /**
     * Notifies under BR.showProgress rather than an id of its own, so views bound to showProgress
     * react to changes here.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.showProgress);
    }

    public boolean getProcessing() {
        return processing;
    }

    /**
     * Notifies under BR.showEmpty, so processing changes reach views bound to showEmpty.
     */
    public void setProcessing(boolean processing) {
        this.processing = processing;
        notifyPropertyChanged(BR.showEmpty);
    }

    public boolean getShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        notifyPropertyChanged(BR.showDivider);
    }

    /**
     * Actions start with (true, false). showError, onActivityResult and a finished payment load
     * end with (false, false); onLoadFinished sets (false, true).
     */
    private void updateLoadingState(boolean loading, boolean processing) {
        setLoading(loading);
        setProcessing(processing);
    }

    public void refresh() {
        repository.refresh();
    }

    /**
     * Records the card and methodType before showing the menu. The click handler reads this.card
     * at click time, so it acts on whichever card was stored last.
     */
    public void showCardMenu(View anchorView, ZCard card) {
        this.card = card;
        methodType = "saved_card";
        PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView, Gravity.END);
        popupMenu.inflate(R.menu.account_page_card_option);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.action_rename_card) {
                    PaymentAnalytics.trackSavedPaymentMethodEditTapped(SavedPaymentsViewModel.this.card.getType());
                    Bundle args = new Bundle();
                    args.putSerializable("card", SavedPaymentsViewModel.this.card);
                    // The rename screen opens with request code 901.
                    navigator.navigateTo(RenameCardActivity.class, args, 901);
                } else if (id == R.id.action_delete_card) {
                    PaymentAnalytics.trackSavedPaymentMethodDeleteTapped(SavedPaymentsViewModel.this.card.getType());
                    // Sets loading before the repository call. Neither callback's success branch
                    // clears it; only showError or later repository events reset it.
                    updateLoadingState(true, false);
                    // Deleting a card passes the card id to repository.linkWallet.
                    repository.linkWallet(SavedPaymentsViewModel.this.card.getCardId(), new PaymentMethodsViewModel.PaymentActionCallback() {
                        @Override
                        public void onSuccess(String message) {
                            navigator.showMessage(message);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            showError(errorMessage);
                        }
                    });
                }
                // Returning false reports the menu click as not consumed; every handler in this
                // class does the same.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Removing a saved bank goes through deleteBank, that is removeNetBanking. The bank-transfer
     * menu inflates the same menu resource but uses removeBankTransfer instead.
     */
    public void showSavedBankMenu(View anchorView, ZBank bank) {
        selectedBankId = bank.getId();
        methodType = "saved_bank";
        PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView, Gravity.END);
        popupMenu.inflate(R.menu.account_page_bank_options);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_remove_bank) {
                    PaymentAnalytics.trackSavedPaymentMethodDeleteTapped("bank");
                    deleteBank(selectedBankId);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Keeps no state in fields; the ZUPICollect is captured by the click handler. Removal here
     * does not set the loading flags first.
     */
    public void showUpiCollectMenu(View anchorView, final ZUPICollect upiCollect) {
        PopupMenu popup = new PopupMenu(anchorView.getContext(), anchorView, Gravity.END);
        popup.inflate(R.menu.upi_vpa_option);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_remove_upi_option) {
                    PaymentAnalytics.trackSavedPaymentMethodDeleteTapped("upi_collect");
                    removeSavedItem(upiCollect.getVpaID());
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Deletes by VPA id, with no loading state change before the call. Errors still clear the
     * flags through showError.
     */
    private void removeSavedItem(int entityId) {
        repository.deleteVpa(entityId, new PaymentMethodsViewModel.PaymentActionCallback() {
            @Override
            public void onSuccess(String message) {
                navigator.showMessage(message);
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    public void showBankTransferMenu(View anchorView, ZBank bank) {
        selectedBankId = bank.getId();
        methodType = "bank_transfer";
        PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView, Gravity.END);
        popupMenu.inflate(R.menu.account_page_bank_options);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_remove_bank) {
                    deleteLinkedBank(selectedBankId);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    public void showWalletMenu(View anchorView, final ZWallet wallet) {
        this.wallet = wallet;
        methodType = "linked_wallet";
        PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView, Gravity.END);
        popupMenu.inflate(R.menu.account_page_wallet_options);
        // The recharge entry is removed only when getRechargeAvailable() returns exactly 0; any
        // other value keeps it.
        if (wallet.getRechargeAvailable() == 0) {
            popupMenu.getMenu().removeItem(R.id.action_recharge_wallet);
        }

        final MenuItem removeAccountItem = popupMenu.getMenu().findItem(R.id.action_remove_wallet);
        // Calling equals on the constant makes a null wallet type fail the test. The null check
        // covers a menu that lacks the remove item.
        if ("postpaid_wallet".equals(wallet.getmWalletType()) && removeAccountItem != null) {
            removeAccountItem.setTitle(ResourceUtils.getString(R.string.order_remove_account));
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.action_recharge_wallet) {
                    Bundle args = new Bundle();
                    args.putBoolean("ExternalWalletRechargeFragment", true);
                    args.putSerializable("wallet", wallet);
                    // The recharge screen is a container activity told by the flag to host the
                    // wallet recharge fragment, opened with request code 902.
                    navigator.navigateTo(PaymentsFragmentContainerActivity.class, args, 902);
                } else if (id == R.id.action_remove_wallet) {
                    PaymentAnalytics.trackSavedPaymentMethodDeleteTapped(wallet.getType());
                    // Unlike card deletion, wallet removal does not set the loading flags before
                    // the call.
                    repository.removeWallet(wallet.getWallet_id(), new PaymentMethodsViewModel.PaymentActionCallback() {
                        @Override
                        public void onSuccess(String message) {
                            navigator.showMessage(message);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            showError(errorMessage);
                        }
                    });
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Hides the divider, then acts on the last stored selection. "bank_transfer" and any value
     * without a case do nothing more. A null methodType throws.
     */
    public void performPrimaryAction() {
        setShowDivider(false);
        switch (methodType) {
            case "saved_bank":
                deleteBank(selectedBankId);
                break;

            case "linked_wallet":
                Bundle args = new Bundle();
                args.putBoolean("ExternalWalletRechargeFragment", true);
                args.putSerializable("wallet", wallet);
                navigator.navigateTo(PaymentsFragmentContainerActivity.class, args, 902);
                break;

            case "saved_card":
                Bundle bundle = new Bundle();
                bundle.putSerializable("card", card);
                navigator.navigateTo(RenameCardActivity.class, bundle, 901);
                break;
        }
    }

    /**
     * Handles only "saved_card", which sets loading first, and "linked_wallet", which does not.
     * Other values only hide the divider.
     */
    public void removeSelectedMethod() {
        setShowDivider(false);
        switch (methodType) {
            case "saved_card":
                updateLoadingState(true, false);

                repository.linkWallet(card.getCardId(), new PaymentMethodsViewModel.PaymentActionCallback() {
                    @Override
                    public void onSuccess(String message) {
                        navigator.showMessage(message);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showError(errorMessage);
                    }
                });
                break;

            case "linked_wallet":
                repository.removeWallet(wallet.getWallet_id(), new PaymentMethodsViewModel.PaymentActionCallback() {
                    @Override
                    public void onSuccess(String message) {
                        navigator.showMessage(message);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showError(errorMessage);
                    }
                });
                break;
        }

    }

    /**
     * Adds the bank through repository.addNetBanking, with loading set first.
     */
    public void linkBank(ZBank mBank) {
        updateLoadingState(true, false);
        repository.addNetBanking(mBank, new PaymentMethodsViewModel.PaymentActionCallback() {
            @Override
            public void onSuccess(String message) {
                navigator.showMessage(message);
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    /**
     * Passes the bank to repository.addBankTransfer, with the same loading and message handling as
     * linkBank.
     */
    public void unlinkBank(ZBank bank) {
        updateLoadingState(true, false);
        repository.addBankTransfer(bank, new PaymentMethodsViewModel.PaymentActionCallback() {
            @Override
            public void onSuccess(String message) {
                navigator.showMessage(message);
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    public void linkUpi(ZUpi upi) {
        updateLoadingState(true, false);
        repository.addUpi(upi, new PaymentMethodsViewModel.PaymentActionCallback() {
            @Override
            public void onSuccess(String message) {
                navigator.showMessage(message);
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    /**
     * refreshCards, refreshBanks, refreshWallets, refreshUpi, refreshUserAccounts and refreshAll
     * all trigger the same full repository refresh.
     */
    public void refreshCards() {
        repository.refresh();
    }

    public void refreshBanks() {
        repository.refresh();
    }

    public void refreshWallets() {
        repository.refresh();
    }

    public void refreshUpi() {
        repository.refresh();
    }

    public void refreshUserAccounts() {
        repository.refresh();
    }

    /**
     * Clears both flags first, so every result ends any spinner, even on the early return below.
     * 999 refreshes, 998 shows the cancelled message, and 997 shows a non-empty "message" extra.
     * For example, 997 with message "" shows nothing. Other codes, including 901 and 902 used
     * above, only clear the flags.
     */
    public void onActivityResult(int requestCode, Bundle activityResultData) {
        updateLoadingState(false, false);
        switch (requestCode) {
            case 999:
                repository.refresh();
                break;

            case 998:
                navigator.showMessage(ResourceUtils.getString(R.string.payment_transaction_cancelled));
                break;

            case 997:
                if (activityResultData == null) {
                    return;
                }
                if (activityResultData.containsKey("message")) {
                    String message = activityResultData.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        navigator.showMessage(message);
                    }
                }
                break;
        }
    }

    /**
     * Removes a net-banking entry by id, with loading set before the call.
     */
    private void deleteBank(int bankId) {
        updateLoadingState(true, false);
        repository.removeNetBanking(bankId, new PaymentMethodsViewModel.PaymentActionCallback() {
            @Override
            public void onSuccess(String message) {
                navigator.showMessage(message);
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    /**
     * Removes a bank-transfer entry by id through removeBankTransfer.
     */
    private void deleteLinkedBank(int bankId) {
        updateLoadingState(true, false);
        repository.removeBankTransfer(bankId, new PaymentMethodsViewModel.PaymentActionCallback() {
            @Override
            public void onSuccess(String message) {
                navigator.showMessage(message);
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    /**
     * Reached from showUpiMenu. Unlike UPI collect removal, it sets loading before calling the
     * repository.
     */
    private void removeUpi(ZUpi upi) {
        updateLoadingState(true, false);
        repository.removeUpi(upi, new PaymentMethodsViewModel.PaymentActionCallback() {
            @Override
            public void onSuccess(String message) {
                navigator.showMessage(message);
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    /**
     * Reached from showAccountMenu. It removes a user bank account with loading set first.
     */
    private void removeAccount(BankAccountDetail accountDetail) {
        updateLoadingState(true, false);
        repository.removeBankAccount(accountDetail, new PaymentMethodsViewModel.PaymentActionCallback() {
            @Override
            public void onSuccess(String message) {
                navigator.showMessage(message);
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    /**
     * Only null is replaced by the generic retry text; an empty string is shown as it is. The
     * flags are cleared after the message is shown.
     */
    void showError(String errorMessage) {
        if (errorMessage == null) {
            errorMessage = ResourceUtils.getString(R.string.error_try_again);
        }

        navigator.showMessage(errorMessage);
        updateLoadingState(false, false);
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

    public void showUpiMenu(View anchorView, final ZUpi upi) {
        PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView, Gravity.END);
        popupMenu.inflate(R.menu.payment_option_menu_upi);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_remove_upi_option) {
                    removeUpi(upi);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    public void showAccountMenu(View anchorView, final BankAccountDetail accountDetail) {
        PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView, Gravity.END);
        popupMenu.inflate(R.menu.payment_option_menu_user_bank_account);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_remove_user_acc_detail) {
                    removeAccount(accountDetail);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Delegates to the repository; the model comes from its state.
     */
    public AddBankIM getAddBankData() {
        return repository.getAddBankModel();
    }

    public void refreshAll() {
        repository.refresh();
    }

    /**
     * Implemented by the host screen. Request codes given to navigateTo are expected back through
     * onActivityResult.
     */
    public interface Navigator {
        void navigateTo(Class screen, Bundle arguments, int requestCode);

        void showMessage(String msg);
    }
}
