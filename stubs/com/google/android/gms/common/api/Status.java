// Stand-in for Google Play services' Status (com.google.android.gms:play-services-basement), not served by the registry.
package com.google.android.gms.common.api;

import java.io.Serializable;

public final class Status implements Serializable {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
