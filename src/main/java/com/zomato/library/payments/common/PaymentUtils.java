/*
 * Stateless helpers for the payment screens: recognising payment method types, formatting amounts,
 * deciding whether a bank, card, subtype or UPI entry is usable, mapping response statuses to
 * codes, converting card models for the card kit, and reporting installed UPI apps with their
 * versions. The methods are static and independent, except that buildUpiAppsJson builds on
 * getUpiAppsCsv and getVersionCode.
 */
package com.zomato.library.payments.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.zcardkit.models.CardEditModel;
import com.library.zomato.zcardkit.models.CardRecacheModel;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.zdatakit.accessibility.LoginHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentUtils {
    private static final List<String> directPaymentMethods = Arrays.asList("cash", "mbway", "qpay", "pay_later", "phonepe_checkout");

    /**
     * Case-insensitive match against the fixed list; a null type matches nothing and returns
     * false.
     */
    public static boolean isDirectPaymentMethod(String type) {
        for (String t : directPaymentMethods) {
            if (t.equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs the details, its preferred payment and that payment's type all non-null; the match on
     * qpay is case-sensitive.
     */
    public static boolean isQpayPreferred(PaymentMethodsDetails paymentMethodsDetails) {
        boolean included = false;
        if ((paymentMethodsDetails != null) && (paymentMethodsDetails.getUserPreferredPayment()!=null && paymentMethodsDetails.getUserPreferredPayment().getPaymentMethodType() != null)) {
            included = paymentMethodsDetails.getUserPreferredPayment().getPaymentMethodType().equals("qpay");
        }
        return included;
    }

    public static boolean isQpaySubtype(Subtype subtype) {
        boolean included = false;
        if ((subtype != null) && (subtype.getType() != null)) {
            included = subtype.getType().equals("qpay");
        }
        return included;
    }

    public static boolean isPhonePePreferred(PaymentMethodsDetails paymentMethodsDetails) {
        return  (paymentMethodsDetails != null && paymentMethodsDetails.getUserPreferredPayment() != null) &&
                "phonepe_checkout".equals(paymentMethodsDetails.getUserPreferredPayment().getPaymentMethodType());
    }

    public static boolean isPhonePeSubtype(Subtype subtype) {
        return subtype != null && "phonepe_checkout".equals(subtype.getType());
    }

    public static String formatAmountWithSymbol(String symbol, Double amount, boolean suffix) {
        String amountFormatted = formatAmount(amount);
        // A null or blank symbol falls back to a default currency symbol.
        if (symbol == null || (symbol.trim()).length() < 1) {
            symbol = "\u20B9";
        }
        // Example: symbol $ and 12.5 give 12.50$ with suffix and $12.50 without, under a locale
        // that uses a dot.
        return suffix ? amountFormatted + symbol : symbol + amountFormatted;
    }

    public static String formatAmount(Double amount) {
        String amountFormatted = "";
        try {
            // Two decimal places in the device's default locale, so 12.5 gives 12.50 or 12,50
            // depending on the locale.
            amountFormatted = String.format(Locale.getDefault(), "%.2f", amount);
        } catch (Exception ex) {
            // If formatting throws, the value is rounded to cents by hand: 3.456 becomes 345.6,
            // rounds to 346, then 3.46, printed as a plain double.
            double doubleAmount = amount * 100;
            double wrapAmount = Math.round(doubleAmount);
            wrapAmount /= 100;
            amountFormatted = "" + wrapAmount;
        }
        return amountFormatted;
    }

    public static String formatWholeAmount(String symbol, Double amount, boolean suffix) {
        // Casting to int drops the fraction toward zero, so 99.9 shows as 99 and -2.7 as -2, with
        // no rounding.
        int intAmount = (int) (double) amount;
        return suffix ? intAmount + symbol : symbol + intAmount;
    }

    /**
     * Reads a status from each supported type and accepts it only when it is the string active or
     * the integer 1; cards map their validity flag to 1 or 0 first. Null and unsupported types
     * return false.
     */
    public static boolean isUsable(Object item) {
        if (item == null) return false;
        Object mState;
        if (item instanceof ZBank) {
            mState =  ((ZBank) item).getStatus();
        } else if (item instanceof ZCard) {
            mState = ((ZCard) item).isValidForPayment() ? 1: 0;
        } else if (item instanceof Subtype) {
            mState = ((Subtype) item).getStatus();
        } else if (item instanceof ZUpi) {
            mState = ((ZUpi) item).getStatus();
        } else if (item instanceof ZUPICollect) {
            mState = ((ZUPICollect) item).getStatus();
        } else return false;
        return isActiveStatus(mState);
    }

    private static boolean isActiveStatus(Object status) {
        return (status instanceof String && status.equals("active"))
                || (status instanceof Integer && ((Integer) status == 1));
    }

    private static final String UPI_APPS_CLIENT_PLATFORM_FALLBACK = "upi://pay";

    public static String getUpiAppsCsv() {
        String result = LoginHelper.joinPackageNames(LoginHelper.queryHandlers(UPI_APPS_CLIENT_PLATFORM_FALLBACK));

        JumboTracker.logEventDefault(EventRequest.builder().setEventName("X-PAYMENTS-UPI-APPS").setValue(result).build());
        return result;
    }

    /**
     * Maps a status string, trimmed and lower-cased, to 0 for success, 2 for pending and 1
     * otherwise; so " Pending " gives 2, while null, empty, failed or any unknown text gives 1.
     */
    public static int toStatusCode(String responseStatus) {
        int payResponse = 1;
        if (TextUtils.isEmpty(responseStatus)) return payResponse;

        switch (responseStatus.trim().toLowerCase()) {
            case "success":
               payResponse = 0;
               break;
            case "pending":
                payResponse = 2;
                break;
            case "failed":
                payResponse = 1;
                break;
        }
        return payResponse;
    }

    // CARDKIT
    public static CardEditModel toCardModel(ZCard card) {
        return new CardEditModel(card.getCardId(), card.getLastFourDigits(), card.getCardName());
    }

    public static ZCard toZCard(ZomatoCard zomatoCard) {
        // Converts between the card kit model and the payments model through JSON
        Gson gson = new Gson();

        try {
            return gson.fromJson(gson.toJson(zomatoCard, ZomatoCard.class), ZCard.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a model only when token, name, last four digits, amount and source are all present
     * and the card id is nonzero; any gap yields null. The amount string is read into the value
     * named emi.
     */
    public static CardRecacheModel readCardArgs(Bundle bundle) {
        CardRecacheModel model = null;
        String cardToken  = bundle.getString("card_token", null);
        int cardId = bundle.getInt("card_id", 0);
        String cardName = bundle.getString("card_name", null);
        String lastFourDigits = bundle.getString("last_four_digits", null);

        String emi  = bundle.getString("amount", null);
        String source = bundle.getString("source", null);

        if (cardToken !=null && cardId!=0 && cardName!=null && lastFourDigits!=null && emi!=null && source!=null) {
            model = new CardRecacheModel(cardToken, cardId, cardName, lastFourDigits, emi, source);
        }
        return model;
    }

    /**
     * Splits the package list on a comma followed by a space and returns one JSON object per
     * package with its version, inside list brackets; two packages give [{...}, {...}].
     */
    public static String buildUpiAppsJson() throws JSONException{
        String csv = PaymentUtils.getUpiAppsCsv();
        String[] upi_apps = csv.split(", ");
        List<String> apps = new ArrayList<>(upi_apps.length);
        Context context = CommonsBridge.getInstance().getContext();
        for (int appVersionInd = 0; appVersionInd < upi_apps.length; appVersionInd++) {
            JSONObject app_json = new JSONObject();
            app_json.put("package_name", upi_apps[appVersionInd]);
            app_json.put("app_version", getVersionCode(upi_apps[appVersionInd], context));
            apps.add(app_json.toString());
        }
        return apps.toString();
    }

    /**
     * Uses the long version code on Android P and later and the legacy int field before that. If
     * the package lookup throws, the exception is logged and packageInfo stays null, so 0 is
     * returned.
     */
    private static long getVersionCode(String packageName, Context context) {
        PackageInfo packageInfo = null;
        long versionCode;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            versionCode = -1;
        }
        if (packageInfo == null) {
            return 0;
        }
        return versionCode;
    }

}
