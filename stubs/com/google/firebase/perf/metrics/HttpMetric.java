// Stand-in for Firebase Performance's HttpMetric (com.google.firebase:firebase-perf, not served by
// the registry): holds what is set on it, reports nothing.
package com.google.firebase.perf.metrics;

public class HttpMetric {
    private final String url;
    private final String method;
    private long requestPayloadSize;
    private long responsePayloadSize;
    private int responseCode;
    private String contentType;

    public HttpMetric(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public void start() {
    }

    public void stop() {
    }

    public void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public void setResponsePayloadSize(long bytes) {
        responsePayloadSize = bytes;
    }

    public void setHttpResponseCode(int code) {
        responseCode = code;
    }

    public void setResponseContentType(String contentType) {
        this.contentType = contentType;
    }
}
