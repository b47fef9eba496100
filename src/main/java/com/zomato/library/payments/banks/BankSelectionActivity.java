/*
 * Lets the user pick a bank from a list and returns the choice to the calling screen as an
 * activity result. onCreate reads the launching intent to choose which bank list to load from the
 * shared PaymentMethodsViewModel and which result key to use. It then binds that list to the
 * recycler view. A tap goes through the adapter's listener to onBankSelected. That method either
 * shows an inactive-bank dialog, or packs the bank and the remove_promo flag into the result and
 * finishes.
 */
package com.zomato.library.payments.banks;

import android.content.Intent;
import android.os.Bundle;

import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.banks.selector.BankListAdapter;
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsViewModel;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.helpers.LinearLayoutManager;
import com.zomato.ui.android.nitro.helper.NitroRecyclerViewActivity;

import java.util.List;

public class BankSelectionActivity extends NitroRecyclerViewActivity {

    /**
     * Result extra key for the chosen bank; it stays null unless the intent carries a subtype.
     */
    private String bundleKey = null;
    private boolean removePromo = false;

    /**
     * Stays null when no subtype was passed or the repository was never set up, and setupBankList
     * then builds nothing.
     */
    private List<ZBank> banks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupBankList, which reads the banks that initViews loads.
        initViews();
        setupBankList();
    }

    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        try {
            if (bundle != null && bundle.containsKey("subtype")) {
                Subtype subtype = (Subtype) bundle.getSerializable("subtype");
                // A null subtype, or any type other than bank_transfer, falls back to the
                // saved-bank list.
                if (subtype != null && "bank_transfer".equals(subtype.getType())) {
                    banks = PaymentMethodsViewModel.getInstance().getBankTransferBanks();
                    bundleKey = "bank_transfer";
                } else {
                    banks = PaymentMethodsViewModel.getInstance().getBanks();
                    bundleKey = "saved_bank";
                }
            }
            if (bundle != null) {
                removePromo = bundle.getBoolean("remove_promo", false);
            }

        } catch (RepositoryNeverInitializedException e) {
            e.printStackTrace();
            // finish only schedules closing; onCreate still calls setupBankList, which does
            // nothing because banks was never assigned.
            finish();
        }
    }

    private void setupBankList() {
        if (banks != null) {
            BankListAdapter bankListAdapter = new BankListAdapter(banks, createBankListener());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(bankListAdapter);
            // An empty list still gets its adapter but shows the no-content state instead.
            if(!ListUtils.isEmpty(banks)) {
                showContent();
            } else {
                showNoContent(2);
            }
        }
    }

    private BankListAdapter.BankSelectListener createBankListener() {
        return new BankListAdapter.BankSelectListener() {
            @Override
            public void onBankSelected(ZBank bank) {
                BankSelectionActivity.this.onBankSelected(bank);
            }
        };
    }

    private void onBankSelected(ZBank bank) {
        if(bank == null) {
            return;
        } else if (bank.getStatus() != 1){
            showInactiveBankDialog();
        } else {
            returnSelectedBank(bank);
        }
    }

    private void returnSelectedBank(ZBank bank){
        Bundle bundle = new Bundle();
        bundle.putSerializable(bundleKey, bank);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The caller's remove_promo flag is echoed back unchanged with the result.
        intent.putExtra("remove_promo", removePromo);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showInactiveBankDialog() {
        new CustomDialog.Builder(this)
                .setMessage(ResourceUtils.getString(R.string.payment_bank_not_active))
                .setPositiveTextRes(R.string.ok)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {

                    }
                })
                .show()
                .setCancelable(true);
    }

}
