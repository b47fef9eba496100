package com.library.zomato.ordering.order.referral;

import com.library.zomato.ordering.R;
import android.os.Bundle;
import android.view.View;

import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.library.payments.referral.Referral;
import com.zomato.library.payments.referral.ReferralFetchTask;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * The invite-friends screen: loads the user's referral (for the share type and city in the extras,
 * "share_type" and "city_id") and shows its title, messages and code, with a button that shares
 * the referral message.
 */
public class ReferralActivity extends ZToolBarActivity {

    private ZProgressView progressView;
    private NoContentView noContentView;
    private View content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        setToolbarTitleWithIndent("", true, 0);
        progressView = findViewById(R.id.progress_view);
        noContentView = findViewById(R.id.no_content_view);
        content = findViewById(R.id.referral_content);
        noContentView.setOnRefreshClickListener(view -> loadReferral());
        loadReferral();
    }

    private void loadReferral() {
        String shareType = getIntent().getStringExtra("share_type");
        int cityId = getIntent().getIntExtra("city_id", 0);
        new ReferralFetchTask(shareType == null ? "" : shareType, cityId) {
            @Override
            protected void showLoading() {
                content.setVisibility(View.GONE);
                noContentView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onReferralLoaded(Referral referral) {
                progressView.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                bind(referral);
            }

            @Override
            protected void onLoadFailed() {
                progressView.setVisibility(View.GONE);
                noContentView.setVisibility(View.VISIBLE);
            }
        }.startFetch();
    }

    private void bind(Referral referral) {
        ((ZTextView) findViewById(R.id.referral_title)).setText(referral.getReferralTitle());
        ((ZTextView) findViewById(R.id.referral_message)).setText(referral.getReferralMessage());
        ((ZTextView) findViewById(R.id.referral_message_subtext)).setText(referral.getReferralMessageSubtext());
        ((ZTextView) findViewById(R.id.referral_code)).setText(referral.getReferralCode());
        ((ZTextView) findViewById(R.id.referral_detail_message)).setText(referral.getReferralDetailMessage());
        findViewById(R.id.referral_share_button).setOnClickListener(
                view -> OrderUtils.shareText(this, referral.getReferralShareMessage()));
    }
}
