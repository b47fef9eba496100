/*
 * Pairs a JSONObject with a success flag. Both are set in the constructor and read through the
 * getters.
 */
package com.library.zomato.jumbo2.structure;

import org.json.JSONObject;

public class JsonResult {
    JSONObject json;
    boolean success;

    public JsonResult(JSONObject json, boolean success) {
        this.json = json;
        this.success = success;
    }

    public JSONObject getJson() {
        return json;
    }
    public boolean getSuccess() { return success; }
}
