/*
 * Hosts one payment screen inside a toolbar activity, chosen by a key in the launch extras: a
 * wallet recharge fragment when a wallet is supplied, or the card kit's CVV re-entry flow when the
 * card details are complete. Fragments are added only on first creation, and after recreation the
 * fragment manager restores them. Back presses are ignored while the shown fragment reports itself
 * active.
 */
package com.zomato.library.payments.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.library.zomato.zcardkit.CardManager;
import com.library.zomato.zcardkit.callbacks.analytics.RecacheAnalyticsListener;
import com.library.zomato.zcardkit.callbacks.CardCallbacks.ToggleCallback;
import com.library.zomato.zcardkit.models.CardRecacheModel;
import com.zomato.library.payments.R;
import com.zomato.library.payments.analytics.PaymentAnalytics;
import com.zomato.library.payments.wallets.ExternalWalletRechargeFragment;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.fragments.ZomatoFragment;

public class PaymentsFragmentContainerActivity extends ZToolBarActivity {

  private CardManager cardKitController;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container_layout);
    Bundle extras = getIntent().getExtras();
    // The toolbar back arrow routes through onBackPressed, so it follows the same rules as the
    // system back key.
    setToolbarTitleWithBack("", true, 0, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    if (extras != null) {
      if (extras.containsKey("ExternalWalletRechargeFragment")) {
        // The savedInstanceState check stops a second copy from being added when the activity is
        // recreated.
        if (savedInstanceState == null && extras.containsKey("wallet") && extras.getSerializable("wallet") != null) {
          ExternalWalletRechargeFragment targetFragment = new ExternalWalletRechargeFragment();
          targetFragment.setArguments(extras);
          getSupportFragmentManager().beginTransaction().add(R.id.fragment, targetFragment, "ExternalWalletRechargeFragment").commit();
        }
      } else if (extras.containsKey("CardCVVFragment")) {
        // Every card field must be present and non-empty and the id nonzero; otherwise nothing is
        // shown.
        if (savedInstanceState == null
                && extras.containsKey("card_name")
                && !TextUtils.isEmpty(extras.getString("card_name"))
                && extras.containsKey("last_four_digits")
                && !TextUtils.isEmpty(extras.getString("last_four_digits"))
                && extras.containsKey("card_token")
                && !TextUtils.isEmpty(extras.getString("card_token"))
                && extras.containsKey("card_id")
                && extras.getInt("card_id") != 0) {
          showCardCvvFragment(R.id.fragment, extras);
        }
      }
    }
  }

  private void showCardCvvFragment(int containerResId, final Bundle bundle) {
    // The card manager is fetched lazily for the session's current source.
    if (cardKitController == null) {
      cardKitController = CardManager.Companion.getInstance(PaymentSession.getInstance().getSource());
    }

    CardRecacheModel cardRecacheModel = PaymentUtils.readCardArgs(bundle);
    // readCardArgs also needs amount and source, which onCreate does not check; without them no
    // CVV screen is added.
    if (cardRecacheModel == null) return;

    cardKitController.recacheWithAnalytics(this, containerResId, cardRecacheModel, bundle, new ToggleCallback() {
      @Override
      public void onToggle(boolean validForPayment) {

      }

      @Override
      public void onMessage(String message) {

      }
    }, new RecacheAnalyticsListener() {
      // Each analytics callback reports only when the amount it needs, plus the source for the
      // load event, is in the launch bundle.
      @Override
      public void onCvvLoaded() {
        String source = bundle.getString("source", null);
        String amount = bundle.getString("amount", null);
        if(source!=null && amount!=null){
          PaymentAnalytics.trackEnterCvvLoaded(amount, source, "card");
        }
      }

      @Override
      public void onSubmitTapped() {
        String amount = bundle.getString("amount", null);
        if(amount!=null){
          PaymentAnalytics.trackEnterCvvSubmitTapped(amount, "card");
        }
      }

      @Override
      public void onBackTapped() {
        String amount = bundle.getString("amount", null);
        if(amount!=null){
          PaymentAnalytics.trackEnterCvvBackTapped(amount, "card");
        }
      }
    });

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Writes a marker into the saved state; onCreate treats a non-null savedInstanceState as the
    // signal to skip re-adding fragments.
    outState.putInt("n", 1);
  }

  @Override
  public void onBackPressed() {
    // IllegalStateException from the fragment manager, such as one thrown after state is saved, is
    // swallowed and the press is dropped.
    try {
      ZomatoFragment fragment = (ZomatoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
      if (fragment != null) {
        // A fragment that reports itself active keeps the back press, and nothing happens here.
        if (!fragment.isActive()) {
          // With no back stack entries the default back handling runs; otherwise the top entry is
          // popped and applied at once.
          if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
          } else {
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().executePendingTransactions();
          }
        }
      } else {
        super.onBackPressed();
      }
    } catch (IllegalStateException ie) {
    }
  }
}
