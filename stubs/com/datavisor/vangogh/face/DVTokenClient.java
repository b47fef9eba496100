// Stand-in for DataVisor's device-token SDK (com.datavisor.vangogh), which the registry does not
// serve: only the members the app calls. No token is ever made: initToken reports nothing.
package com.datavisor.vangogh.face;

import android.content.Context;

public class DVTokenClient {
    private static final DVTokenClient INSTANCE = new DVTokenClient();

    public interface InitResultListener {
        void onResult(String token, int code);
    }

    public static DVTokenClient getInstance(Context context) {
        return INSTANCE;
    }

    public void setDVCustomDomain(String domain) {
    }

    public void initToken(String accessKey, String accessSecret, Object extraParams, InitResultListener listener) {
    }
}
