package com.zomato.android.book.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.R;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;

import java.util.ArrayList;

/**
 * The bookings of a history tab, one row each: the restaurant, when and for how many, and the
 * booking's status in its colour. A null entry is the loading row at the end of the list. A tap
 * on a booking opens its summary.
 */
public class BookingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BOOKING = 1;
    private static final int TYPE_LOADER = 2;

    private final Activity activity;
    private final ArrayList<BookingDetails> bookings;

    public BookingHistoryAdapter(Activity activity, ArrayList<BookingDetails> bookings) {
        this.activity = activity;
        this.bookings = bookings;
    }

    public void insertAt(int position) {
        notifyItemInserted(position);
    }

    public void removeAt(int position) {
        notifyItemRemoved(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return bookings.get(position) == null ? TYPE_LOADER : TYPE_BOOKING;
    }

    @Override
    public int getItemCount() {
        return bookings == null ? 0 : bookings.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_booking_loader, parent, false)) {
            };
        }
        return new BookingViewHolder(inflater.inflate(R.layout.item_booking_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BookingViewHolder) {
            ((BookingViewHolder) holder).bind(bookings.get(position));
        }
    }

    private class BookingViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView statusView;

        BookingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.booking_title);
            subtitleView = itemView.findViewById(R.id.booking_subtitle);
            statusView = itemView.findViewById(R.id.booking_status);
        }

        void bind(final BookingDetails booking) {
            titleView.setText(booking.getRestaurant() != null ? booking.getRestaurant().getName() : "");
            String when = "";
            if (booking.getBookingTime() != null) {
                when = TextUtils.join(" ", new String[]{
                        nonNull(booking.getBookingTime().getDay()),
                        nonNull(booking.getBookingTime().getMonth()),
                        nonNull(booking.getBookingTime().getTime())}).trim();
            }
            subtitleView.setText(activity.getResources().getQuantityString(R.plurals.booking_when_guests,
                    booking.getPartySize(), when, booking.getPartySize()));
            statusView.setText(booking.getStatus());
            try {
                statusView.setTextColor(Color.parseColor(booking.getStatusColor()));
            } catch (IllegalArgumentException | NullPointerException e) {
                statusView.setTextColor(Color.DKGRAY);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, NitroBookingSummaryActivity.class);
                    intent.putExtra("order_id", booking.getOrderId());
                    intent.putExtra("booking_source", "BookingHistory");
                    activity.startActivity(intent);
                }
            });
        }

        private String nonNull(String text) {
            return text == null ? "" : text;
        }
    }
}
