/*
 * Renders the credits row with a toggle, a loader and an info text, and routes taps either to a
 * credit on/off change or to a disabled-credits popup. bind shows the loader or the credits layout
 * based on data.isLoader(), then configures the toggle for the enabled or disabled case. In both
 * cases the change listener is detached before setChecked, so changes made in code do not fire it.
 * In the enabled case, row taps go through onToggleClicked, which calls the same change listener
 * with the inverted checked state.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.cartBase.CartActionListener;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.ZCreditViewHolderData;
import com.zomato.library.payments.promos.VoucherPopUp;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.lib.atom.ZCheckBox;

public class CreditViewHolder extends RecyclerView.ViewHolder {
  View itemView;
  CartActionListener listener;
  private ZCheckBox toggle;
  private ZProgressView loader;
  private NitroTextView creditInfo;
  private CompoundButton.OnCheckedChangeListener checkChangeListener;
  private final View creditsLayout;

  /**
   * checkedState sets the toggle's first state here; bind sets it again from its own checkedState
   * argument.
   */
  public CreditViewHolder(
      View itemView,
      CompoundButton.OnCheckedChangeListener checkChangeListener,
      boolean checkedState,
      CartActionListener listener) {
    super(itemView);
    this.itemView = itemView;
    toggle = itemView.findViewById(R.id.switch_zcredit_toggle);
    creditsLayout = itemView.findViewById(R.id.credits_layout);
    loader = itemView.findViewById(R.id.progress);
    creditInfo = itemView.findViewById(R.id.tv_zcredits_info);
    this.checkChangeListener = checkChangeListener;
    this.toggle.setChecked(checkedState);
    this.listener = listener;
  }

  public void bind(ZCreditViewHolderData data, boolean checkedState, boolean isEnabled) {
    loader.setVisibility(data.isLoader() ? View.VISIBLE : View.GONE);
    creditsLayout.setVisibility(data.isLoader() ? View.GONE : View.VISIBLE);
    if (!isEnabled) {
      // When disabled, the toggle stays unchecked and unclickable, and tapping the row asks the
      // CartActionListener to show a popup saying credits are disabled.
      itemView.setOnClickListener(this::onDisabledClicked);
      toggle.setClickable(false);
      toggle.setOnCheckedChangeListener(null);
      // jumpDrawablesToCurrentState skips the drawable transition, so a recycled row does not
      // animate from its previous toggle state.
      toggle.jumpDrawablesToCurrentState();
      toggle.setChecked(false);
      creditInfo.setText(data.getCreditInfo());
      creditInfo.setTextColor(ResourceUtils.getColor(R.color.z_text_color));
    } else {
      toggle.setEnabled(true);
      toggle.setClickable(true);
      toggle.setOnCheckedChangeListener(null);
      toggle.jumpDrawablesToCurrentState();
      toggle.setChecked(checkedState);
      if (checkChangeListener != null) {
        toggle.setOnCheckedChangeListener(checkChangeListener);
        // Row taps are routed to the toggle only when a change listener exists.
        itemView.setOnClickListener(this::onToggleClicked);
      }
      creditInfo.setText(data.getCreditInfo());
      // Checked credits turn the info text green; unchecked credits use the normal text color.
      if (checkedState) {
        creditInfo.setTextColor(ResourceUtils.getColor(R.color.z_color_green));
      } else {
        creditInfo.setTextColor(ResourceUtils.getColor(R.color.z_text_color));
      }
    }
  }

  private void onDisabledClicked(View v) {
    if (listener != null) {
      listener.onDisabledPromoOrCreditsClicked(
          new VoucherPopUp(
              ResourceUtils.getString(R.string.credits_disabled_title),
              ResourceUtils.getString(R.string.credits_disabled_subtitles),
              ResourceUtils.getString(R.string.change),
              ResourceUtils.getString(R.string.cancel),
              true));
    }
  }

  private void onToggleClicked(View view) {
    // The toggle is not flipped here; the listener gets the opposite of the current state, so an
    // unchecked toggle reports true.
    checkChangeListener.onCheckedChanged(toggle, !toggle.isChecked());
  }
}
