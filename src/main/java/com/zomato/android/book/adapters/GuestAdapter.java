/*
 * Lists party sizes as rows, plus one extra trailing row for larger groups, marks deal
 * availability and full sizes, and reports the chosen PartySlot to ValueListener. getItemCount
 * returns the slot count plus one, and bindGuest renders that last index separately. Its label is
 * one more than the last size followed by a plus, and tapping it opens a dialog that, on confirm,
 * hands the BookingItemModelData to BookingSelectionListener. Other rows grey out when their
 * status is 0 or the deal key is missing, and only rows that are neither full nor excluded can
 * become the selection.
 */
package com.zomato.android.book.adapters;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.R;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.models.PartySlot;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.dialogs.ShowcaseData;
import com.zomato.ui.android.dialogs.ShowcaseDialog;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.zdatakit.callbacks.ValueListener;

import java.util.ArrayList;

public class GuestAdapter extends RecyclerView.Adapter {

  /**
   * Positions 0 to size-1 map to these slots; position size is the extra large-party row.
   */
  private ArrayList<PartySlot> partySlots;
  private String dealKey;
  private ValueListener listener;
  /**
   * Read only in the large-party dialog, to pick its positive button text and to pass back on
   * confirm.
   */
  private BookingItemModelData bookingItem;
  private BookingSelectionListener selectionCallback;
  private int selectedPosition = -1;

  /**
   * Called with the booking item when the large party dialog is confirmed.
   */
  public interface BookingSelectionListener {
    void onBookingSelected(BookingItemModelData bookingItem);
  }

  /**
   * Instantiates a new Guest adapter.
   */
  public GuestAdapter(
      ArrayList<PartySlot> partySlots,
      String dealKey,
      BookingItemModelData bookingItem,
      ValueListener listener,
      BookingSelectionListener selectionCallback) {
    this.partySlots = partySlots;
    this.dealKey = dealKey;
    this.bookingItem = bookingItem;
    this.listener = listener;
    this.selectionCallback = selectionCallback;
  }

