/*
 * Shows slot session names as selectable rows and reports the tapped SlotSession to a
 * ValueListener. The selected index is held in selectedPosition, where -1 means none. Each tap
 * moves it and rebinds all rows so only one row is highlighted.
 */
package com.zomato.android.book.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.R;
import com.zomato.android.book.models.SlotSession;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.zdatakit.callbacks.ValueListener;

import java.util.List;

public class TimeslotAdapter extends RecyclerView.Adapter {

  /**
   * -1 means nothing is highlighted; only a tap changes it.
   */
  private int selectedPosition = -1;
  /**
   * May be null, in which case getItemCount reports zero rows.
   */
  private final List<SlotSession> sessions;
  private final ValueListener listener;

  /**
   * Instantiates a new Timeslot adapter.
   */
  public TimeslotAdapter(List<SlotSession> sessions, ValueListener listener) {
    this.sessions = sessions;
    this.listener = listener;
  }

  @NonNull
  public TimeslotViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    // Reuses the deal time slot row layout, but only its time text view is bound here.
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.timeslot_grid_item_deals, parent, false);
    return new TimeslotViewHolder(v);
  }

  public void bindTimeslot(@NonNull final TimeslotViewHolder holder, final int position) {
    if (selectedPosition != -1 && position == selectedPosition) {
      holder.itemView.setBackgroundResource(R.drawable.selected_deal_bg);
      holder.timeslotText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
    } else {
      holder.itemView.setBackgroundResource(R.drawable.unselected_bg);
      holder.timeslotText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
    }

    holder.timeslotText.setText(sessions.get(position).getSlotSessionName());

    holder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // There is no unavailable state and no repeat-tap check: tapping the selected row
            // rebinds the list and notifies the listener again.
            selectedPosition = position;
            notifyDataSetChanged();
            listener.onValueChanged(sessions.get(position));
          }
        });
  }

  @Override
  public int getItemCount() {
    return sessions == null ? 0 : sessions.size();
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindTimeslot((TimeslotViewHolder) holder, position);
  }

  class TimeslotViewHolder extends RecyclerView.ViewHolder {
    private final NitroTextView timeslotText;

    TimeslotViewHolder(View itemView) {
      super(itemView);
      timeslotText = itemView.findViewById(R.id.tv_timeslot);
    }
  }
}
