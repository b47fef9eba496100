/*
 * Supplies client settings by reading preferences and the session token on each access, so changes
 * show on the next read. The secure flag is fixed to true.
 */
package com.zomato.ui.android.mqtt

import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.helpers.AppPreferences

import com.zomato.mqtt.ClientConfig

class MqttConfigProvider : ClientConfig {
    override val brokerUrl: String get() = AppPreferences.getString("app_id", "")

    override val clientId: String get() =
        CommonsBridge.getInstance().sessionToken

    override val isSecure: Boolean get() = true
}