  @NonNull
  public GuestViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.guest_no_item, parent, false);
    return new GuestViewHolder(v);
  }

  public void bindGuest(@NonNull final GuestViewHolder holder, final int position) {
    // The extra row: if the last slot's size is 8, the label reads 9+. It sets its own click
    // listener and styling and returns early, so it never shows the selected look and never
    // reaches the deal checks.
    if (position == partySlots.size()) {
      int maxGuestNumber = partySlots.get(position - 1).getSize() + 1;
      holder.guestNumberText.setText(String.valueOf(maxGuestNumber + "+"));
      holder.dealDot.setVisibility(View.GONE);
      holder.fullText.setVisibility(View.GONE);
      holder.itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showLargePartyDialog(holder.itemView.getContext());
            }
          });
      holder.itemView.setBackgroundResource(R.drawable.unselected_bg);
      holder.guestNumberText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
      return;
    }

    // Selection colours are set before the status checks, so styleUnavailable below resets a full
    // or excluded row to the unselected background and grey text.
    if (selectedPosition != -1 && position == selectedPosition) {
      holder.itemView.setBackgroundResource(R.drawable.selected_deal_bg);
      holder.guestNumberText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
    } else {
      holder.itemView.setBackgroundResource(R.drawable.unselected_bg);
      holder.guestNumberText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
    }

    final PartySlot partySlot = partySlots.get(position);
    holder.guestNumberText.setText(String.valueOf(partySlot.getSize()));

    if (partySlot.getDealKeys() != null && partySlot.getDealKeys().size() > 0) {
      holder.dealDot.setVisibility(View.VISIBLE);
    } else {
      holder.dealDot.setVisibility(View.GONE);
    }

    boolean unavailable = false;
    // Status 0 marks a full party size: the full label shows and taps are ignored.
    if (partySlot.getStatus() == 0) {
      holder.fullText.setVisibility(View.VISIBLE);
      unavailable = styleUnavailable(holder);
    } else {
      holder.fullText.setVisibility(View.GONE);
    }

    boolean notApplicable = false;
    // A non-empty deal key greys sizes whose deal keys lack it; sizes that include it hide the
    // dot.
    if (dealKey != null && !dealKey.isEmpty()) {
      if (partySlot.getDealKeys() == null || !partySlot.getDealKeys().contains(dealKey)) {
        notApplicable = styleUnavailable(holder);
      } else {
        holder.dealDot.setVisibility(View.GONE);
      }
    }

    final boolean finalUnavailable = unavailable;
    final boolean finalNotApplicable = notApplicable;

    holder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!finalUnavailable) {
              if (finalNotApplicable) {
                ShowcaseData showcaseData = new ShowcaseData();
                showcaseData.setTitle("");
                showcaseData.setMessage(ResourceUtils.getString(R.string.deal_not_applicable));
                showcaseData.setActionText(ResourceUtils.getString(R.string.ok));
                showcaseData.setTextColor(ResourceUtils.getColor(R.color.color_red));
                // The returned dialog is checked for null before it is shown.
                Dialog dialog =
                    ShowcaseDialog.show(holder.itemView.getContext(), null, showcaseData);
                if (dialog != null) {
                  dialog.show();
                }
              } else {
                // A repeat tap on the selected size is ignored; a new one rebinds all rows and
                // then reports the PartySlot.
                if (selectedPosition != position) {
                  selectedPosition = position;
                  notifyDataSetChanged();
                  listener.onValueChanged(partySlot);
                }
              }
            }
          }
        });
  }

  /**
   * The positive text is the OK string when the first phone entry exists but is empty, and the
   * call string otherwise, including when the phone list is null or empty. Either way, confirming
   * dismisses the dialog and notifies selectionCallback if it is set.
   */
  private void showLargePartyDialog(Context context) {
    String positiveText;
    if (bookingItem.getPhoneList() != null
        && bookingItem.getPhoneList().size() > 0
        && TextUtils.isEmpty(bookingItem.getPhoneList().get(0))) {
      positiveText = ResourceUtils.getString(R.string.ok);
    } else {
      positiveText = ResourceUtils.getString(R.string.dialog_call);
    }

    new CustomDialog.Builder(context)
        .setMessage(ResourceUtils.getString(R.string.reserve_large_party))
        .setPositiveText(positiveText)
        .setNegativeText(
            ResourceUtils.getString(
                    R.string.cancel)
                .toUpperCase())
        .setListener(
            new CustomDialog.DialogListener() {
              @Override
              public void onPositive(CustomDialog dialog) {
                dialog.dismiss();
                if (selectionCallback != null) {
                  selectionCallback.onBookingSelected(bookingItem);
                }
              }

              @Override
              public void onNegative(CustomDialog dialog) {
                dialog.dismiss();
              }
            })
        .show();
  }

  /**
   * Resets the background as well as greying the number, so a selected row that turns out full or
   * excluded loses its highlight; returns true for one-step flag assignment.
   */
  private boolean styleUnavailable(@NonNull GuestViewHolder holder) {
    holder.itemView.setBackgroundResource(R.drawable.unselected_bg);
    holder.guestNumberText.setTextColor(ResourceUtils.getColor(R.color.color_text_grey));
    holder.dealDot.setVisibility(View.GONE);
    return true;
  }

  /**
   * Swaps the selection, deal key and slot list together and rebinds every row, which also
   * recomputes the large-party label from the new last slot.
   */
  public void updateParties(int selectedPosition, String dealKey, ArrayList<PartySlot> partySlots) {
    this.selectedPosition = selectedPosition;
    this.dealKey = dealKey;
    this.partySlots = partySlots;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return partySlots.size() + 1;
  }

  public ArrayList<PartySlot> getPartySlots() {
    return partySlots;
  }

  /**
   * Does not notify; the highlight changes only at the next rebind.
   */
  public void setSelectedPosition(int position) {
    this.selectedPosition = position;
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindGuest((GuestViewHolder) holder, position);
  }

  class GuestViewHolder extends RecyclerView.ViewHolder {
    private NitroTextView guestNumberText;
    private IconFont dealDot;
    private NitroTextView fullText;

    GuestViewHolder(View itemView) {
      super(itemView);
      guestNumberText = itemView.findViewById(R.id.tv_guest_number);
      dealDot = itemView.findViewById(R.id.icon_deal_dot);
      fullText = itemView.findViewById(R.id.tv_res_full);
    }
  }
}
