/*
 * Hosts a single payment fragment chosen by a marker key in the intent extras.
 * ExternalWalletRechargeFragment or CardCVVFragment picks the fragment, which is added into
 * R.id.fragment only after its required extras pass checks. A fragment is added only when
 * savedInstanceState is null, so a recreated activity keeps the fragment the framework restored. A
 * back press goes first to the current fragment, then to the fragment back stack, and only then to
 * the activity.
 */
package payments.zomato.paymentkit.common;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;

import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment;
import payments.zomato.paymentkit.wallets.ExternalWalletRechargeFragment;
import payments.zomato.ui.android.fragments.ZomatoFragment;

public class PaymentsFragmentContainerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_layout);
        // With no extras the layout is shown without any fragment.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("ExternalWalletRechargeFragment")) {
                // The wallet extra must exist and be non-null. The whole extras Bundle becomes the
                // fragment's arguments.
                if (savedInstanceState == null && extras.containsKey("wallet") && extras.getSerializable("wallet") != null) {
                    FragmentManager manager = getFragmentManager();
                    ExternalWalletRechargeFragment freshFragment = new ExternalWalletRechargeFragment();
                    freshFragment.setArguments(extras);
                    manager.beginTransaction()
                            .add(R.id.fragment, freshFragment, "ExternalWalletRechargeFragment")
                            .commit();
                }
            } else if (extras.containsKey("CardCVVFragment")) {
                // Requires a non-empty card name, last four digits and token, plus a nonzero
                // card_id and cvv_length. Amount and source are not checked here, but
                // getRecacheModel also needs them, so the stored recache_card_model can be null.
                if (savedInstanceState == null && extras.containsKey("card_name")
                        && !TextUtils.isEmpty(extras.getString("card_name")) && extras.containsKey("last_four_digits")
                        && !TextUtils.isEmpty(extras.getString("last_four_digits")) && extras.containsKey("card_token")
                        && !TextUtils.isEmpty(extras.getString("card_token")) && extras.containsKey("card_id") && extras.getInt("card_id") != 0 && extras.getInt("cvv_length") != 0) {
                    // The model is put into the same extras Bundle that
                    // CardCVVFragment.Factory.create receives.
                    extras.putSerializable("recache_card_model", PaymentUtils.getRecacheModel(extras));
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, CardCVVFragment.Factory.create(extras), "CardCVVFragment").commit();
                }
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("n", 1);
    }


    @Override
    public void onBackPressed() {
        // The fragment may consume the press through handleBackPressed. If it does not, a back
        // stack entry is popped and run at once, and the activity handles the press only when the
        // stack is empty. An IllegalStateException from these calls is swallowed, so that press is
        // ignored.
        try {
            ZomatoFragment currentFragment = (ZomatoFragment) getFragmentManager().findFragmentById(R.id.fragment);
            if (currentFragment != null) {
                if (!currentFragment.handleBackPressed()) {
                    if (getFragmentManager().getBackStackEntryCount() == 0) {
                        super.onBackPressed();
                    } else {
                        getFragmentManager().popBackStack();
                        getFragmentManager().executePendingTransactions();
                    }
                }
            } else {
                // With no fragment in the container, the default back behavior runs.
                super.onBackPressed();
            }
        } catch (IllegalStateException ignored) {
        }
    }

}
