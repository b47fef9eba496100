// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served here):
// a message's data map.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages copy the Builder's data map; the recipient is ignored, unlike Firebase, which keeps it.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data));
        }
    }
}
