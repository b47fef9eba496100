package com.library.zomato.ordering.common;

/**
 * Logged by OrderSdkConfig.isValid to say which setting is missing when the SDK cannot start.
 */
public class OrderSDKInitializerException extends Exception {

    /**
     * The message is all the exception carries; there is no cause.
     */
    public OrderSDKInitializerException(String message) {
        super(message);
    }
}
