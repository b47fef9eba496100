/*
 * Renders each booking date slot as a row with a day label, a short date, a deal dot and a full
 * label, and reports the tapped date to a ValueListener. The slot list comes from the
 * BookingSlotManager singleton. It is read when the adapter is created and read again in
 * setSelectedDate. bindDate derives two flags per row: unavailable (status 0) and not applicable
 * (the active deal key is missing from the slot's deal keys). The click handler branches on them:
 * unavailable rows ignore taps, not-applicable rows show a dialog, and other rows become the
 * single selection. The selection is held in selectedPosition, where -1 means none, and every
 * selection made by a tap rebinds all rows.
 */
package com.zomato.android.book.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.R;
import com.zomato.android.book.data.BookingSlotManager;
import com.zomato.android.book.utils.DateFormatter;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.MedioDataModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.dialogs.ShowcaseData;
import com.zomato.ui.android.dialogs.ShowcaseDialog;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.zdatakit.callbacks.ValueListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateAdapter extends RecyclerView.Adapter {

  /**
   * -1 means no row is selected; otherwise it is an index into dateSlots, set by a tap,
   * setSelectedDate or setSelectedPosition.
   */
  private int selectedPosition = -1;
  /**
   * Taken from the BookingSlotManager singleton rather than passed in; it may be null, which
   * getItemCount treats as an empty list.
   */
  private ArrayList<DateSlot> dateSlots = BookingSlotManager.getInstance().getDateSlots();
  /**
   * When non-empty, rows whose slot deal keys lack this key are greyed and open the not-applicable
   * dialog instead of becoming selected.
   */
  private String dealKey;
  private final ValueListener listener;

  /**
   * Instantiates a new Date adapter.
   */
  public DateAdapter(String dealKey, ValueListener listener) {
    this.dealKey = dealKey;
    this.listener = listener;
  }

  @NonNull
  public DateViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.rv_item_date, parent, false);
    return new DateViewHolder(v);
  }

  public void bindDate(@NonNull final DateViewHolder holder, final int position) {
    // Selection colours are set first so that the grey styling below can override the text colours
    // while the selected background stays.
    if (selectedPosition != -1 && position == selectedPosition) {
      holder.itemView.setBackgroundResource(R.drawable.selected_deal_bg);
      holder.dayText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
      holder.dateText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
    } else {
      holder.itemView.setBackgroundResource(R.drawable.unselected_bg);
      holder.dayText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_dark_grey));
      holder.dateText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
    }

    // Slot dates arrive as year-month-day strings and are parsed once; the same Date is captured
    // by the click handler and sent to the listener.
    final Date date =
        DateFormatter.parse(
            "yyyy-MM-dd", dateSlots.get(position).getDateString());
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

    // Compares day-of-year only: with today at day 100, a slot on day 100 shows the today label,
    // day 101 the tomorrow label, and day 102 the full weekday name.
    if (calendar.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
      holder.dayText.setText(ResourceUtils.getString(R.string.date_today));
    } else if (calendar.get(Calendar.DAY_OF_YEAR) - Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        == 1) {
      holder.dayText.setText(ResourceUtils.getString(R.string.date_tomorrow));
    } else {
      final String day = DateFormatter.format("EEEE", date);
      holder.dayText.setText(day);
    }

    final String dateValue = DateFormatter.format("d MMM", date);
    holder.dateText.setText(dateValue);

    // The dot marks a slot that carries at least one deal; a null or empty key list hides it.
    if ((dateSlots.get(position).getDealKeys() != null
        && dateSlots.get(position).getDealKeys().size() > 0)) {
      holder.dealDot.setVisibility(View.VISIBLE);
    } else {
      holder.dealDot.setVisibility(View.GONE);
    }

    boolean unavailable = false;
    // Status 0 marks a full date: the day label is extended with the short date (the tomorrow
    // label, a space, then day and month), so the separate date text can be hidden and the full
    // label shown in its place.
    if (dateSlots.get(position).getStatus() == 0) {
      final String text = holder.dayText.getText().toString() + " " + dateValue;
      holder.dayText.setText(text);
      holder.dateText.setVisibility(View.GONE);
      holder.fullText.setVisibility(View.VISIBLE);
      unavailable = styleUnavailable(holder);
    } else {
      holder.fullText.setVisibility(View.GONE);
      holder.dateText.setVisibility(View.VISIBLE);
    }

    boolean notApplicable = false;
    // Runs after the status check, so a full date can also be flagged not applicable; when the
    // slot does carry the key, the dot is hidden instead.
    if (dealKey != null && !dealKey.isEmpty()) {
      if (dateSlots.get(position).getDealKeys() == null
          || !dateSlots.get(position).getDealKeys().contains(dealKey)) {
        notApplicable = styleUnavailable(holder);
      } else {
        holder.dealDot.setVisibility(View.GONE);
      }
    }

    // Copied into finals so the anonymous listener captures the values computed for this bind; a
    // later rebind installs a new listener with fresh values.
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
                ShowcaseDialog.show(holder.itemView.getContext(), null, showcaseData).show();
              } else {
                // Tapping the already selected row does nothing; otherwise the whole list is
                // rebound to move the highlight, then the listener gets the date and the slot's
                // min and max party sizes.
                if (selectedPosition != position) {
                  DateSlot dateSlot = dateSlots.get(position);
                  selectedPosition = position;
                  notifyDataSetChanged();
                  if (dateSlot != null) {
                    MedioDataModel data = new MedioDataModel();
                    data.setDate(date);
                    data.setMinGuestSize(dateSlot.getMinPartySize());
                    data.setMaxGuestSize(dateSlot.getMaxPartySize());
                    listener.onValueChanged(data);
                  }
                }
              }
            }
          }
        });
  }

  /**
   * Greys both texts and hides the dot but leaves the background untouched; it returns true so
   * callers can set their flag in one assignment.
   */
  private boolean styleUnavailable(@NonNull DateViewHolder holder) {
    holder.dayText.setTextColor(ResourceUtils.getColor(R.color.color_text_grey));
    holder.dateText.setTextColor(ResourceUtils.getColor(R.color.color_text_grey));
    holder.dealDot.setVisibility(View.GONE);
    return true;
  }

  /**
   * Replaces the deal key and re-reads the singleton's slot list, then rebinds just the row at the
   * new selected position.
   */
  public void setSelectedDate(int selectedPosition, String dealKey) {
    this.selectedPosition = selectedPosition;
    this.dealKey = dealKey;
    this.dateSlots = BookingSlotManager.getInstance().getDateSlots();
    notifyItemChanged(selectedPosition);
  }

  @Override
  public int getItemCount() {
    return dateSlots == null ? 0 : dateSlots.size();
  }

  public ArrayList<DateSlot> getDateSlots() {
    return dateSlots;
  }

  /**
   * Changes the selection without notifying; rows keep their old look until the next rebind.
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
    bindDate((DateViewHolder) holder, position);
  }

  class DateViewHolder extends RecyclerView.ViewHolder {
    private final NitroTextView dayText;
    private final NitroTextView dateText;
    private final IconFont dealDot;
    private final NitroTextView fullText;

    DateViewHolder(View itemView) {
      super(itemView);
      dayText = itemView.findViewById(R.id.tv_day);
      dateText = itemView.findViewById(R.id.tv_date);
      dealDot = itemView.findViewById(R.id.icon_deal_dot);
      fullText = itemView.findViewById(R.id.tv_res_full);
    }
  }
}
