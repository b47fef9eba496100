/*
 * Process-wide singleton that turns an incoming call signal, from a push payload or from an MQTT
 * message, into a start of VoipService with the action "action_incoming". Both paths drop stale
 * signals, meaning those whose age in milliseconds exceeds OrderSDK's delegate timestamp. They
 * also ignore a telecom id equal to the last one accepted, so a call announced twice starts the
 * service once. The shared state is telecomId, which is recorded just before the service starts,
 * and serviceBound, which only the ServiceConnection callbacks change. The class can also publish
 * a voip-available packet over MQTT.
 */
package com.library.zomato.ordering.voip;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.ResponseParser;
import com.zomato.mqtt.ZMqttClient;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class VoipCallManager {
    private static final String logTag = VoipCallManager.class.getSimpleName();

    private static VoipCallManager instance;

    private VoipService voipService;
    /**
     * Last accepted telecom id. It starts as "0", so the first real id compares as new.
     */
    private String telecomId = "0";
    /**
     * Written by the connection callbacks and read by the push handlers; volatile makes those
     * writes visible across threads.
     */
    private volatile boolean serviceBound = false;
    private boolean bindRequested = false;

    private VoipCallManager() {
    }

    /**
     * Creates the single instance on first use. The second null check inside the class lock stops
     * two threads that both saw null from each building one.
     */
    public static VoipCallManager getInstance() {
        if (instance == null) {
            synchronized (VoipCallManager.class) {
                if (instance == null) {
                    instance = new VoipCallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false only for a stale push with a new telecom id, which is tracked as a missed
     * call. Every other outcome returns true: empty inputs, duplicates, a started service and a
     * logged JSONException. A non-numeric timestamp throws NumberFormatException, which this catch
     * does not handle.
     */
    public boolean handleIncomingPush(final Context context, String tabId, String telecomId, String dataJson) {

        if(TextUtils.isEmpty(tabId) || TextUtils.isEmpty(telecomId) || TextUtils.isEmpty(dataJson)) {
            return true;
        }

        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            // Expects an outer object whose "data" field is itself a JSON string and whose
            // "timestamp" is a string of epoch milliseconds.
            JSONObject data = new JSONObject(jsonObject.getString("data"));
            long timestamp = Long.parseLong(jsonObject.getString("timestamp"));
            // Example: with a threshold of 30000 and a timestamp that is 45000 ms old, the push
            // counts as stale.
            if (System.currentTimeMillis() - timestamp > OrderSDK.getInstance().getDelegateTimestamp()) {
                if(telecomId.equals(this.telecomId)){
                    return true;
                }else {
                    // Missed call
                    OrderAnalytics.trackNamedEvent("VoipMissedCall", tabId, telecomId, String.valueOf(timestamp), String.valueOf(System.currentTimeMillis()), "", "");
                    return false;
                }
            }

            if(telecomId.equals(this.telecomId)){
                return true;
            }

            VoipConfig voipConfig = ResponseParser.fromJson2(data.getString("voip_details"), VoipConfig.class);
            VoipPeerDetails peerDetails = ResponseParser.fromJson2(data.getString("peer_details"), VoipPeerDetails.class);

            // When the service is already bound, nothing starts and telecomId is left unchanged.
            // Both callers here pass bind as false, so these paths never bind the service
            // themselves.
            if(!serviceBound) {
                this.telecomId = telecomId;
                startVoipService(context, "action_incoming", tabId, voipConfig, peerDetails,false);
            }

        } catch (JSONException e) {
            ZCrashLogger.logException(e);
        }

        return true;
    }

    /**
     * Reads timestamp, telecom_id and tab_id by turning the POJO into JSON through Gson; here the
     * timestamp is read as a number. Receipt is tracked before the checks run. Stale or duplicate
     * messages return quietly, with no missed-call event.
     */
    public void handleMqttPushMessage(Context context, VoipConfig voipConfig, VoipPeerDetails peerDetails, VoipPOJO voipPOJO) {
        ZLogger.logInfo(logTag,"handleMqttPushMessage");
        try {
            JSONObject data = new JSONObject(ResponseParser.getGson3().toJson(voipPOJO,VoipPOJO.class));
            long timestamp = data.getLong("timestamp");
            String telecomId = data.getString("telecom_id");
            String tabId = data.getString("tab_id");
            OrderAnalytics.trackNamedEvent("VoipMqttPushReceived", tabId, telecomId, String.valueOf(timestamp), String.valueOf(System.currentTimeMillis()), "", "");
            if (System.currentTimeMillis() - timestamp > OrderSDK.getInstance().getDelegateTimestamp() || telecomId.equals(this.telecomId)) {
                return;
            }

            if(!serviceBound) {
                this.telecomId = telecomId;
                startVoipService(context, "action_incoming", tabId, voipConfig, peerDetails,false);
            }

        } catch (JSONException e) {
            ZCrashLogger.logException(e);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            ZLogger.logInfo(getLogTag(), "VOIP Service Unbound");
            serviceBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            ZLogger.logInfo(getLogTag(), "VOIP Service Bound");
            // The cast assumes VoipService returns its LocalBinder from onBind.
            VoipService.LocalBinder binder = (VoipService.LocalBinder) iBinder;
            voipService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            bindRequested = false;
            serviceBound = false;
        }
    };

    /**
     * Config and peer details travel as Gson JSON strings under the extras voip_details_json and
     * voip_peer_json, together with tab_id.
     */
    private void startVoipService(Context context, String action, String tabId, VoipConfig voipConfig, VoipPeerDetails peerDetails, boolean bind){
        Intent voipServiceIntent = new Intent(context, VoipService.class);
        voipServiceIntent.setAction(action);
        voipServiceIntent.putExtra("voip_details_json", ResponseParser.getGson3().toJson(voipConfig));
        voipServiceIntent.putExtra("voip_peer_json", ResponseParser.getGson3().toJson(peerDetails));
        voipServiceIntent.putExtra("tab_id", tabId);
        // From Android O onward, a background caller must use startForegroundService, and the
        // started service then has to call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(voipServiceIntent);
        } else {
            context.startService(voipServiceIntent);
        }


        if(bind) {
            // Flags of 0 omit BIND_AUTO_CREATE, so the bind attaches to the service started just
            // above instead of creating one.
            if (!context.bindService(voipServiceIntent, serviceConnection, 0)) {
                ZLogger.logInfo(logTag, "Error: The requested service doesn't "
                        + "exist, or this client isn't allowed access to it.");
            } else {
                bindRequested = true;
            }
        }
    }

    /**
     * Publishes
     * {"packet":{"usermsg":{"voip_available":true}},"id":uid,"number":telecomId,"timestamp":now}
     * to the single destChannel. A JSONException is logged and nothing is sent.
     */
    public void sendVoipAvailability(final ZMqttClient mqttClient, String destChannel, String telecomId) {
        try{
            JSONObject body = new JSONObject();
            body.put("voip_available", true);
            JSONObject usermsg = new JSONObject();
            usermsg.put("usermsg", body);

            JSONObject message = new JSONObject();
            message.put("packet", usermsg);
            message.put("id", String.valueOf(AppPreferences.getUid()));
            message.put("number", telecomId);
            message.put("timestamp", System.currentTimeMillis());
            mqttClient.publish(Collections.singletonList(destChannel), message.toString());
            ZLogger.logInfo(logTag, "sendIsVoipAvailableMessage");

        }catch (JSONException e) {
            ZCrashLogger.logException(e);
        }
    }

    static String getLogTag() {
        return logTag;
    }
}
