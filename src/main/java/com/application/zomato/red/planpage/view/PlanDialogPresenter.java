/*
 * Decides what to show the user once the Gold configuration has loaded. The constructor keeps the
 * context weakly, stores the activation request and creates a ConfigLoadTask with this presenter
 * as its callback. The loading callbacks show or hide a spinner through PlanView when the context
 * implements it. In onConfigLoaded, a user with Gold enabled gets a showcase dialog with a loaded
 * banner. Any other user either has the activation code redeemed through PlanPageRepository or
 * goes straight to BuyGoldMembershipActivity with the request's plan id and amount. Every callback
 * fetches the context again and stops if it has been collected.
 */
package com.application.zomato.red.planpage.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.red.ConfigLoadTask;
import com.application.zomato.red.RedWebView;
import com.application.zomato.red.data.GoldActivationData;
import com.application.zomato.red.data.RedConfig;
import com.application.zomato.red.image.BitmapCallback;
import com.application.zomato.red.image.RedBannerLoader;
import com.application.zomato.red.nitro.cart.BuyGoldMembershipActivity;
import com.application.zomato.red.planpage.model.PlanPageRepository;
import com.application.zomato.red.planpage.model.data.ActivationRequest;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.ResultCallback;
import com.zomato.ui.android.dialogs.ShowcaseData;
import com.zomato.ui.android.dialogs.ShowcaseDialog;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.restaurantModals.Showcase;

import java.lang.ref.WeakReference;

public class PlanDialogPresenter implements ConfigLoadTask.ConfigCallback {

    /**
     * The presenter never receives a PlanView directly. Instead it checks whether the context
     * implements this interface and calls it only then.
     */
    interface PlanView {
        void showLoading();
        void hideLoading();
        void onDialogDismissed();
    }

    private ActivationRequest planData;
    /**
     * The context is held weakly so that a pending config load, banner load or activation call
     * does not keep the screen alive, which is why every use checks for null.
     */
    private WeakReference<Context> contextRef;
    private ConfigLoadTask redHelper;

    public PlanDialogPresenter(Context context, ActivationRequest request) {
        contextRef = new WeakReference<>(context);
        planData = request;
        redHelper = new ConfigLoadTask(this);
    }

    @Override
    public void onLoading() {
        final Context context = contextRef.get();
        if (context != null && context instanceof PlanView) {
            ((PlanView) context).showLoading();
        }
    }

    @Override
    public void onConfigLoaded(RedConfig config) {
        final Context context = contextRef.get();
        if (context != null && context instanceof PlanView) {
            ((PlanView) context).hideLoading();
        }
        // config must be non-null. Its user flag alone decides between the showcase dialog and the
        // purchase path.
        if (config.getIsUserRedEnabled()) {
            final Showcase showcase = config.getRedShowcase();

            // The showcase's button colour is parsed, with color_red passed as the default.
            int actionButtonTextColor =
                    AppHelper.parseColorOrDefault(showcase.getActionButtonColor(), ResourceUtils.getColor2(R.color.color_red));

            final ShowcaseData showcaseData = new ShowcaseData();
            showcaseData.setTitle(showcase.getShowcaseTitle());
            showcaseData.setMessage(showcase.getShowcaseDescription());
            showcaseData.setAction(new ClickListener() {
                @Override
                public void onClick(View view) {
                    // The context is fetched again at click time because the dialog can be clicked
                    // long after onConfigLoaded returned. A deeplink takes priority over a URL,
                    // and when both are empty the click does nothing.
                    Context context = contextRef.get();
                    if (context != null) {
                        if (!TextUtils.isEmpty(showcase.getDeeplink())) {
                            LoginHelper.handleDeeplink(context, showcase.getDeeplink());
                        } else if (!TextUtils.isEmpty(showcase.getUrl())) {
                            context.startActivity(RedWebView.createIntent(context, new com.application.zomato.red.webview.WebPageParams(showcase.getUrl())));
                        }
                    }
                }
            });
            showcaseData.setTextColor(actionButtonTextColor);
            showcaseData.setActionText(showcase.getActionButtonText());

            // This context was captured when the config arrived. If it is already gone, no banner
            // is loaded and no dialog appears.
            if (context != null) {
                RedBannerLoader.loadBanner(context, new BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // The bitmap arrives through a callback, so showBitmapDialog checks the
                        // context once more before using it.
                        showBitmapDialog(bitmap, showcaseData);
                    }
                });
            }

        } else {
            if (!TextUtils.isEmpty(planData.getActivationCode())) {
                fetchAndShowPlan();
            } else {
                openMembershipPlan(planData.getPlanId(), planData.getAmount());
            }
        }
    }

    @Override
    public void onSecondaryClick() {
        final Context context = contextRef.get();
        if (context != null && context instanceof PlanView) {
            ((PlanView) context).hideLoading();
        }
    }

    private void showBitmapDialog(Bitmap bitmap, final ShowcaseData showcaseData) {
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }

        Drawable dialogBanner = null;

        // A null bitmap still produces a dialog, only without a banner image.
        if (bitmap != null) {
            dialogBanner = new BitmapDrawable(ResourceUtils.getResources(), bitmap);
        }

        Dialog showcaseDialog = ShowcaseDialog.show(context, dialogBanner, showcaseData);
        // Dismissing the dialog tells the host screen through PlanView, when the host implements
        // it.
        showcaseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                final Context context = contextRef.get();
                if (context != null && context instanceof PlanView) {
                    ((PlanView) context).onDialogDismissed();
                }
            }
        });
        showcaseDialog.show();
    }

    /**
     * The purchase screen reads the plan from the "plan_id" and "plan_amount" extras. It is
     * started without a result being requested.
     */
    private void openMembershipPlan(int id, double planAmount) {
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, BuyGoldMembershipActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("plan_id", id);
        bundle.putDouble("plan_amount", planAmount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void fetchAndShowPlan() {
        final PlanPageRepository repository = new PlanPageRepository();
        // The activation code is passed as the last argument. No loading state is shown while the
        // request runs.
        repository.activateCode(new ResultCallback<GoldActivationData>() {

            @Override
            public void onSuccess(GoldActivationData data) {
                // Writing the constant first handles a null status. Only the exact status
                // "success" opens the plan, using the id and amount the server returned, and any
                // other status or failure leaves the user on the current screen.
                if ("success".equals(data.getStatus())) {
                    openMembershipPlan(data.getData().getPlanId(), data.getData().getAmount());
                }
            }

            @Override
            public void onFailure(Throwable failure) {

            }
        }, planData.getActivationCode());
    }
}
