/*
 * Inflates the referral layout with view binding, then loads the referral through a
 * ReferralFetchTask. The task's callbacks switch the screen between three states: progress, the
 * share content and the no-data view. A refresh tap on the no-data view runs the same load again.
 * Once the referral arrives, its title, messages and code fill the layout.
 */
package com.library.zomato.ordering.order.referral;

import android.os.Bundle;
import android.view.View;

import com.library.zomato.ordering.databinding.ActivityReferralBinding;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.library.payments.referral.Referral;
import com.zomato.library.payments.referral.ReferralFetchTask;
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity;

/**
 * The invite-friends screen: loads the user's referral (for the share type and city in the extras,
 * "share_type" and "city_id") and shows its title and messages over the referral code, with a
 * button that shares the referral message.
 */
public class ReferralActivity extends BaseAppCompactActivity {

    private ActivityReferralBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferralBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The refresh listener is set before the first load, so any failed load can be retried
        // from the no-data view.
        binding.referralNoData.setOnRefreshClickListener(view -> loadReferral());
        loadReferral();
    }

    private void loadReferral() {
        // The extras are read again on every load. A missing share type is passed as an empty
        // string, and a missing city id as 0.
        String shareType = getIntent().getStringExtra("share_type");
        int cityId = getIntent().getIntExtra("city_id", 0);
        new ReferralFetchTask(shareType == null ? "" : shareType, cityId) {
            @Override
            protected void showLoading() {
                // Hiding both the content and the no-data view means a retry shows only the
                // progress view.
                binding.sharePromoContainer.setVisibility(View.GONE);
                binding.referralNoData.setVisibility(View.GONE);
                binding.referralProgressContainer.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onReferralLoaded(Referral referral) {
                binding.referralProgressContainer.setVisibility(View.GONE);
                binding.sharePromoContainer.setVisibility(View.VISIBLE);
                bind(referral);
            }

            @Override
            protected void onLoadFailed() {
                binding.referralProgressContainer.setVisibility(View.GONE);
                binding.referralNoData.setVisibility(View.VISIBLE);
            }
        }.startFetch();
    }

    private void bind(Referral referral) {
        binding.setTitle(new PaymentPageHeaderViewData(referral.getReferralTitle(), referral.getReferralDetailMessage(), null));
        binding.shareMsg.setText(referral.getReferralMessage());
        binding.shareMsgSubtext.setText(referral.getReferralMessageSubtext());
        binding.freeMealPromocodeText.setTitleText(referral.getReferralCode());
        // The listener captures this referral, so a later reload replaces it and the button then
        // shares the new message.
        binding.sharePromoButton.setOnClickListener(
                view -> OrderUtils.shareText(this, referral.getReferralShareMessage()));
    }
}
