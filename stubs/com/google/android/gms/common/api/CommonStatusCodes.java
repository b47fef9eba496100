// Stand-in for Google Play services' status codes (com.google.android.gms:play-services-basement), not served by the registry.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int TIMEOUT = 15;
}
