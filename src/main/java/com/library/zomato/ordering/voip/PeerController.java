package com.library.zomato.ordering.voip;

import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.mqtt.ConnectionOptions;
import com.zomato.mqtt.Credentials;
import com.zomato.mqtt.StatefulMessageHandler;
import com.zomato.mqtt.Subscription;
import com.zomato.mqtt.ZMqttClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Signals one VoIP call over MQTT: it listens on the consumer's channel, sends messages to the
 * rider's channel in the same envelope the service's acknowledgement uses ({"packet", "id",
 * "number" (the sender's channel), "timestamp"}), and reports the call's progress, the local stream
 * and every incoming message to the VoipPeerClient.
 */
class PeerController implements StatefulMessageHandler {
    private static final String logTag = PeerController.class.getSimpleName();

    /**
     * 0 idle or released, any other value a call in progress (the session sets 1 when it starts).
     */
    int state;

    private final ZMqttClient mqttClient;
    private final RtcConfig rtcConfig;
    private final VoipPeerClient peerClient;
    private MediaStream localStream;
    private String ownChannel;
    private String peerChannel;

    PeerController(ZMqttClient mqttClient, RtcConfig rtcConfig, VoipPeerClient peerClient) {
        this.mqttClient = mqttClient;
        this.rtcConfig = rtcConfig;
        this.peerClient = peerClient;
    }

    /**
     * Listens on the consumer's channel with the call's MQTT credentials; the rider's channel is
     * where this side's messages go.
     */
    void startCall(Subscription consumerChannel, ConnectionOptions credentials, String riderChannel) {
        // ownChannel becomes the envelope's "number", so it has to be set before any message goes
        // out.
        ownChannel = consumerChannel.getTopic();
        peerChannel = riderChannel;
        ArrayList<Subscription> subscriptions = new ArrayList<>();
        subscriptions.add(consumerChannel);
        // With no client or no credentials nothing is subscribed, yet CONNECTING is still reported
        // below.
        if (mqttClient != null && credentials != null) {
            mqttClient.subscribe(subscriptions, this,
                    new Credentials(credentials.getUsername(), credentials.getPassword(), credentials.getKeepAlive()));
        }
        peerClient.sendPacket(new PeerStatus(riderChannel, "CONNECTING"));
    }

    /**
     * Tells the rider the call was answered; the local stream then counts as connected to it.
     */
    void acceptCall(String riderChannel) {
        peerChannel = riderChannel;
        JSONObject message = new JSONObject();
        try {
            // The packet is {"usermsg":{"accept_call":true}}, wrapped in the envelope by
            // sendUserMessage.
            message.put("usermsg", new JSONObject().put("accept_call", true));
            sendUserMessage(riderChannel, message);
        } catch (JSONException e) {
            // A JSON error is only logged; CONNECTED is still reported below.
            ZLogger.logInfo(logTag, e.getMessage());
        }
        // localStream is null here if addStream hasn't run yet.
        peerClient.addStreamWithPacket(localStream, new PeerStatus(riderChannel, "CONNECTED"));
    }

    void addStream(MediaStream stream) {
        localStream = stream;
        peerClient.addLocalStream(stream);
    }

    void sendUserMessage(String destChannel, JSONObject message) {
        if (mqttClient == null) return;
        try {
            JSONObject envelope = new JSONObject();
            // The message goes in as a string, not a nested object, so the receiver parses it
            // twice.
            envelope.put("packet", message.toString());
            // The user's uid as text.
            envelope.put("id", String.valueOf(AppPreferences.getUid()));
            envelope.put("number", ownChannel);
            // Milliseconds since the epoch.
            envelope.put("timestamp", System.currentTimeMillis());
            mqttClient.publish(Collections.singletonList(destChannel), envelope.toString());
        } catch (JSONException e) {
            ZLogger.logInfo(logTag, e.getMessage());
        }
    }

    /**
     * Stops listening for the call's messages.
     */
    void release() {
        // Set before unsubscribing, so isActive reports false from here on.
        state = 0;
        if (mqttClient != null) {
            mqttClient.unsubscribe(this);
        }
    }

    @Override
    public void onMessage(String topic, String message) {
        // The raw message goes on unparsed, tagged with the topic it arrived on.
        peerClient.sendPacketWithPayload(new PeerStatus(topic, "MESSAGE"), message);
    }

    @Override
    public boolean isActive() {
        // The MQTT client asks this to know whether the handler still wants messages.
        return state != 0;
    }
}
