/*
 * Renders the deal time slots of one PartySlot as rows with a time, a deal dot and a status or
 * full label, and sends each tap one of three ways. Each bind works out whether the slot is
 * unavailable (closing, opening, full or unavailable) and whether it is not applicable to the
 * current deal key. Unavailable slots go to DealSlotListener, not-applicable slots open a dialog,
 * and other slots become the selection reported to ValueListener. updateDeals replaces
 * selectedPosition (-1 for none), dealKey and partySlot together.
 */
package com.zomato.android.book.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.R;
import com.zomato.android.book.models.PartySlot;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.dialogs.ShowcaseData;
import com.zomato.ui.android.dialogs.ShowcaseDialog;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.zdatakit.callbacks.ValueListener;
import com.zomato.zdatakit.restaurantModals.DealSlot;

public class DealSlotAdapter extends RecyclerView.Adapter {

  /**
   * Supplies the rows; getItemCount and bindDeal read its deal slot list directly, with no null
   * check.
   */
  private PartySlot partySlot;
  private String dealKey;
  private ValueListener listener;
  /**
   * May be null, in which case taps on unavailable slots are ignored.
   */
  private DealSlotListener selectionCallback;
  private int selectedPosition = -1;

  /**
   * Called with the slot when an unavailable deal slot is tapped.
   */
  public interface DealSlotListener {
    void onDealSelected(DealSlot dealSlot);
  }

  /**
   * Instantiates a new Deal slot adapter.
   *
   * @param partySlot         the party slot
   * @param listener          the listener
   * @param selectionCallback the selection callback
   * @param dealKey           the deal key
   */
  public DealSlotAdapter(
      PartySlot partySlot,
      String dealKey,
      ValueListener listener,
      DealSlotListener selectionCallback) {
    this.partySlot = partySlot;
    this.dealKey = dealKey;
    this.listener = listener;
    this.selectionCallback = selectionCallback;
  }

  @NonNull
  public DealViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.timeslot_grid_item_deals, parent, false);
    return new DealViewHolder(v);
  }

  public void bindDeal(@NonNull final DealViewHolder holder, final int position) {
    // Reset to the unselected look first because recycled views may carry a previous row's
    // styling; the selected look is applied at the end of the method.
    holder.itemView.setBackgroundResource(R.drawable.unselected_bg);
    holder.timeslotText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));

    final DealSlot dealSlot = partySlot.getDealSlots().get(position);
    holder.timeslotText.setText(dealSlot.getDisplayTime());

    if (dealSlot.getDealKeys() != null && dealSlot.getDealKeys().size() > 0) {
      holder.dealDot.setVisibility(View.VISIBLE);
    } else {
      holder.dealDot.setVisibility(View.GONE);
    }

    boolean unavailable = false;
    // One branch chooses the labels: open slots show neither label, closing or opening times show
    // the sub text in the status label, and full or unavailable slots show it in the full label; a
    // slot matching none of these checks is shown like an open slot.
    if (dealSlot.isSlotAvailable()) {
      holder.fullText.setVisibility(View.GONE);
      holder.statusText.setVisibility(View.GONE);
    } else if (dealSlot.isSlotClosingTime() || dealSlot.isSlotOpeningTime()) {
      holder.fullText.setVisibility(View.GONE);
      holder.statusText.setVisibility(View.VISIBLE);
      holder.statusText.setText(dealSlot.getDisplaySubText());
      unavailable = styleUnavailable(holder);
    } else if (dealSlot.isSlotFull() || dealSlot.isSlotUnavailable()) {
      holder.fullText.setVisibility(View.VISIBLE);
      holder.statusText.setVisibility(View.GONE);
      holder.fullText.setText(dealSlot.getDisplaySubText());
      unavailable = styleUnavailable(holder);
    } else {
      holder.fullText.setVisibility(View.GONE);
      holder.statusText.setVisibility(View.GONE);
    }

    boolean notApplicable = false;
    // A non-empty deal key greys slots that lack it; slots that carry it hide the dot instead.
    if (dealKey != null && !dealKey.isEmpty()) {
      if (dealSlot.getDealKeys() == null || !dealSlot.getDealKeys().contains(dealKey)) {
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
            // Unavailable takes priority over not applicable: such a slot goes to the callback
            // even when the deal key also excludes it.
            if (finalUnavailable) {
              if (selectionCallback != null) {
                selectionCallback.onDealSelected(dealSlot);
              }
            } else if (finalNotApplicable) {
              ShowcaseData showcaseData = new ShowcaseData();
              showcaseData.setTitle("");
              showcaseData.setMessage(ResourceUtils.getString(R.string.deal_not_applicable));
              showcaseData.setActionText(ResourceUtils.getString(R.string.ok));
              showcaseData.setTextColor(ResourceUtils.getColor(R.color.color_red));
              ShowcaseDialog.show(holder.itemView.getContext(), null, showcaseData).show();
            } else {
              // Tapping the selected slot again does nothing; a new selection rebinds every row to
              // move the highlight before the listener gets the DealSlot.
              if (selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onValueChanged(dealSlot);
              }
            }
          }
        });

    // Applied last so it overrides both the reset at the top and any grey styling; the full label
    // is hidden, but a visible status label stays.
    if (selectedPosition != -1 && position == selectedPosition) {
      holder.itemView.setBackgroundResource(R.drawable.selected_deal_bg);
      holder.timeslotText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
      holder.fullText.setVisibility(View.GONE);
    }
  }

  /**
   * Also resets the background, which keeps a grey row unselected-looking until the selection step
   * at the end of bindDeal; returns true so callers can assign their flag in one step.
   */
  private boolean styleUnavailable(@NonNull DealViewHolder holder) {
    holder.itemView.setBackgroundResource(R.drawable.unselected_bg);
    holder.timeslotText.setTextColor(ResourceUtils.getColor(R.color.color_text_grey));
    holder.dealDot.setVisibility(View.GONE);
    return true;
  }

  /**
   * All rows are rebound, since the selection, deal key and party slot may all have changed.
   */
  public void updateDeals(int selectedPosition, String dealKey, PartySlot partySlot) {
    this.selectedPosition = selectedPosition;
    this.dealKey = dealKey;
    this.partySlot = partySlot;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return partySlot.getDealSlots().size();
  }

  public PartySlot getPartySlot() {
    return partySlot;
  }

  /**
   * Does not notify the adapter; the highlight moves only on the next rebind.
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
    bindDeal((DealViewHolder) holder, position);
  }

  public class DealViewHolder extends RecyclerView.ViewHolder {

    private NitroTextView timeslotText;
    private NitroTextView fullText;
    private IconFont dealDot;
    private NitroTextView statusText;

    public DealViewHolder(@NonNull View itemView) {
      super(itemView);
      timeslotText = itemView.findViewById(R.id.tv_timeslot);
      fullText = itemView.findViewById(R.id.tv_res_full);
      dealDot = itemView.findViewById(R.id.icon_deal_dot);
      statusText = itemView.findViewById(R.id.tv_res_status_1);
    }
  }
}
