/*
 * Shows a row of time-slot toggle buttons for a table finder. setData stores the slots and picks
 * the selected time from TableFinderData, then each bind resets the button, sets its left margin
 * and decides whether it can be clicked by comparing the slot time with that selected time. A
 * click reports the DealSlot at the holder's current position to the listener, if one is set.
 */
package com.application.zomato.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.book.models.TableFinderData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.ArrayList;

public class TableFinderSlotsAdapter extends RecyclerView.Adapter {

    private ArrayList<DealSlot.Container> slots;
    private SlotClickListener clickListener;
    /**
     * Replaced on each setData by the selected time, or the default time when the selected one is
     * empty.
     */
    private String selectedTime = "";
    private boolean selectable;
    /**
     * Dimension resource id for the first slot's left margin; 0 means the first slot gets the
     * standard side padding like the rest.
     */
    private int firstItemPadding;

    /**
     * Leaves slots null, so getItemCount reports 0 until setData is called.
     */
    public TableFinderSlotsAdapter(int firstItemPadding) {
        this.firstItemPadding = firstItemPadding;
    }

    public TableFinderSlotsAdapter(ArrayList<DealSlot.Container> slots, TableFinderData tableFinderData,int firstItemPadding) {
        this.firstItemPadding = firstItemPadding;
        this.setData(slots,tableFinderData);
    }

    private void setSlots(ArrayList<DealSlot.Container> slots) {
        this.slots = slots;
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_finder_slots_recycler_view_item, parent, false);
        return new SlotViewHolder(view);
    }

    public void setClickListener(SlotClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindSlot((SlotViewHolder) holder, position);
    }

    public void bindSlot(final SlotViewHolder holder, final int position) {
        DealSlot slot = slots.get(position).getDealSlot();
        holder.slotButton.setText(slot.getDisplayTime());
        holder.slotButton.setSelectedText(slot.getDisplayTime());
        // Views are reused, so the toggle is cleared on every bind before anything else is
        // applied.
        holder.slotButton.updateSelectedState(false, false);

       // For example, with firstItemPadding set, position 0 gets that dimension as its left margin
       // and positions 1 onward get nitro_side_padding; with 0, every slot gets
       // nitro_side_padding.
       if (position == 0 && firstItemPadding  != 0) {
           ((RecyclerView.LayoutParams) holder.slotButton.getLayoutParams()).
                   setMargins(ResourceUtils.getDimensionPixelOffset2(firstItemPadding), 0, 0, 0);
       } else {
           ((RecyclerView.LayoutParams) holder.slotButton.getLayoutParams()).
                   setMargins(ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding), 0, 0, 0);
       }

        // Only a slot whose time equals selectedTime while selectable is false becomes
        // unclickable; every other slot with a time is clickable, and a null time leaves the flag
        // as the reused view had it.
        if (slot.getTime() != null) {
            if (slot.getTime().equals(selectedTime)) {
                if (!selectable) {
                    holder.slotButton.setClickable(false);
                } else {
                    holder.slotButton.setClickable(true);
                }
            } else {
                holder.slotButton.setClickable(true);
            }
        }

        holder.slotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TableFinderSlotsAdapter.this.clickListener != null) {
                    // Reads the position at click time rather than the bound one, so the slot
                    // reported matches the row after items move.
                    clickListener.onSlotSelected(slots.get(holder.getAdapterPosition()).getDealSlot());
                }
            }
        });

    }

    /**
     * tableFinderData must be non-null because applyData reads from it; the whole list is redrawn
     * since any slot's clickability can change with the new selected time.
     */
    public void setData(ArrayList<DealSlot.Container> slots, TableFinderData tableFinderData) {
        applyData(slots, tableFinderData);
        notifyDataSetChanged();
    }

    private void applyData(ArrayList<DealSlot.Container> slots, TableFinderData tableFinderData) {
        if (!TextUtils.isEmpty(tableFinderData.getSelectedTime())) {
            selectedTime = tableFinderData.getSelectedTime();
        } else {
            selectedTime = tableFinderData.getDefaultTime();
        }
        setSlots(slots);
    }

    @Override
    public int getItemCount() {
        return slots != null ? slots.size() : 0;
    }

    static class SlotViewHolder extends RecyclerView.ViewHolder {

        ZUKToggleButton slotButton;
        View itemView;

        SlotViewHolder(View view) {
            super(view);
            itemView = view;
            slotButton = (ZUKToggleButton) view.findViewById(R.id.table_finder_slot_time_text_view);
        }
    }

    public interface SlotClickListener {
        void onSlotSelected(DealSlot slot);
    }
}
