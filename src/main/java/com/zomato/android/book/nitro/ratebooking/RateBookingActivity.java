/*
 * Hosts the booking-rating screen. It builds the rating view model from the launching Intent's
 * extras, inflates the rate-booking layout with data binding, and stores the model in that binding
 * in showFinish. It is also the model's listener: it opens the booking summary when a reason is
 * picked, reports connectivity through canSubmit, shows a no-network message in onSubmit, and
 * closes on cancel. A toolbar action opens table-reservation chat support.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.book.R;
import com.zomato.android.book.binding.RateBookingBinding;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.chat.ChatLauncher;
import com.zomato.ui.android.chat.ChatType;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.zdatakit.accessibility.LoginHelper;

public class RateBookingActivity
    extends ViewModelActivity
    implements RateBookingViewModel2.RateBookingListener {

  private RateBookingBinding binding;
  private RateBookingViewModel2 viewModel;

  /**
   * Packs the order id, the is_medio flag and whether the user visited into the extras.
   * createViewModel hands these same extras to the view model, so the key names must stay in step
   * with what the view model reads.
   */
  public static Intent newIntent(
      Activity activity, int orderId, boolean isMedio, boolean userVisited) {
    Intent intent = new Intent(activity, RateBookingActivity.class);
    Bundle arguments = new Bundle();
    arguments.putInt("order_id", orderId);
    arguments.putBoolean("is_medio", isMedio);
    arguments.putBoolean("user_visited", userVisited);
    intent.putExtras(arguments);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String title = "";
    String rightActionText = ResourceUtils.getString(R.string.book_chat_support);
    View.OnClickListener rightActionListener = createChatSupportListener();
    setToolbarTitleAndAction(title, rightActionText, rightActionListener, true, 0, null);
  }

  private View.OnClickListener createChatSupportListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ChatLauncher.launchChat(RateBookingActivity.this, ChatType.TABLE_RESERVATION);
      }
    };
  }

  @Override
  protected BaseViewModel createViewModel(Bundle savedInstanceState) {
    // The extras stay null when there is no Intent or when it carries none, so the view model has
    // to accept a null Bundle.
    Bundle arguments = null;
    if (getIntent() != null) {
      arguments = getIntent().getExtras();
    }
    viewModel = new RateBookingViewModel2(arguments, this);
    return viewModel;
  }

  @Override
  protected ViewDataBinding createBinding() {
    // Sets the layout as the content view and returns its generated binding, which showFinish
    // later fills with the view model.
    binding =
        (RateBookingBinding)
            DataBindingUtil.setContentView(
                RateBookingActivity.this, R.layout.activity_rate_booking);
    return binding;
  }

  @Override
  protected void showFinish() {
    binding.setRateBooking(viewModel);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Passes the teardown on to the view model after the base activity has done its own cleanup.
    viewModel.onDestroy();
  }

  @Override
  public void onReasonSelected(String orderId, String bookingSource) {
    // An empty order id does nothing. Otherwise the source is upper-cased for the summary screen,
    // so "Medio" becomes "MEDIO" and "Mezzo" becomes "MEZZO", and any other source is ignored.
    // bookingSource must be non-null on this path.
    if (!TextUtils.isEmpty(orderId)) {
      if (bookingSource.equals("Medio")) {
        openSummary(orderId, "MEDIO");
      } else if (bookingSource.equals("Mezzo")) {
        openSummary(orderId, "MEZZO");
      }
    }
  }

  @Override
  public boolean canSubmit() {
    return NetworkUtils.isNetworkConnected(this);
  }

  @Override
  public void onSubmit() {
    LoginHelper.showNoNetworkMessage(this);
  }

  @Override
  public void onCancel() {
    KeyboardPadder.hideKeyboard(this);
    finish();
  }

  private void openSummary(String orderId, String bookingSource) {
    Intent i = new Intent(this, NitroBookingSummaryActivity.class);
    i.putExtra("order_id", orderId);
    i.putExtra("booking_source", bookingSource);
    startActivity(i);
  }
}
