/*
 * Runs one VoIP voice call at a time as a foreground Android service, driven by intents whose
 * action strings move the string state in currentAction through dialing or incoming, connecting,
 * connected and cancel. A start intent parses the peer and call JSON, takes audio focus, posts the
 * call notification, opens the calling screen and builds the WebRTC session, whose callbacks
 * report remote streams, closed connections and user messages back here. Countdown timers bound
 * each phase and end the call when they expire, while each tick pushes the state to the calling
 * screen by local broadcast. Every ending path goes through endCallWithMessage2, which runs once,
 * then toasts and stops the service so onDestroy can release the session, wake lock, audio focus
 * and notification.
 */
package com.library.zomato.ordering.voip;

import com.library.zomato.ordering.R;
import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.ResponseParser;
import com.zomato.ui.android.mqtt.MqttClientHolder;

import java.io.IOException;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;

/**
 * Acts as its own audio focus listener and as the peer client passed to VoipSessionManager, so
 * focus loss and session events all land in the same state handling.
 */
public class VoipService extends Service
        implements AudioManager.OnAudioFocusChangeListener, VoipPeerClient {
    /**
     * Also used as the wake lock tag.
     */
    private static final String logTag = VoipService.class.getSimpleName();

    /**
     * Used to refresh and cancel the call notification with id 101, the same id given to
     * startForeground.
     */
    private NotificationManager notificationManager;

    /**
     * Stays null until setupPeerConnection runs, which is why the answer path and onDestroy check
     * it.
     */
    private VoipSessionManager callSession;
    /**
     * Parsed from the start intent's JSON extras; a null value at that point ends the call at
     * once.
     */
    private VoipPeerDetails peerDetails;
    private VoipConfig callDetails;

    private AudioManager audioManager;
    /**
     * A partial wake lock acquired in onCreate and released in onDestroy, so the CPU keeps running
     * for the service's whole lifetime.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Each timer bounds one phase of the call, and stopMediaAndTimers cancels all of them, so a
     * finished phase cannot later end the call from a stale onFinish.
     */
    private CountDownTimer ringbackTimer;
    private CountDownTimer incomingTimer;
    private CountDownTimer connectedTimer;
    private CountDownTimer dialingTimer;
    private CountDownTimer connectingTimer;

    /**
     * Holds either the ringback tone or the incoming ringtone; a new player is created each time
     * ringing starts.
     */
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    /**
     * Android vibration pattern: wait 0 ms, vibrate 2000 ms, pause 1000 ms, repeated from index 0
     * until cancelled.
     */
    private static final long[] vibrationPattern = {0, 2000, 1000};

    /**
     * Last values sent by the toggle intents; they are echoed in every broadcast and speakerOn is
     * reapplied once the remote audio arrives.
     */
    private boolean speakerOn = false;
    private boolean muted = false;
    /**
     * Makes endCallWithMessage2 run its teardown only once even when several timers or callbacks
     * try to end the call.
     */
    private boolean callEnded = false;
    /**
     * Chooses which phase durations the call-ended analytics event reports.
     */
    private boolean outgoingCall = false;

    /**
     * Elapsed whole seconds for each phase, reported when the call ends.
     */
    private long incomingSeconds = 0;
    private long ringbackSeconds = 0;
    private long connectingSeconds = 0;
    private long connectedSeconds = 0;
    private long dialingSeconds = 0;

    private IBinder binder = new LocalBinder();
    /**
     * Call duration as mm:ss, carried in every broadcast; it starts from the time_0000 string
     * resource.
     */
    private String ongoingCallTime;
    /**
     * Call state; null only until the first call in this service instance, since no path sets it
     * back to null.
     */
    private String currentAction;
    /**
     * Taken from the start intent and attached to every analytics event and broadcast.
     */
    private String tabId;

    @Override
    public void onCreate() {
        super.onCreate();
        ZLogger.logInfo(logTag, "onCreate");
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ongoingCallTime = getString(R.string.time_0000);
        // The wake lock is taken as soon as the service is created, before any call intent is
        // handled.
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, logTag);
        wakeLock.acquire();
    }

    /**
     * Dispatches on the intent action; intents with no action are ignored and only passed to the
     * base class.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "action_dialing":
                case "action_incoming":
                    // Because currentAction is never cleared, any second dial or incoming intent
                    // is refused until this service instance is destroyed and a new one created.
                    if (currentAction != null) {
                        ZLogger.logInt(logTag, R.string.call_already_in_progress);
                        OrderAnalytics.trackEventWithDetails("VoipCallInProgress", tabId, currentAction);
                        break;
                    }// no call in progress, proceed
                    currentAction = action;

                    // Gson returns null when the extra is missing, which the check below turns
                    // into a failed call.
                    Gson gson = ResponseParser.getGson3();
                    peerDetails = gson.fromJson(intent.getStringExtra("voip_peer_json"), VoipPeerDetails.class);
                    callDetails = gson.fromJson(intent.getStringExtra("voip_details_json"), VoipConfig.class);
                    tabId = intent.getStringExtra("tab_id");

                    // if app doesn't obtain audio focus or startCall info not accessible, then end call
                    if (!requestAudioFocus() || callDetails == null || peerDetails == null) {
                        // currentAction is already set, so later intents are refused while the
                        // service stops itself.
                        endCallWithMessage2(R.string.something_went_wrong_generic, "FAILED");
                        break;
                    }

                    // app has acquired the audio focus, proceed
                    startForeground(101, buildNotification());
                    // Both directions open the calling screen right away, using the start intent's
                    // action.
                    launchCallingActivity(intent);

                    // The outgoing side waits for the rider's ack_call on the dialing timer; the
                    // incoming side sends its own ack over MQTT and starts ringing.
                    if (action.equals("action_dialing")) {
                        outgoingCall = true;
                        startDialingTimer();
                        OrderAnalytics.trackSimpleEvent("VoipActionDialing", tabId);
                    } else {
                        // send ack_call to rider, then ring and start the incoming timer
                        sendAcknowledgement(this, callDetails.getVoipRiderChannel(),
                                callDetails.getVoipConsumerChannel());
                        startIncomingRing();
                        OrderAnalytics.trackSimpleEvent("VoipActionIncoming", tabId);
                    }

                    // Runs for both directions; only a dialing call also sends init_call to the
                    // rider.
                    setupPeerConnection();
                    break;

                // Without RECORD_AUDIO the state stays incoming and only the calling screen is
                // brought up again.
                case "action_answer":
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED) {
                        currentAction = "action_connecting";
                        // Stops the ringing and the 60 second incoming timer first, so its
                        // missed-call onFinish cannot fire after the user answered.
                        stopMediaAndTimers();
                        startConnectingTimer();
                        if (callSession != null)
                            callSession.acceptCall();
                        // Reposts notification 101 so its text follows the new state and the
                        // answer button is no longer shown.
                        notificationManager.notify(101, buildNotification());
                    }
                    launchCallingActivity(intent);
                    OrderAnalytics.trackSimpleEvent("VoipActionAnswer", tabId);
                    break;

                case "action_speaker_toggle":
                    // A missing extra turns the speaker off.
                    speakerOn = intent.getBooleanExtra("speaker_state", false);
                    if (audioManager != null)
                        audioManager.setSpeakerphoneOn(speakerOn);
                    break;

                case "action_mute_toggle":
                    // A missing extra unmutes the microphone.
                    muted = intent.getBooleanExtra("mute_state", false);
                    if (audioManager != null)
                        audioManager.setMicrophoneMute(muted);
                    break;

                case "action_cancel":
                    // A cancel with no call state is tracked in analytics but still goes on to end
                    // the call.
                    if (currentAction == null)
                        OrderAnalytics.trackEventWithDetails("VoipValueNull", tabId, "currentStatus");

                    // Only a connected call counts as SUCCESS; dialing, incoming, connecting or no
                    // state at all end as CANCELLED.
                    String status = "action_connected".equals(currentAction) ? "SUCCESS" : "CANCELLED";
                    if ("action_incoming".equals(currentAction)) status = "CANCELLED";
                    // Set before ending so pending dialing and connecting timers no longer match
                    // their state checks.
                    currentAction = "action_cancel";
                    endCallWithMessage2(R.string.call_ended, status);
                    OrderAnalytics.trackSimpleEvent("VoipActionCancel", tabId);
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Publishes
     * {"packet":{"usermsg":{"ack_call":true}},"id":uid,"number":consumerNumber,"timestamp":now}
     * over MQTT to the rider channel alone; sendPacketWithPayload looks for the same number,
     * packet and usermsg.ack_call shape. Only JSON building errors are caught here.
     */
    private void sendAcknowledgement(Context context, String riderNumber, String consumerNumber) {
        try {
            JSONObject usermsg = new JSONObject();
            usermsg.put("ack_call", true);
            JSONObject packet = new JSONObject();
            packet.put("usermsg", usermsg);

            JSONObject msg = new JSONObject();
            msg.put("packet", packet);
            msg.put("id", String.valueOf(AppPreferences.getUid()));
            msg.put("number", consumerNumber);
            msg.put("timestamp", System.currentTimeMillis());

            ZLogger.logInfo(logTag, "sendAcknowledgement to:" + riderNumber + ":" + msg.toString());
            MqttClientHolder.MqttClientFactory.getOrCreateClient(context).publish(Collections.singletonList(riderNumber), msg.toString());
        } catch (JSONException e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Gives an answered incoming call 5 seconds to receive remote audio; handleRemoteStream
     * cancels it on success.
     */
    private void startConnectingTimer() {
        long TIME_TO_CONNECT = 5 * 1000;
        connectingTimer = new CountDownTimer(TIME_TO_CONNECT, 1000) {
            @Override
            public void onTick(long l) {
                // Elapsed whole seconds, e.g. 3000 ms left gives (5000 - 3000) / 1000 = 2.
                connectingSeconds = (TIME_TO_CONNECT - l) / 1000;
            }

            @Override
            public void onFinish() {
                // Fails the call only if no other event moved the state on during the 5 seconds.
                if (currentAction.equals("action_connecting")) {
                    endCallWithMessage2(R.string.could_not_connect_please_try_regular_call, "FAILED");
                }
            }
        }.start();
    }

    /**
     * Gives an outgoing call 10 seconds for the rider's ack_call; on that ack
     * sendPacketWithPayload cancels this timer and starts the ringback.
     */
    private void startDialingTimer() {
        long DIALING_TIME = 10 * 1000;

        dialingTimer = new CountDownTimer(DIALING_TIME, 1000) {
            @Override
            public void onTick(long l) {
                broadcastState("action_dialing");
                dialingSeconds = (DIALING_TIME - l) / 1000;
            }

            @Override
            public void onFinish() {
                // The state is still action_dialing during ringback, so this timer must be
                // cancelled on the ack or it would fail a ringing call.
                if (currentAction.equals("action_dialing")) {
                    endCallWithMessage2(R.string.could_not_connect_please_try_regular_call, "FAILED");
                }
            }
        }.start();
    }

    /**
     * Plays the bundled phone_ring resource on the voice call stream, looping with the speaker
     * off, while the rider's phone rings.
     */
    private void startRingback() {
        Uri ringbackUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.phone_ring);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        try {
            mediaPlayer.setDataSource(getApplicationContext(), ringbackUri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            ZCrashLogger.logException(e);
        }
        // An IOException from prepare is only logged, and playback is still started afterwards.
        mediaPlayer.setLooping(true);
        audioManager.setSpeakerphoneOn(false);
        mediaPlayer.start();

        long RINGING_TIME = 60 * 1000;

        // Gives the rider 60 seconds to answer, ticking every 3 seconds, so the dialing broadcast
        // and ringbackSeconds update in 3 second steps.
        ringbackTimer = new CountDownTimer(RINGING_TIME, 3000) {
            @Override
            public void onTick(long l) {
                // Stops the tone once the remote stream has set the state to connected, in case
                // the timer is still running.
                if (currentAction.equals("action_connecting") ||
                        currentAction.equals("action_connected")) {
                    mediaPlayer.stop();
                }
                broadcastState("action_dialing");
                // For example 51000 ms left gives (60000 - 51000) / 1000 = 9 seconds.
                ringbackSeconds = (RINGING_TIME - l) / 1000;
            }

            @Override
            public void onFinish() {
                mediaPlayer.stop();
                // Runs only if no remote stream cancelled this timer within 60 seconds, and
                // reports the rider as busy.
                endCallWithMessage2(R.string.rider_is_busy, "NO_ANSWER");
            }
        }.start();
    }

    /**
     * Alerts the user according to the ringer mode: the default ringtone on the speaker in normal
     * mode, nothing in silent mode, the looping pattern in vibrate mode.
     */
    private void startIncomingRing() {
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                ZLogger.logInfo(logTag, "Normal mode");
                Uri incomingUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mediaPlayer.setDataSource(getApplicationContext(), incomingUri);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    ZCrashLogger.logException(e);
                }
                mediaPlayer.setLooping(true);
                // The speaker is forced on for ringing; handleRemoteStream later restores the
                // user's own choice.
                audioManager.setSpeakerphoneOn(true);
                mediaPlayer.start();
                break;
            case AudioManager.RINGER_MODE_SILENT:
                ZLogger.logInfo(logTag, "Silent mode");
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                ZLogger.logInfo(logTag, "Vibrate mode");
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                // API 26 and up need VibrationEffect; repeat index 0 loops the whole pattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, 0));
                } else {
                    //noinspection deprecation
                    vibrator.vibrate(vibrationPattern, 0);
                }
                break;
        }

        long RINGING_TIME = 60 * 1000;

        // Ends the call as missed if it is neither answered nor cancelled within 60 seconds.
        incomingTimer = new CountDownTimer(RINGING_TIME, 1000) {
            @Override
            public void onTick(long l) {
                broadcastState("action_incoming");
                incomingSeconds = (RINGING_TIME - l) / 1000;
            }

            @Override
            public void onFinish() {
                stopMediaAndTimers();
                endCallWithMessage2(R.string.call_missed, "MISSED");
            }
        }.start();
    }

    /**
     * Sends the full call state to receivers inside the app each tick, so the calling screen can
     * redraw from any single broadcast; the peer details are serialized to JSON again every time.
     */
    private void broadcastState(String action) {
        Intent intent = new Intent("action_voip_broadcast");
        intent.putExtra("tab_id", tabId);
        intent.putExtra("action", action);
        intent.putExtra("speaker_state", speakerOn);
        intent.putExtra("mute_state", muted);
        intent.putExtra("voip_peer_json", ResponseParser.getGson3().toJson(peerDetails));
        intent.putExtra("ongoing_call_time", ongoingCallTime);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Single exit point for every ending path; the log comes before the guard so repeated attempts
     * still show up.
     */
    private void endCallWithMessage2(int messageId, String status) {
        ZLogger.logInfo(logTag, "HANGUP:endCallWithMessage()");
        if (callEnded) return;

        callEnded = true;

        // Outgoing calls report dialing, ringback and connected seconds; incoming calls report
        // incoming, connecting and connected seconds.
        String outgoing = String.valueOf(outgoingCall);
        if (outgoingCall)
            OrderAnalytics.trackNamedEvent("VoipCallEnded", tabId,
                    status, outgoing, String.valueOf(dialingSeconds),
                    String.valueOf(ringbackSeconds), String.valueOf(connectedSeconds));
        else
            OrderAnalytics.trackNamedEvent("VoipCallEnded", tabId,
                    status, outgoing, String.valueOf(incomingSeconds),
                    String.valueOf(connectingSeconds), String.valueOf(connectedSeconds));

        stopMediaAndTimers();
        // Tells the calling screen the call is over before the service stops.
        broadcastState("action_cancel");
        // Toast and stopSelf are posted to the main looper so they work whichever thread called
        // this method.
        new Handler(Looper.getMainLooper()).post(() -> showToastAndStop(messageId));
    }

    private void showToastAndStop(int textId) {
        Toast.makeText(getApplicationContext(), textId, Toast.LENGTH_SHORT).show();
        // Removes the foreground notification; stopSelf then leads to onDestroy, which releases
        // the rest.
        stopForeground(true);
        stopSelf();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context; only the
     * action is copied, not the extras.
     */
    private void launchCallingActivity(Intent input) {
        Intent intent = new Intent(this, VoipCallingActivity.class);
        intent.setAction(input.getAction());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Initializes WebRTC, creates the session with this service as both Context and peer client,
     * attaches one local audio track in a local stream, then starts the call.
     */
    private void setupPeerConnection() {
        PeerConnectionFactory.InitializationOptions.Builder optionsBuilder =
                PeerConnectionFactory.InitializationOptions.builder(this);
        optionsBuilder.setEnableInternalTracer(true);
        PeerConnectionFactory.initialize(optionsBuilder.createInitializationOptions());

        // A new factory is built for each call set up by this service.
        PeerConnectionFactory factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        callSession = new VoipSessionManager(this, this, callDetails);

        AudioTrack audioTrack = factory.createAudioTrack("audioPN",
                factory.createAudioSource(new MediaConstraints()));
        MediaStream stream = factory.createLocalMediaStream("localStreamPN");
        stream.addTrack(audioTrack);
        callSession.addStream(stream);
        sendInitCall();
    }

    /**
     * Sets the session state to 1 before starting the call; a JSON error in the init message ends
     * the call as FAILED.
     */
    private void sendInitCall() {
        try {
            callSession.setState(1);
            callSession.startCall();
            // Only the dialing side sends init_call to the rider channel; the incoming side has
            // already sent ack_call over MQTT.
            if (currentAction.equals("action_dialing")) {
                JSONObject initCall = new JSONObject();
                initCall.put("init_call", true);
                callSession.sendUserMessage(callDetails.getVoipRiderChannel(), initCall);
            }
        } catch (JSONException e) {
            ZLogger.logInfo(logTag, e.getMessage());
            endCallWithMessage2(R.string.something_went_wrong_generic, "FAILED");
        }
    }

    //region callbacks
    @Override
    public void sendPacket(PeerStatus PeerStatus) {
        // Peer status changes are only logged.
        ZLogger.logInfo(logTag, "onPeerStatusChanged:" + PeerStatus.getId() + ":" + PeerStatus.getStatus());
    }

    @Override
    public void addLocalStream(MediaStream mediaStream) {
        ZLogger.logInfo(logTag, "onLocalStream");
    }

    @Override
    public void addStreamWithPacket(final MediaStream mediaStream, PeerStatus PeerStatus) {
        ZLogger.logInfo(logTag, "onAddRemoteStream");
        // The state becomes connected at once, before the posted handler runs, so state checks in
        // the timers and other callbacks already see it.
        currentAction = "action_connected";
        new Handler(Looper.getMainLooper()).post(() -> handleRemoteStream(mediaStream));
    }

    private void handleRemoteStream(MediaStream mediaStream) {
        // Streams without an audio track are ignored; only the first track is enabled.
        if (mediaStream.audioTracks.size() == 0) return;

        // Cancels the dialing, ringback, incoming and connecting timers so none of their onFinish
        // handlers can end a live call.
        stopMediaAndTimers();// from previous state
        startCallTimer();// for the new state
        mediaStream.audioTracks.get(0).setEnabled(true);
        // Reapplies the user's speaker choice, which either ringing method may have overridden.
        audioManager.setSpeakerphoneOn(speakerOn); // check if speaker intent was already there
        notificationManager.notify(101, buildNotification());
    }

    /**
     * Counts the live call's duration and caps it at one hour.
     */
    private void startCallTimer() {
        long MAX_CALL_DURATION = 60 * 60 * 1000;

        connectedTimer = new CountDownTimer(MAX_CALL_DURATION, 1000) {
            @Override
            public void onTick(long l) {
                // For example 3,525,000 ms left gives 75 seconds, so mins = 1 and secs = 15, shown
                // as "01:15"; mins stays below 60, so two digits are enough.
                long seconds = (MAX_CALL_DURATION - l) / 1000;
                long mins = seconds / 60;
                long secs = seconds % 60;
                String time, minStr, secStr;
                if (mins < 10)
                    minStr = "0" + mins;
                else minStr = String.valueOf(mins);
                if (secs < 10)
                    secStr = "0" + secs;
                else secStr = String.valueOf(secs);

                time = minStr + ":" + secStr;
                ongoingCallTime = time;
                broadcastState("action_connected");
                connectedSeconds = seconds;
            }

            @Override
            public void onFinish() {
                // Reaching the one hour cap ends the call as SUCCESS.
                endCallWithMessage2(R.string.call_ended, "SUCCESS");
            }
        }.start();
    }

    @Override
    public void removePacket(PeerStatus PeerStatus) {
        ZLogger.logInfo(logTag, "onPeerConnectionClosed");
        // A connection closed after the remote stream arrived counts as SUCCESS; any earlier close
        // counts as BUSY.
        String status = currentAction.equals("action_connected") ? "SUCCESS" : "BUSY";
        currentAction = "action_cancel";
        endCallWithMessage2(R.string.call_ended, status);
    }

    @Override
    public void removeStreamWithPacket(MediaStream mediaStream, PeerStatus PeerStatus) {
        ZLogger.logInfo(logTag, "onRemoveRemoteStream");
        currentAction = "action_cancel";
        // Losing the remote stream always ends the call as SUCCESS, whatever the earlier state.
        endCallWithMessage2(R.string.call_ended, "SUCCESS");
    }

    @Override
    public void sendPacketWithPayload(PeerStatus PeerStatus, Object data) {
        ZLogger.logInfo(logTag, "onMessage:" + data.toString());
        try {
            // Expects the rider's ack in the shape built by sendAcknowledgement; any message that
            // is malformed or from another channel is logged and ignored.
            JSONObject json = new JSONObject(data.toString());
            String number = json.getString("number");
            JSONObject packet = new JSONObject(json.getString("packet"));
            // Only an ack_call from the rider channel stops the dialing timer and starts the
            // ringback.
            if (number.equals(callDetails.getVoipRiderChannel()) && packet.has("usermsg")
                    && packet.getJSONObject("usermsg").has("ack_call")) {
                if (dialingTimer != null)
                    dialingTimer.cancel();
                startRingback();
            }
        } catch (JSONException e) {
            ZLogger.logInfo(logTag, "onMessageExc:" + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void sendMessage(VoipMessage cooMessage) {
        // Debug messages are only logged.
        ZLogger.logInfo(logTag, "onDebug");
    }
    //endregion

    @Override
    public IBinder onBind(Intent intent) {
        // The binder lets in-process clients reach this instance through LocalBinder.
        ZLogger.logInfo(logTag, "onBind");
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        ZLogger.logInfo(logTag, "onRebind");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ZLogger.logInfo(logTag, "onUnbind");
        // Returning false means the system does not call onRebind for later binds.
        return false;
    }

    /**
     * In-process binder; getService is package-private, so only classes in this package can get
     * the instance.
     */
    public class LocalBinder extends Binder {
        VoipService getService() {
            return VoipService.this;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Regaining focus does nothing; ducking losses are not handled, so the call goes on.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Permanent or transient focus loss ends the call, as SUCCESS only if it was
                // already connected.
                String status = currentAction.equals("action_connected") ? "SUCCESS" : "FAILED";
                endCallWithMessage2(R.string.something_went_wrong_generic, status);
                break;
        }
    }

    // returns true if the app has audio focus
    private boolean requestAudioFocus() {
        // On API 26 and up delayed gain is allowed, but a delayed result is not
        // AUDIOFOCUS_REQUEST_GRANTED, so it still counts as no focus and the start intent ends the
        // call as FAILED.
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            result = audioManager.requestAudioFocus(this,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        // Same as result == AUDIOFOCUS_REQUEST_GRANTED.
        return !(result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

    /**
     * Returns true when there is no audio manager or the release was granted; onDestroy ignores
     * the result.
     */
    private boolean abandonAudioFocus() {
        if (audioManager != null) {
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this)) {
                return true;
            }
        } else // nothing to abandon
            return true;
        return false;
    }

    /**
     * Builds the call notification from currentAction, so it must be called after the state is
     * set; tapping it opens the calling screen and the hangup button sends action_cancel to this
     * service.
     */
    private Notification buildNotification() {
        Intent callingIntent = new Intent(this, VoipCallingActivity.class);
        callingIntent.setAction(currentAction);
        callingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request codes 104, 102 and 103 differ, so the open, hangup and answer PendingIntents
        // never replace one another.
        PendingIntent callingPending = PendingIntent.getActivity(this, 104, callingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent cancelIntent = new Intent(this, VoipService.class);
        cancelIntent.setAction("action_cancel");
        PendingIntent cancelPending = PendingIntent.getService(this, 102, cancelIntent, 0);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "voip_call")
                .setContentTitle(getString(R.string.delivery_partner))
                .setSmallIcon(R.drawable.ic_call)
                .setContentIntent(callingPending)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .addAction(R.drawable.ic_call_end, getString(R.string.hangup), cancelPending);

        // Only an incoming call gets an answer button, which sends action_answer back to this
        // service.
        if (currentAction.equals("action_incoming")) {
            notificationBuilder.setContentText(getString(R.string.incoming_call));

            Intent answerIntent = new Intent(this, VoipService.class);
            answerIntent.setAction("action_answer");
            PendingIntent answerPending = PendingIntent.getService(this, 103, answerIntent, 0);

            notificationBuilder.addAction(R.drawable.ic_call, getString(R.string.answer), answerPending);
        } else if (currentAction.equals("action_dialing"))
            notificationBuilder.setContentText(getString(R.string.dialing));
        else
            notificationBuilder.setContentText(getString(R.string.ongoing_call));

        // The full-screen intent lets the calling screen come up directly instead of only showing
        // a notification.
        notificationBuilder.setFullScreenIntent(callingPending, true);
        return notificationBuilder.build();
    }

    private void cancelNotification() {
        // Uses the same id 101 as startForeground and the later notify calls.
        notificationManager.cancel(101);
    }

    /**
     * Every field is null-checked because each player, vibrator or timer exists only once its
     * phase has started; it is called when phases change, when the call ends, and in onDestroy.
     */
    private void stopMediaAndTimers() {
        if (mediaPlayer != null)
            mediaPlayer.stop();
        if (vibrator != null)
            vibrator.cancel();
        if (ringbackTimer != null)
            ringbackTimer.cancel();
        if (incomingTimer != null)
            incomingTimer.cancel();
        if (connectedTimer != null)
            connectedTimer.cancel();
        if (dialingTimer != null)
            dialingTimer.cancel();
        if (connectingTimer != null)
            connectingTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZLogger.logInfo(logTag, "onDestroy");
        // The session exists only if a call got as far as setupPeerConnection.
        if (callSession != null)
            callSession.release();

        stopMediaAndTimers();
        if (mediaPlayer != null)
            mediaPlayer.release();
        // Pairs with the acquire in onCreate.
        wakeLock.release();
        if (audioManager != null) {
            // Resets mute and speaker routing, which the toggles and ringing change device-wide.
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
        }
        abandonAudioFocus();
        cancelNotification();
    }

}
