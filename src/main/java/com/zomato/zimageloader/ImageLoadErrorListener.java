package com.zomato.zimageloader;

import java.util.List;

/**
 * Told about images that could not be loaded: a bad request (such as an empty URI) or a failed
 * load with its root causes.
 */
public interface ImageLoadErrorListener {

    void onException(Throwable e);

    /**
     * errors lists the root causes of the failed load of uri.
     */
    void onLoadFailed(String uri, Exception exception, List<Throwable> errors);
}
