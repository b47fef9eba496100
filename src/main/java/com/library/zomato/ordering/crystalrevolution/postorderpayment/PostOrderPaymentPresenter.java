/*
 * Runs a post-order payment on top of BaseCartPaymentPresenter, feeding it amounts, form params
 * and request codes from PostOrderPaymentArgs. start sets the payment session source and either
 * pays with a ready method or opens the saved methods; refreshUi pays as soon as a method becomes
 * ready, since there is no pay button. proceedWithParams posts the params to the payment endpoint,
 * stores the reply in the args and routes it to the success or failure path on the view. Network
 * errors and replies without body or status clear the stored reply and show the overlay error.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.nitro.cart.cartBase.BaseCartPaymentPresenter;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.verification.data.InitModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class PostOrderPaymentPresenter extends BaseCartPaymentPresenter<PostOrderPaymentView, PostOrderPaymentArgs> {

  /**
   * Request code handed out for verification screens.
   */
  private final int pageId = 7998;
  /**
   * Args and view of this presenter; the network callbacks read these fields.
   */
  private PostOrderPaymentArgs args;
  private PostOrderPaymentView postOrderView;
  /**
   * Logged when a saved or listed payment method is picked.
   */
  private final String trackingEvent = "O2CrystalPayOnlinePaymentMethodTapped";

  public PostOrderPaymentPresenter(PostOrderPaymentArgs args, PostOrderPaymentView view) {
    super(args, view);
    this.args = args;
    this.postOrderView = view;
  }

  public void start(Bundle webArgs) {
    // The bundle is not read; every start sets the session source and runs retry.
    PaymentSession.getInstance().setSource("DELIVERY_BP");
    retry();
  }

  /**
   * Pays again with the picked method; with none picked yet, the saved payment methods open.
   */
  public void retry() {
    if (isPaymentMethodReady()) {
      onPayClicked();
    } else {
      openSavedPayments();
    }
  }

  @Override
  protected void onPaymentSuccess(String orderId, String deeplink) {
    // Passes the stored reply, not the order id or deeplink.
    if (isViewAttached()) {
      view.onOrderResponse(args.getResponse());
    }
  }

  @Override
  protected void onPaymentFailed(String message) {
    if (isViewAttached()) {
      // Marks the gateway failure for the base presenter before showing the retry and
      // change-method panel.
      gatewayFailed = true;
      String status = ResourceUtils.getString(R.string.order_payment_failed);
      if (isViewAttached()) {
        view.setProgressVisible(false);
        view.showPaymentFailure(status, message, ResourceUtils.getString(R.string.retry_generic),
            ResourceUtils.getString(R.string.order_retry_different_payment_method));
      }
    }
  }

  @Override
  protected String getPaymentFlowName() {
    // Tracks the flow by the last reply's track id, or by an empty string before any reply.
    return (args != null && args.getResponse() != null) ? args.getResponse().getTrackId() : "";
  }

  @Override
  protected Bundle getCartArguments() {
    Bundle bundle = new Bundle();
    // The extra params from launch reach the base presenter under payment_info_data.
    bundle.putString("payment_info_data", args.getAdditionalParams());
    return bundle;
  }

  protected void changePaymentMethod() {
    openSavedPayments();
  }

  @Override
  protected void proceedWithParams(HashMap<String, String> paymentParams) {
    // Progress goes on and the failure panel is hidden before the request, so a retry clears the
    // previous failure.
    view.setProgressVisible(true);
    view.setGatewayFailureVisible(false);
    RetrofitServiceFactory.create(PostOrderPaymentApi.class)
        .postPayment(OrderUtils.buildFormBody(paymentParams)
            .build())
        .enqueue(new ApiCallback<PostOrderPaymentResponse>() {
          @Override
          public void onResponseImpl(final Call<PostOrderPaymentResponse> call,
              final Response<PostOrderPaymentResponse> response) {
            // A reply without a body or a status is shown as an error. The success data is passed
            // to the view before the status is checked, even on failure.
            view.setProgressVisible(false);
            PostOrderPaymentResponse res = response.body();
            if (res == null || res.getStatus() == null) {
              args.setResponse(null);
              view.showOverlayError(true);
              return;
            }
            args.setResponse(res);
            postOrderView.onPaymentSuccessData(res.getPaymentSuccessData());
            // Any status other than exactly "failed", for example "pending", goes down the success
            // path.
            if (!res.getStatus()
                .equals("failed")) {
              handleOrderResponse(res);
            } else {
              onPaymentFailed(res.getMessage());
            }
          }

          @Override
          public void onFailureImpl(final Call<PostOrderPaymentResponse> call,
              final Throwable throwable) {
            // Clears the reply so getPaymentFlowName falls back to an empty string.
            args.setResponse(null);
            view.showOverlayError(true);
          }
        });
  }

  @Override
  protected double getPayableAmount() {
    return args.getAmount();
  }

  @Override
  protected void prepareParams(HashMap<String, String> paymentParams) {
    paymentParams.put("tab_id", args.getTabId());
    // The amount is sent as Java's double text, for example 150 becomes "150.0".
    paymentParams.put("amount", String.valueOf(args.getAmount()));
  }

  @Override
  protected String getFormattedAmount() {
    return args.getDisplayAmount();
  }

  @Override
  protected String getAmountString() {
    return args.getDisplayAmount();
  }

  @Override
  protected double getTotalAmount() {
    return args.getAmount();
  }

  @Override
  protected InitModel createInitModel(String merchantName, String merchantImage) {
    return new InitModel(merchantName, merchantImage, false, "");
  }

  @Override
  public boolean isOrderValid(final MakeOnlineOrderResponse response) {
    // Every order response is accepted.
    return true;
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A detached presenter skips tracking after the base handling.
    if (!attached) {
      return;
    }
    // Only a successful 1709 pick with extras logs the chosen method type alongside the launch
    // values.
    if (requestCode == 1709 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
      JumboTracker.logEventDefault(EventRequest.builder()
          .setEventName(trackingEvent)
          .setCategory(args.getTabId())
          .setAction(String.valueOf(args.getResId()))
          .setLabel(args.getStatus())
          .setValue(String.valueOf(args.getAmount()))
          .setExtra(args.getPaymentType2())
          .build());
    }

  }
  /**
   * The order is already priced: nothing is loaded before the payment starts.
   */
  @Override
  public void initialize() {
  }

  @Override
  public void bindView(View rootView) {
  }

  @Override
  public void onViewResumed() {
  }

  /**
   * The screen has no pay button: once a method is picked, the payment goes at once.
   */
  @Override
  protected void refreshUi() {
    if (isViewAttached() && isPaymentMethodReady()) {
      onPayClicked();
    }
  }

  @Override
  protected boolean shouldRefreshUi() {
    return true;
  }

  @Override
  protected void onWalletRefreshed() {
  }

  @Override
  public boolean isZeroAmountAllowed() {
    // A zero payable amount is refused.
    return false;
  }

  @Override
  public String getPlaceOrderText() {
    // No place-order text, as the screen has no pay button.
    return "";
  }

  @Override
  public String getPlaceOrderSubtext() {
    return "";
  }

  @Override
  protected int getVerificationRequestCode() {
    return pageId;
  }

  @Override
  protected String getSource() {
    return "post_order_payment";
  }

  protected boolean isRetryable() {
    return true;
  }

  public String getPaymentCategory() {
    return "";
  }

  public String getPaymentSubCategory() {
    return "";
  }
}
