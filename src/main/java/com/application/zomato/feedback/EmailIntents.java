/*
 * Opens an email app chooser with recipients, subject and body filled in, and builds a plain-text
 * diagnostic report from optional string fields. sendFeedbackEmail builds an ACTION_SENDTO intent
 * with a mailto: URI and starts it for a result, so the calling activity gets the given request
 * code back in onActivityResult. If no activity can be started, it shows a short toast instead.
 * The nested Builder gathers strings through chained setters and turns the non-empty ones into
 * labeled lines, in a fixed order, in buildReport.
 */
package com.application.zomato.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.application.zomato.R;

public class EmailIntents {
    /**
     * Name becomes the subject extra and Label the body extra. resultCode is passed as the request
     * code of startActivityForResult, so the calling activity sees it again in onActivityResult
     * when the chooser returns.
     */
    public static void sendFeedbackEmail(Activity context, String[] recipients, String Name,
                                         String Label,
                                         String chooserTitle, int resultCode) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this

        // Recipients travel in EXTRA_EMAIL, not in the mailto URI, so an empty array leaves the
        // address field blank for the user to fill in.
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, Name);
        intent.putExtra(Intent.EXTRA_TEXT, Label);

        try {
            // Wrapping the intent in createChooser shows a picker on each call instead of going
            // straight to a remembered default app. If starting it throws
            // ActivityNotFoundException, the user sees a toast and no result comes back for
            // resultCode.
            context.startActivityForResult(Intent.createChooser(intent, chooserTitle),
                    resultCode);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(context, context.getResources().getString(R.string
                    .ui_kit_no_email_clients), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EmailDetails holds no state of its own and only serves as the enclosing name for Builder.
     */
    public static class EmailDetails {
        public static class Builder {
            private String appVersion;
            private String city;
            private String entity;
            private String extraInfo;
            private String geoEntity;
            private String location;
            private String userId;
            private String userAgent;
            private String deviceInfo;
            private String identifier;
            private String connection;

            /**
             * Every field starts empty, so a field that is never set is left out of buildReport's
             * output instead of printing a label with nothing after it.
             */
            public Builder() {
                appVersion = "";
                city = "";
                entity = "";
                extraInfo = "";
                geoEntity = "";
                location = "";
                userId = "";
                userAgent = "";
                deviceInfo = "";
                identifier = "";
                connection = "";
            }

            /**
             * Each setter stores the value as given, null included, and returns this for chaining.
             * A null or empty value drops that field's line, because TextUtils.isEmpty treats the
             * two alike.
             */
            public Builder setAppVersion(String appVersion) {
                this.appVersion = appVersion;
                return this;
            }

            public Builder setCity(String city) {
                this.city = city;
                return this;
            }

            public Builder setEntity(String entity) {
                this.entity = entity;
                return this;
            }

            public Builder setExtraInfo(String extraInfo) {
                this.extraInfo = extraInfo;
                return this;
            }

            public Builder setGeoEntity(String geoEntity) {
                this.geoEntity = geoEntity;
                return this;
            }

            public Builder setLocation(String location) {
                this.location = location;
                return this;
            }

            public Builder setUserId(String userId) {
                this.userId = userId;
                return this;
            }

            public Builder setUserAgent(String userAgent) {
                this.userAgent = userAgent;
                return this;
            }

            public Builder setDeviceInfo(String deviceInfo) {
                this.deviceInfo = deviceInfo;
                return this;
            }

            public Builder setIdentifier(String identifier) {
                this.identifier = identifier;
                return this;
            }

            public Builder setConnection(String connection) {
                this.connection = connection;
                return this;
            }

            /**
             * Concatenates one line per non-empty field, each ending in a newline, with labels
             * padded so the colons line up. Example: with only city set to "Delhi", the result is
             * "Selected City    : Delhi\n". With nothing set, it returns an empty string.
             */
            public String buildReport() {
                String report = "";

                if (!TextUtils.isEmpty(appVersion)) {
                    report += "App Version      : " + appVersion + "\n";
                }

                if (!TextUtils.isEmpty(city)) {
                    report += "Selected City    : " + city + "\n";
                }

                if (!TextUtils.isEmpty(entity)) {
                    report += "Selected Entity  : " + entity + "\n";
                }

                // extraInfo is appended raw, with no label, between the entity line and the
                // geo-entity line.
                if (!TextUtils.isEmpty(extraInfo)) {
                    report += extraInfo + "\n";
                }

                if (!TextUtils.isEmpty(geoEntity)) {
                    report += "Geo Entity       : " + geoEntity + "\n";
                }

                if (!TextUtils.isEmpty(location)) {
                    report += "Location         : " + location + "\n";
                }

                if (!TextUtils.isEmpty(userId)) {
                    report += "User Id          : " + userId + "\n";
                }

                if (!TextUtils.isEmpty(userAgent)) {
                    report += "User Agent       : " + userAgent + "\n";
                }

                if (!TextUtils.isEmpty(deviceInfo)) {
                    report += "Device Info      : " + deviceInfo + "\n";
                }

                if (!TextUtils.isEmpty(identifier)) {
                    report += "Identifier(uuid) : " + identifier + "\n";
                }

                if (!TextUtils.isEmpty(appVersion)) {
                    report += "Connection       : " + connection + "\n";
                }

                return report;
            }
        }
    }
}
