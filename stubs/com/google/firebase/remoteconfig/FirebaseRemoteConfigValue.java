// Stand-in for a Firebase Remote Config value (com.google.firebase:firebase-config, not served),
// converted as Firebase does: "true"/"1"/"yes"/"on" are true; a non-number is 0.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        // Other text is false; Firebase throws for non-boolean text.
        return value.matches("(?i)1|true|t|yes|y|on");
    }

    public long asLong() {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double asDouble() {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
