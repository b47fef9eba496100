/*
 * Ties one call's VoipConfig to a PeerController. The constructor turns each TURN credential into
 * an ICE server, merges those into a default RtcConfig, gets the shared MQTT client and builds the
 * controller. The other methods pass through to that controller, adding channel names and MQTT
 * credentials from the config. Only the public constructor builds the controller, so an instance
 * made any other way has none.
 */
package com.library.zomato.ordering.voip;

import android.content.Context;

import com.zomato.mqtt.Subscription;
import com.zomato.mqtt.ZMqttClient;
import com.zomato.ui.android.mqtt.MqttClientHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

public class VoipSessionManager {
    private static final String logTag = VoipSessionManager.class.getSimpleName();

    private VoipConfig config;
    private RtcConfig rtcConfig;
    private ZMqttClient mqttClient;
    private PeerController peerController;

    private VoipSessionManager() {
    }

    public VoipSessionManager(Context context, VoipPeerClient peerClient, VoipConfig config) {
        this.config = config;
        this.rtcConfig = RtcConfig.createDefault();
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        for (TurnCredentials credentials : config.getTurnCredentials()) {
            iceServers.add(new PeerConnection.IceServer(credentials.getHost(), credentials.getUsername(), credentials.getPassword()));
        }

        // The default list is empty, so after this merge rtcConfig holds exactly the TURN servers,
        // in config order.
        rtcConfig.setIceServers(iceServers);
        mqttClient = MqttClientHolder.MqttClientFactory.getOrCreateClient(context);
        peerController = new PeerController(mqttClient, rtcConfig, peerClient);
    }

    public void startCall() {
        peerController.startCall(new Subscription(config.getVoipConsumerChannel(), 0), config.getMqttCredentials(), config.getVoipRiderChannel());
    }

    public void acceptCall() {
        peerController.acceptCall(config.getVoipRiderChannel());
    }

    public void addStream(MediaStream stream) {
        peerController.addStream(stream);
    }

    public void setState(int state) {
        peerController.state = (state);
    }

    /**
     * Wraps dataPacket as {"usermsg": dataPacket}, the same envelope sendVoipAvailability uses. A
     * JSONException is printed and the message is not sent.
     */
    public void sendUserMessage(String destChannel, JSONObject dataPacket) {
        JSONObject message = new JSONObject();
        try {
            message.put("usermsg", dataPacket);
            peerController.sendUserMessage(destChannel,message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        peerController.release();
    }
}
