/*
 * Hosts the gold feedback rating screen. Callers build an intent that carries a serialized
 * GoldFeedbackConfig under "feedback_config". createViewModel and createBinding supply the view
 * model and the layout binding, and the view model reports the outcome through
 * GoldRatingViewModelListener. On success the activity publishes FEEDBACK_SUBMITTED and shows a
 * thank-you toast; on cancellation it calls AppHelper.showNetworkError. In both cases it finishes
 * after 300 ms unless it is already finishing or destroyed.
 */
package com.application.zomato.red.nitro.goldRating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.databinding.NoContentProgressBinding;
import com.library.zomato.ordering.utils.EventKeys;
import com.zomato.commons.events.DefaultEventBus;
import com.zomato.commons.events.Event;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.zdatakit.accessibility.LoginHelper;

public class GoldRatingActivity extends ViewModelActivity implements GoldRatingViewModel.GoldRatingViewModelListener {
    private GoldRatingViewModel viewModel;
    private NoContentProgressBinding binding;

    public static void start(Context context, GoldFeedbackConfig feedbackConfig) {
        context.startActivity(createIntent(context, feedbackConfig));
    }

    /**
     * The "feedback_config" key must match the key GoldRatingModel.initFromBundle reads; otherwise
     * the model reads a null config.
     */
    public static Intent createIntent(Context context, GoldFeedbackConfig feedbackConfig) {
        Bundle extras = new Bundle();
        extras.putSerializable("feedback_config", feedbackConfig);

        Intent intent = new Intent(context, GoldRatingActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model's onDestroy detaches the model and clears its own listener, so network
        // callbacks that arrive late stop before reaching this activity.
        viewModel.onDestroy();
    }

    @Override protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        // Null extras reach the model as a null bundle, which it reports through onMissingConfig.
        Bundle intentExtras = getIntent() != null ? getIntent().getExtras() : null;
        viewModel = new GoldRatingViewModel(this, intentExtras);
        return viewModel;
    }

    @Override
    protected ViewDataBinding createBinding() {
        // The binding is kept in a field so showFinish can attach the view model to it later.
        binding = (NoContentProgressBinding) DataBindingUtil.setContentView(this, R.layout.activity_gold_rating);
        return binding;

    }

    @Override
    protected void showFinish() {

        binding.setViewModel(viewModel);
    }

    @Override
    public void onFeedbackSubmitted(String feedbackMessage, String aerobarResponse) {
        // feedbackMessage and aerobarResponse are not used here; the toast always shows the app's
        // own thank-you string.
        finishFeedback(true);
    }

    @Override
    public void onFeedbackCancelled() {
        finishFeedback(false);
    }

    private void navigateHome() {
        AppHelper.showNetworkError((Context) this);
    }

    private void showToast(String toastMessage) {
        Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
    }

    private void finishFeedback(boolean successful) {
        if (successful) {
            Event event = new Event(EventKeys.FEEDBACK_SUBMITTED.INSTANCE, null);
            DefaultEventBus.getInstance().publish(event);
            showToast(ResourceUtils.getString(R.string.app_thanks_for_feedback));
        } else {
            navigateHome();
        }

        // finish runs on the looper of the thread that created the Handler, 300 ms later; the
        // check skips finish if the activity is already finishing or destroyed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!LoginHelper.isFinishingOrDestroyed(GoldRatingActivity.this)) {
                    finish();
                }
            }
        }, 300);
    }
}
