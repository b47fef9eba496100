/*
 * Clears any existing OrderSDK instance and builds a config from the context, the launcher and
 * notification icons, and the stored access token and app id. It then initializes a fresh instance
 * with that config. Two flags and the consumer client type are set afterwards, and the method
 * returns whether init succeeded.
 */
package com.application.zomato.startup;

import android.content.Context;

import com.application.zomato.R;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.common.OrderSdkConfig;
import com.library.zomato.ordering.utils.OrderUtils;

public class OrderSdkInitializer {
    public static boolean initialize(Context context) {
        OrderSDK.clearInstance();

        OrderUtils.logValue("OrderSDK", " initializeOrderSDK");

        OrderSdkConfig orderSdkConfig = new OrderSdkConfig();
        orderSdkConfig.setContext(context);
        orderSdkConfig.setAppIconRes(R.mipmap.ic_launcher);
        orderSdkConfig.setNotificationIconRes(R.drawable.notification_icon);
        orderSdkConfig.setSessionId(AppSettings.getString("access_token", ""));
        orderSdkConfig.setAppId(AppSettings.getString(AppSettings.appIdKey, ""));

        boolean initializeSuccess = OrderSDK.getInstance().init(orderSdkConfig);

        // These settings are applied even when init returned false.
        OrderSDK.getInstance().setFlagL(true);
        OrderSDK.getInstance().setClientType(OrderSDK.ClientType.CONSUMER);
        OrderSDK.getInstance().setFlagK(false);

        return initializeSuccess;
    }
}
