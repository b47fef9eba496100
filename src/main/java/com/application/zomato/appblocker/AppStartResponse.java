/*
 * Gson-mapped model of the app-start response, with each field filled from the JSON key named in
 * its SerializedName. Callers read it through getters, and two integer flags are turned into
 * booleans on the way out. It implements Serializable, so it can be passed in a Bundle or Intent,
 * as long as its nested config types are serializable too.
 */
package com.application.zomato.appblocker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AppStartResponse implements Serializable {

    @Expose
    @SerializedName(value = "app_blocker")
    private AppBlockerConfig appBlockerApiResponse;

    @Expose
    @SerializedName(value = "password_constraint_hint")
    private String passwordConstraintHint;

    @Expose
    @SerializedName(value = "headers")
    private Map<String, String> headers;

    @Expose
    @SerializedName(value = "branch_only_match_guaranteed")
    private boolean branchMatchOnlyGuaranteed;

    @Expose
    @SerializedName(value = "new_access_uuid")
    private String newAccessUuid;

    @Expose
    @SerializedName(value = "is_access_uuid_valid")
    private int isAccessUuidValid;

    @Expose
    @SerializedName(value = "gps_timeout")
    private int gpsTimeout;

    @Expose
    @SerializedName(value = "allowed_logins")
    private HashMap<String, Boolean> allowedLogins;

    @Expose
    @SerializedName(value = "location_config")
    private AddAddressHomeConfig locationConfig;

    /**
     * Starts at 0, so when the key is absent from the JSON, getIsAccessTokenValid reports false.
     */
    @Expose
    @SerializedName(value = "is_access_token_valid")
    int isAccessTokenvalid = 0;

    @Expose
    @SerializedName(value = "sdk")
    private AppBlockerResponse sdk;

    /**
     * Only the exact value 1 counts as valid; 0, 2 or -1 all give false.
     */
    public boolean getIsAccessTokenValid() {
        return (isAccessTokenvalid == 1);
    }

    public AppBlockerConfig getAppBlockerApiResponse() {
        return appBlockerApiResponse;
    }

    public String getPasswordConstraintHint() {
        return passwordConstraintHint;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean getBranchMatchOnlyGuaranteed() {
        return branchMatchOnlyGuaranteed;
    }

    public String getNewAccessUuid() {
        return newAccessUuid;
    }

    /**
     * Same rule as the token flag: only 1 is true, and a missing key leaves 0, which gives false.
     */
    public boolean isAccessUuidValid() {
        return isAccessUuidValid == 1;
    }

    public int getGpsTimeout() {
        return gpsTimeout;
    }

    public AddAddressHomeConfig getLocationConfig() {
        return locationConfig;
    }

    public HashMap<String, Boolean> getAllowedLogins() {
        return allowedLogins;
    }

    public AppBlockerResponse getSdk() {
        return sdk;
    }
}
