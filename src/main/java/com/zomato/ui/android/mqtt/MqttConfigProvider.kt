package com.zomato.ui.android.mqtt

import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.helpers.AppPreferences

import com.zomato.mqtt.ClientConfig

class MqttConfigProvider : ClientConfig {
    /**
     * The broker address is read from preferences each call and is empty if never stored.
     */
    override fun getBrokerUrl(): String = AppPreferences.getString("app_id", "")

    override fun getClientId(): String =
        CommonsBridge.getInstance().sessionToken

    /**
     * Connections are always reported as secure.
     */
    override fun isSecure(): Boolean = true
}
