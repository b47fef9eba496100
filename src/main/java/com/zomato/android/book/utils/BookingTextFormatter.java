/*
 * Text and intent helpers for a booking screen: opening an address in a maps app, sharing booking
 * text through a chooser, checking an email, turning the booking's raw timestamp into display,
 * date or time text, and splitting a full name. The three time methods read the same "yyyy-MM-dd
 * HH:mm:ss" raw value and give an empty string for a null booking or a time that cannot be parsed.
 * The name methods split at the last space, so between them they return the whole name.
 */
package com.zomato.android.book.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Patterns;

import com.zomato.android.book.R;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BookingTextFormatter {

    /**
     * Opens the address in a maps app, with the restaurant's name as the place label. Without
     * an app to take it, nothing is shown.
     */
    public static void showAddress(Context context, String title, String address) {
        // The geo URI with q asks the maps app to search; Uri.encode escapes spaces as %20 so the
        // address and label stay one query value, e.g. "1 Main St" with "Cafe" gives
        // q=1%20Main%20St%20(Cafe).
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + Uri.encode(address + " (" + title + ")")));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Builds one labelled share Intent for each app that takes plain text and hands them to the
     * chooser, so the text sent can differ per app.
     */
    public static void shareBookingText(Context context, String fullShareableText, String shortenedShareableText)
    {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        final PackageManager packageManager = context.getPackageManager();
        final Intent openInChooser = Intent.createChooser(shareIntent,
                context.getResources().getString(R.string.intent_chooser_heading));

        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(shareIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;

            shareIntent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
            // Packages whose name contains either listed word get the full text; every other app
            // gets the shortened one.
            if (packageName.contains("twitter") || packageName.contains("facebook")) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, fullShareableText);
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, shortenedShareableText);
            }

            intentList.add(new LabeledIntent(shareIntent, packageName, ri.loadLabel(packageManager), ri.icon));
        }

        // As EXTRA_INITIAL_INTENTS, these labelled entries are placed at the front of the
        // chooser's list.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));

        context.startActivity(openInChooser);
    }

    public static boolean isValidEmail(String email) {
        // Null and empty are rejected before the platform email pattern runs.
        return email != null && !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String formatBookingTimeText(BookingDetails bookingDetails)
    {
        if(bookingDetails == null)
            return "";

        String rawDate = "";
        if(bookingDetails.getBookingTime() != null)
            rawDate = bookingDetails.getBookingTime().getRawDateTime();

        String time_at = "";
        try
        {
            Locale loc = Locale.getDefault();
            // Parsed and reformatted in the device locale: "MMMM dd, yyyy" gives the full month
            // name and a two-digit day, and a raw time of 19:30:00 becomes "07:30 PM", both joined
            // by the book_kit_time_at string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",loc);
            Date date = sdf.parse(rawDate);
            String date_t = DateFormatter.format("MMMM dd, yyyy", date);
            String time_t = DateFormatter.format("hh:mm a", date);
            time_at = ResourceUtils.getFormattedString(R.string.book_kit_time_at, date_t, time_t);

        } catch (ParseException e) {
            ZCrashLogger.logException(e);
        }
        return time_at;
    }

    public static String getBookingDate(BookingDetails bookingDetails) {
        if (bookingDetails == null)
            return "";

        String rawDate = "";
        if (bookingDetails.getBookingTime() != null)
            rawDate = bookingDetails.getBookingTime().getRawDateTime();

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // Parsing checks the raw value; an unparsable or missing time returns "" rather than a
            // date.
            date = sdf.parse(rawDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // Keeps only the date part of the parsed value.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    public static String getBookingTime(BookingDetails bookingDetails) {
        if (bookingDetails == null)
            return "";

        String rawDate = "";
        if (bookingDetails.getBookingTime() != null)
            rawDate = bookingDetails.getBookingTime().getRawDateTime();

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(rawDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // Gives the 24-hour time part, e.g. a raw value ending in 19:30:00 gives "19:30:00".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * Everything before the last space counts as the first name: "a b c" gives "a b", and a single
     * word comes back whole. fullName must not be null, since trim runs before the empty check.
     */
    public static String getFirstName(String fullName) {
        String st = fullName.trim();

        if (!TextUtils.isEmpty(st)) {
            int pos = st.lastIndexOf(' ');
            String strFormed = st;
            if (pos != -1) {
                strFormed = st.substring(0, pos).trim();
            }
            return strFormed;
        }
        return "";
    }

    /**
     * Only the word after the last space: "a b c" gives "c", and a single word gives "". A null
     * fullName throws on trim.
     */
    public static String getLastName(String fullName) {
        String s = fullName.trim();

        if (!TextUtils.isEmpty(s)) {
            int pos = s.lastIndexOf(' ');
            if (pos != -1) {
                String strFormed = s.substring(pos + 1);
                return strFormed.trim();
            }
        }
        return "";
    }
}
