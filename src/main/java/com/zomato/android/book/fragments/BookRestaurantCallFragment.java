/*
 * Shows the phone numbers from the booking data passed in the "restaurant" argument as a tappable
 * list and places a call to the one tapped. onCreateView reads the argument, onAttach stores the
 * context and activity, and onActivityCreated fills the list, so filling depends on both having
 * run first. A tap stores the number in selectedPhone, and the call is placed only if the phone
 * permission check passes. After the call starts, the screen is closed when the login check fails.
 */
package com.zomato.android.book.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.android.book.R;
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.utils.AnalyticsTracker;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.permission.PermissionHelper;

import java.util.List;

public class BookRestaurantCallFragment extends ZomatoFragment implements androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request code 20 is sent with the call intent, and the host activity gets it back in its
     * result callback.
     */
    private final int requestCode = 20;
    View callView;
    FragmentActivity activity;
    Context context;
    private BookingItemModelData bookingData;
    /**
     * Number picked from the list. onActivityCreated resets it to empty, so callRestaurant does
     * nothing until a row is tapped.
     */
    private String selectedPhone;
    private final String restaurantArgKey = "restaurant";
    private LayoutInflater inflater;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        callView = inflater.inflate(R.layout.book_res_call_fragment_layout, container, false);
        this.inflater = inflater;

        // Without this argument bookingData stays null and populatePhoneList leaves the views
        // untouched.
        if (getArguments() != null && getArguments().containsKey(restaurantArgKey)) {
            bookingData = (BookingItemModelData) getArguments().getSerializable(restaurantArgKey);
        }

        return callView;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        selectedPhone = "";
        populatePhoneList(callView);
    }

    /**
     * Returns before touching any view when no booking data arrived, so the title and adapter are
     * set only for a valid argument.
     */
    private void populatePhoneList(View view) {
        if (bookingData == null) {
            return;
        }
        TextView title = (TextView) view.findViewById(R.id.select_phone_title);
        title.setText(ResourceUtils.getString(R.string.tap_to_call));

        PhoneNumberAdapter phoneNumberAdapter = new PhoneNumberAdapter(context, R.layout.book_phone_no_list_item, bookingData.getPhoneList());
        ListView phoneNumbersList = (ListView) view.findViewById(R.id.phone_nos_list);
        phoneNumbersList.setAdapter(phoneNumberAdapter);
    }

    /**
     * Closes the screen through a back press when the login check fails for the activity. Any
     * error is logged instead of thrown.
     */
    private void popBackIfNeeded() {
        try {
            if (!LoginHelper.isValid(activity)) {
                activity.onBackPressed();
            }
        } catch (Throwable e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * A blank selection means no row was tapped, so nothing is called, tracked or closed. Starting
     * the call activity is wrapped in its own catch, so the tracking and the close still run when
     * it fails.
     */
    public void callRestaurant() {

        if (!Strings.isBlank(selectedPhone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + selectedPhone));
            AnalyticsTracker.trackEvent(bookingData, "nextButton", CheckAvailabilityActivity.screenName);
            try {
                getActivity().startActivityForResult(intent, requestCode);
            } catch (Throwable e) {
                ZCrashLogger.logException(e);
            }

            trackCall("called_restaurant", "Call_TableReservation");

            popBackIfNeeded();
        }
    }

    private void trackCall(String event_name, String gaString) {
        JumboTracker.logEventWithRouter(event_name, "booking_call_page", gaString, "", "button_tap");
    }

    /**
     * Reads the list it was given directly. A null list counts as zero rows, so getView is never
     * asked for a position.
     */
    private class PhoneNumberAdapter extends ArrayAdapter<String> {

        private List<String> phoneNumbers;

        PhoneNumberAdapter(Context context, int resource, List<String> numbers) {
            super(context, resource, numbers);
            phoneNumbers = numbers;
        }

        @Override
        public int getCount() {
            if (phoneNumbers == null || phoneNumbers.isEmpty()) {
                return 0;
            }
            return phoneNumbers.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            final String phone = phoneNumbers.get(position);

            // A recycled row view is reused, and only a fresh row is inflated, with no parent.
            if (view == null) {
                view = inflater.inflate(R.layout.book_phone_no_list_item, null);
            }

            ZTextView textView = (ZTextView) view.findViewById(R.id.phone_no);
            textView.setText(phone);

            // Each bind sets a new click listener, so a recycled row calls the number it now
            // shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPhone = phone;
                    // When the check returns false, the tap only records the number.
                    if (PermissionHelper.checkPhonePermission(activity)) {
                        callRestaurant();
                    }
                }
            });

            return view;
        }

    }

}
