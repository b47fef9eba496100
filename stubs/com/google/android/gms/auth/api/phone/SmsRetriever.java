// Stand-in for Google Play services' SMS User Consent API (com.google.android.gms:play-services-auth-api-phone),
// which the registry doesn't serve: the constants the payment kit's OTP screen reads, and a client
// whose consent request does nothing (no Play services here, so no SMS broadcast ever arrives).
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }

    public static final class SmsRetrieverClient {
        public void startSmsUserConsent(String senderPhoneNumber) {
        }
    }
}
