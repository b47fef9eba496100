/*
 * Builds a JSON object holding a payload under the key "message", given either as text or as a
 * nested JSONObject. A JSONException from put is rethrown unchecked. The private fields keep the
 * payload text and a reference to the object itself.
 */
package com.library.zomato.ordering.voip;

import org.json.JSONException;
import org.json.JSONObject;

public class VoipMessage extends JSONObject {
    private String message;
    private JSONObject self;

    public VoipMessage(String message) {
        try {
            this.put("message", message);
        } catch (JSONException e) {
            throw new RuntimeException("Invalid JSON Payload");
        }
        this.message = message;
        self = this;
    }

    public VoipMessage(JSONObject message) {
        try {
            this.put("message", message);
        } catch (JSONException e) {
            throw new RuntimeException("Invalid JSON Payload");
        }
        this.message = message.toString();
        self = this;
    }
}
