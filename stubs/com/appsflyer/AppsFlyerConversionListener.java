// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, attribution tracking; not served by a registry): the conversion listener's callbacks; the stand-in never calls them.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
