/*
 * Gson model for the voice-call settings: rider and consumer channel names, an array of TURN
 * credentials, MQTT connection options and a flag for the call button. The setters are private, so
 * callers only read what was parsed; showButton defaults to false.
 */
package com.library.zomato.ordering.voip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.mqtt.ConnectionOptions

class VoipConfig {
    @SerializedName("voip_rider_channel")
    @Expose
    var voipRiderChannel: String? = null
        private set

    @SerializedName("voip_consumer_channel")
    @Expose
    var voipConsumerChannel: String? = null
        private set

    @SerializedName("turn_credentials")
    @Expose
    var turnCredentials: Array<TurnCredentials>? = null
        private set

    @SerializedName("mqtt_credentials")
    @Expose
    var mqttCredentials: ConnectionOptions? = null
        private set

    @SerializedName("show_button")
    @Expose
    var showButton: Boolean = false
        private set

}
