/*
 * Gson wrapper that maps the JSON "response" field onto an AppConfig object and exposes it through
 * a read-only getter.
 */
package com.library.zomato.ordering.order.accounts.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.AppConfig;

public class AppConfigResponse {
	@Expose
	@SerializedName(value = "response")
	private AppConfig appConfig;

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
