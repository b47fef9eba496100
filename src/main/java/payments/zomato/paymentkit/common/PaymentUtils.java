/*
 * Formats money amounts, maps payment status strings to integer codes, converts saved cards
 * through a Gson JSON round trip, builds a card recache model from a Bundle, and reports installed
 * payment apps as JSON. getInstalledAppsJson ties the app helpers together. It asks
 * IntentDataLauncher which packages handle two URI schemes, splits the joined names on ", ", and
 * adds one JSON entry per package with its version code read from the PackageManager. Every method
 * is static and none keeps state between calls.
 */
package payments.zomato.paymentkit.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.tracking.PaymentEvents;
import payments.zomato.utility.datakitutils.intents.IntentDataLauncher;

/**
 * Formatting, status parsing, card conversion and installed payment app helpers.
 */
public class PaymentUtils {

    /**
     * The amount is formatted first. A null or blank currency becomes the rupee sign, and
     * isPostFix puts the currency after the amount, e.g. (" ", 12.5, false) gives "₹12.50".
     */
    public static String formatCurrency(String currency, Double amount, boolean isPostFix) {
        String amountString = formatAmount(amount);
        if (currency == null || currency.trim().length() < 1) {
            currency = "₹";
        }
        return isPostFix ? amountString + currency : currency + amountString;
    }

    public static String formatAmount(Double displayValue) {
        String amountString;
        try {
            // The default locale is used, so the decimal separator can differ between devices.
            amountString = String.format(Locale.getDefault(), "%.2f", displayValue);
        } catch (Exception e) {
            // The fallback rounds to hundredths, e.g. 3.456 becomes 345.6, rounds to 346 and gives
            // "3.46". It drops trailing zeros, so 3.5 stays "3.5".
            amountString = "" + Math.round(displayValue * 100D) / 100D;
        }
        return amountString;
    }

    public static String formatInteger(String currency, Double amount, boolean isPostFix) {
        // The cast truncates toward zero rather than rounding, e.g. 99.9 gives "99". The currency
        // is used exactly as given, with no default.
        String amountString = (int) (double) amount + "";
        return isPostFix ? amountString + currency : currency + amountString;
    }

    public static String getUpiPayLink(Context context) {
        String link = IntentDataLauncher.joinPackageNames(IntentDataLauncher.getPackagesForUri("upi://pay", context));
        PaymentEvents.trackUpiApps(link);
        return link;
    }


    /**
     * @return 0 for success, 2 for pending and 1 for failed or any other status.
     */
    public static int parseStatus(String status) {
        // A null or empty status counts as failed.
        if (TextUtils.isEmpty(status)) {
            return 1;
        }
        // Matching ignores case and surrounding spaces, so " Success " returns 0. Unknown values
        // fall through to 1.
        switch (status.trim().toLowerCase()) {
            case "success":
                return 0;
            case "pending":
                return 2;
            case "failed":
            default:
                return 1;
        }
    }

    public static ZCard convertCard(ZomatoCard savedCard) {
        Gson mapper = new Gson();
        ZCard returnCard = null;
        try {
            // The card is written to JSON and read back as a ZCard, so only fields whose JSON
            // names match are carried over. A parse failure returns null.
            String intermeditateContent = mapper.toJson(savedCard, ZomatoCard.class);
            returnCard = mapper.fromJson(intermeditateContent, ZCard.class);
        } catch (JsonParseException jpe) {
            jpe.printStackTrace();
        }
        return returnCard;
    }

    public static CardRecacheModel getRecacheModel(Bundle arguments) {
        String cardToken = arguments.getString("card_token", null);
        int cardId = arguments.getInt("card_id", 0);
        String cardName = arguments.getString("card_name", null);
        String lastFourDigits = arguments.getString("last_four_digits", null);
        String amount = arguments.getString("amount", null);
        String dest = arguments.getString("source", null);
        int cvvLength = arguments.getInt("cvv_length", 0);
        // Null is returned unless every value is present. Strings must be non-null, and card_id
        // and cvv_length must be nonzero because 0 is their default.
        if (cardToken == null || cardId == 0 || cardName == null || lastFourDigits == null || amount == null || dest == null || cvvLength == 0) {
            return null;
        } else {
            return new CardRecacheModel(cardToken, cardId, cardName, lastFourDigits, amount, dest, cvvLength);
        }
    }


    private static String getZetaPayLink(Context context) {
        return IntentDataLauncher.joinPackageNames(IntentDataLauncher.getPackagesForUri("zetapay://payAuth", context));
    }

    private static void addAppEntries(String[] pay_link, ArrayList<String> installedAppDataArray, Context context) throws JSONException {
        // One JSON object string holding package_name and app_version is appended for each name.
        for (String receiverApp : pay_link) {
            JSONObject appInfoJson = new JSONObject();
            appInfoJson.put("package_name", receiverApp);
            appInfoJson.put("app_version", getAppVersion(receiverApp, context));
            installedAppDataArray.add(appInfoJson.toString());
        }
    }


    public static String getInstalledAppsJson(Context context) throws JSONException {
        final String upiLink = PaymentUtils.getUpiPayLink(context);
        final String zetaLink = PaymentUtils.getZetaPayLink(context);
        // If a joined link string is empty, split yields one empty name, and an entry with an
        // empty package name is then added.
        final String[] upi_pay_app_std = upiLink.split(", ");
        final String[] pay_branded = zetaLink.split(", ");
        ArrayList<String> installedAppDataArray = new ArrayList<>();
        // With a null context no entries are added and the result is "[]".
        if (context != null) {
            PaymentUtils.addAppEntries(upi_pay_app_std, installedAppDataArray, context);
            PaymentUtils.addAppEntries(pay_branded, installedAppDataArray, context);
        }
        // ArrayList.toString joins the entries with ", " inside brackets, e.g.
        // [{"package_name":"a","app_version":3}, {...}].
        return installedAppDataArray.toString();
    }

    private static long getAppVersion(String pkg_name, Context context) {
        PackageInfo packageInfo = null;
        long appVersionCode = -1;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkg_name, 0);
            // API 28 and later expose the long version code; older versions only have the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {

        }
        // If getPackageInfo fails, packageInfo stays null and 0 is returned.
        return packageInfo == null ? 0 : appVersionCode;
    }
}
