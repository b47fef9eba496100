/*
 * Shows a full-screen voice-call screen and keeps it in step with VoipService. The action of the
 * launching intent picks the first scene. After that, local broadcasts with action
 * "action_voip_broadcast" carry the call state into handleVoipIntent, which switches scenes and
 * refreshes the views: the action, peer JSON, speaker and mute flags, tab id and running time.
 * Button taps change the local speaker and mute flags and pass them to VoipService as start
 * intents. These go out only while the service is bound, between onStart and onStop; at other
 * times a tap closes the screen. transitionToScene animates each scene's layout, and
 * applyCalleeLayout resizes the callee block.
 */
package com.library.zomato.ordering.voip;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.ResponseParser;
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity;
import com.zomato.ui.android.customViews.ripplePulse.RippleBackground;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.zdatakit.permission.PermissionHelper;
import com.zomato.zimageloader.ZImageLoader;

public class VoipCallingActivity extends BaseAppCompactActivity {

    private static final String TAG = VoipCallingActivity.class.getSimpleName();

    /**
     * The four layouts the screen can show. transitionToScene maps each one to visibility, weights
     * and labels, and SCENE_CONNECTING also serves as its fallback case.
     */
    private enum Scene {
        SCENE_DIALING, SCENE_INCOMING, SCENE_CONNECTED, SCENE_CONNECTING
    };

    private RippleBackground rippleBackground;
    private ImageView speakerButton;
    private TextView speakerText;
    private ImageView muteButton;
    private TextView muteText;
    private ImageView calleeImage;
    private TextView calleeName;
    private TextView calleeType;
    private TextView callTime;
    private TextView callStatus;
    private TextView labelText;
    private LinearLayout rootContainer;
    private LinearLayout callStatusLayout;
    private LinearLayout callButtonsLayout;
    private LinearLayout muteLayout;
    private LinearLayout callEndLayout;
    private LinearLayout callAnswerLayout;
    private LinearLayout speakerLayout;
    private LinearLayout emptyLayout;
    private LinearLayout calleeLayout;
    /**
     * Local copies of the audio toggles. Every state broadcast overwrites them, defaulting to
     * false when the extra is absent, and every service action sends both of them.
     */
    private boolean speakerOn = false;
    private boolean muteOn = false;
    /**
     * Latest running-time text from a repeated connected broadcast; updateCallViews puts it back
     * on screen after a state change.
     */
    private String callDuration = "00:00";
    /**
     * Action of the last broadcast that carried an "action" extra. It starts empty, so the first
     * broadcast counts as a change, and repeats of the same action afterwards only update the
     * timer.
     */
    private String currentAction = "";
    /**
     * Tab id attached to every analytics event. Only broadcasts set it, so events logged from
     * onCreate use the initial value.
     */
    private String tabId = "";

    /**
     * Peer parsed from the latest broadcast, or null before one arrives or when its JSON extra is
     * missing. updateCallViews and the transition listener read it.
     */
    private VoipPeerDetails voipPeer;
    private VoipService voipService;
    /**
     * True only while the binder is connected. It is cleared on disconnect and in onStop, and
     * sendServiceAction checks it before every tap is forwarded.
     */
    private boolean isServiceBound = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            ZLogger.logInfo(TAG, "VOIP Service Unbound");
            isServiceBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ZLogger.logInfo(TAG, "VOIP Service Bound");
            // The cast throws ClassCastException if the bound service returns any binder other
            // than its LocalBinder.
            VoipService.LocalBinder binder = (VoipService.LocalBinder) service;
            voipService = binder.getService();
            isServiceBound = true;
        }
    };

    /**
     * Passes only broadcasts with the VoIP action to handleVoipIntent; the null checks skip
     * intents that carry no action.
     */
    private BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("action_voip_broadcast")) {
                    handleVoipIntent(intent);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voip_calling);
        // Lets the call screen show over the lock screen and wake the display. onDestroy clears
        // the same three flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                     | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                     | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                             WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                     | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                     | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Must run before any scene transition, because transitionToScene writes to these views.
        bindViews();

        // The launch action chooses the first scene. Any other action, including
        // "action_connecting", falls to SCENE_CONNECTING. A launch intent with no action shows no
        // scene here and logs no shown event.
        if (getIntent() != null && getIntent().getAction() != null) {
            String action = getIntent().getAction();
            switch (action) {
                case "action_dialing":
                    transitionToScene(Scene.SCENE_DIALING);
                    break;
                case "action_incoming":
                    transitionToScene(Scene.SCENE_INCOMING);
                    break;
                case "action_connected":
                    transitionToScene(Scene.SCENE_CONNECTED);
                    break;
                default:
                    transitionToScene(Scene.SCENE_CONNECTING);
            }
            OrderAnalytics.trackEventWithDetails("VoipScreenShown", tabId, action);
        }
        // Registered after the first scene is set, so broadcasts can only change the screen from
        // then on; onDestroy unregisters it.
        registerVoipReceiver();
    }

    private void registerVoipReceiver() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(callReceiver, new IntentFilter("action_voip_broadcast"));
    }

    /**
     * Applies one state broadcast and ignores broadcasts without an "action" extra. Tab id,
     * toggles and peer are read again on every broadcast, repeats included, so they always match
     * the latest one. The scene and views change only when the action differs from currentAction;
     * an unchanged action refreshes only the timer, and only when that action is connected.
     */
    private void handleVoipIntent(Intent intent) {
        int code;
        String action = intent.getStringExtra("action");
        if (action == null) {
            return;
        }
        tabId = intent.getStringExtra("tab_id");
        speakerOn = intent.getBooleanExtra("speaker_state", false);
        muteOn = intent.getBooleanExtra("mute_state", false);
        // Parsed anew on each broadcast. Gson returns null for a null JSON string, so a missing
        // extra makes voipPeer null.
        voipPeer = ResponseParser.getGson3().fromJson(intent.getStringExtra("voip_peer_json"),
                                                      VoipPeerDetails.class);
        if (!currentAction.equals(action)) {
            // Maps the action to a code, then the code to a scene. An unknown action gives -1,
            // which leaves the scene as it is but still updates currentAction and the views.
            switch (action) {

                case "action_connecting":
                    code = 0;
                    break;
                case "action_connected":
                    code = 1;
                    break;
                case "action_dialing":
                    code = 2;
                    break;
                case "action_incoming":
                    code = 3;
                    break;
                case "action_cancel":
                    code = 4;
                    break;
                default:
                    code = -1;
                    break;
            }

            switch (code) {
                case 0:
                    transitionToScene(Scene.SCENE_CONNECTING);
                    break;
                case 1:
                    transitionToScene(Scene.SCENE_CONNECTED);
                    break;
                case 2:
                    transitionToScene(Scene.SCENE_DIALING);
                    break;
                case 3:
                    transitionToScene(Scene.SCENE_INCOMING);
                    break;
                case 4:
                    // Finishes the screen and removes its task from recents. currentAction and the
                    // views are still updated after this call.
                    finishAndRemoveTask();
                    break;
                default:
                    break;
            }
            // Set before updateCallViews so that its dialing check sees the new action.
            currentAction = action;
            updateCallViews();
        } else if (action.equals("action_connected")) {
            // Repeated "connected" broadcasts only carry the running call time
            callDuration = intent.getStringExtra("ongoing_call_time");
            callTime.setText(callDuration);
        }
    }

    /**
     * Refreshes the toggles, the timer, the name and the photo from voipPeer and the flags. While
     * dialing, the shown name is the calling string, a space, the peer name and "...". When
     * voipPeer is null, nothing on screen changes and a VoipValueNull event is logged instead.
     */
    private void updateCallViews() {
        if (voipPeer != null) {
            String calleeName = voipPeer.getName();
            if ("action_dialing".equals(currentAction)) {
                calleeName = getString(R.string.calling) + " " + calleeName + "...";
            }
            updateSpeakerButton();
            updateMuteButton();
            callTime.setText(callDuration);
            this.calleeName.setText(calleeName);
            ZImageLoader.load(calleeImage, null, voipPeer.getImage(),
                           R.drawable.circular_user_bg, R.drawable.circular_user_bg);
        } else {
            OrderAnalytics.trackEventWithDetails("VoipValueNull", tabId, "voipPeer");
        }
    }

    private void bindViews() {
        speakerButton = (ImageView) findViewById(R.id.voip_speaker_button);
        speakerText = (TextView) findViewById(R.id.voip_call_speaker_text);
        muteButton = (ImageView) findViewById(R.id.voip_mute_button);
        muteText = (TextView) findViewById(R.id.voip_call_mute_text);
        calleeImage = (ImageView) findViewById(R.id.voip_callee_image);
        calleeName = (TextView) findViewById(R.id.voip_callee_name);
        calleeType = (TextView) findViewById(R.id.voip_callee_type);
        callTime = (TextView) findViewById(R.id.voip_call_time);
        labelText = (TextView) findViewById(R.id.voip_label_tv);
        callStatus = (TextView) findViewById(R.id.voip_call_status);
        callStatusLayout = (LinearLayout) findViewById(R.id.voip_call_status_layout);
        callButtonsLayout = (LinearLayout) findViewById(R.id.voip_call_buttons_layout);
        muteLayout = (LinearLayout) findViewById(R.id.voip_mute_layout);
        callEndLayout = (LinearLayout) findViewById(R.id.voip_call_end_layout);
        callAnswerLayout = (LinearLayout) findViewById(R.id.voip_call_answer_layout);
        speakerLayout = (LinearLayout) findViewById(R.id.voip_speaker_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.voip_empty_layout);
        calleeLayout = (LinearLayout) findViewById(R.id.voip_callee_layout);
        rippleBackground = (RippleBackground) findViewById(R.id.ripple_layout);
        rootContainer = (LinearLayout) findViewById(R.id.rootContainer);
    }

    /**
     * Dispatches taps by view id. The accept event is tracked even when the microphone check
     * fails; in that case onRequestPermissionsResult answers the call once request code 8 comes
     * back granted. The speaker and mute events log the state after the toggle.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.voip_call_answer_button) {
            if (PermissionHelper.checkMicrophonePermission(this)) {
                answerCall();
            }
            OrderAnalytics.trackSimpleEvent("VoipAcceptButtonClicked", tabId);
        } else if (view.getId() == R.id.voip_call_end_button) {
            rejectCall();
            OrderAnalytics.trackSimpleEvent("VoipRejectButtonClicked", tabId);
        } else if (view.getId() == R.id.voip_speaker_button) {
            toggleSpeaker();
            OrderAnalytics.trackEventWithDetails("VoipSpeakerClicked", tabId,
                                                 String.valueOf(speakerOn));
        } else if (view.getId() == R.id.voip_mute_button) {
            toggleMute();
            OrderAnalytics.trackEventWithDetails("VoipMuteClicked", tabId,
                                                 String.valueOf(muteOn));
        }
    }

    /**
     * Shows the connecting scene at once, before the service reports progress through a broadcast.
     */
    private void answerCall() {
        transitionToScene(Scene.SCENE_CONNECTING);
        sendServiceAction("action_answer");
    }

    /**
     * The cancel intent is sent before finishing. When the service is unbound, sendServiceAction
     * has already called finishAndRemoveTask, and the call here repeats it.
     */
    private void rejectCall() {
        sendServiceAction("action_cancel");
        finishAndRemoveTask();
    }

    /**
     * The flag flips first, so both the button colours and the intent sent to the service carry
     * the new state.
     */
    private void toggleSpeaker() {
        speakerOn = !speakerOn;
        updateSpeakerButton();
        sendServiceAction("action_speaker_toggle");
    }

    /**
     * Colours the speaker button and label for speakerOn, using the enabled drawable and a white
     * label when on. Toggles and every state-changing broadcast call it.
     */
    private void updateSpeakerButton() {
        if (speakerOn) {
            speakerButton.setBackgroundResource(R.drawable.circle_call_icons_enabled);
            speakerButton.setColorFilter(ContextCompat.getColor(this, R.color.sushi_grey_400), PorterDuff.Mode.SRC_ATOP);
            speakerText.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            speakerButton.setBackgroundResource(R.drawable.circle_call_icons_disabled);
            speakerButton.setColorFilter(ContextCompat.getColor(this, R.color.sushi_grey_800), PorterDuff.Mode.SRC_ATOP);
            speakerText.setTextColor(getResources().getColor(R.color.sushi_grey_800));
        }
    }

    /**
     * Same scheme as the speaker button, except that the tint goes on the image's drawable rather
     * than on the ImageView.
     */
    private void updateMuteButton() {
        if (muteOn) {
            muteButton.setBackgroundResource(R.drawable.circle_call_icons_enabled);
            muteButton.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.sushi_grey_400),
                                                    PorterDuff.Mode.SRC_ATOP);
            muteText.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            muteButton.setBackgroundResource(R.drawable.circle_call_icons_disabled);
            muteButton.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.sushi_grey_800),
                                                    PorterDuff.Mode.SRC_ATOP);
            muteText.setTextColor(getResources().getColor(R.color.sushi_grey_800));
        }
    }

    private void toggleMute() {
        muteOn = !muteOn;
        updateMuteButton();
        sendServiceAction("action_mute_toggle");
    }

    /**
     * Sends the action plus both toggle states to VoipService as a start intent. From Android O
     * onward it uses startForegroundService, because the platform restricts plain background
     * service starts there. When the service is not bound, the screen closes instead, so a tap
     * before the connection arrives or after onStop ends the activity.
     */
    private void sendServiceAction(String action) {
        if (isServiceBound) {
            Intent serviceProviderIntent = new Intent(this, VoipService.class);
            serviceProviderIntent.putExtra("speaker_state", speakerOn);
            serviceProviderIntent.putExtra("mute_state", muteOn);
            serviceProviderIntent.setAction(action);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceProviderIntent);
            } else {
                startService(serviceProviderIntent);
            }
        } else {
            finishAndRemoveTask();
        }
    }

    /**
     * Animates the change to a scene. beginDelayedTransition captures the current layout, so every
     * visibility, weight and text change in the switch below is animated together. While the
     * transition runs, the callee image shows the placeholder; when it ends, the image is reloaded
     * from voipPeer if that is set.
     */
    private void transitionToScene(Scene scene) {
        AutoTransition transition = new AutoTransition();
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                ZImageLoader.load(calleeImage, R.drawable.circular_user_bg);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (voipPeer != null) {
                    ZImageLoader.load(calleeImage, null, voipPeer.getImage(), R.drawable.circular_user_bg,
                                   R.drawable.circular_user_bg);
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });

        // Must come before the view changes below, because changes made earlier would not be part
        // of the animation.
        TransitionManager.beginDelayedTransition(rootContainer, transition);
        switch (scene) {
            // Connected: mute, speaker and end fill three button slots, the ripple stops, the
            // timer resets and shows the ongoing status, and the callee block shrinks.
            case SCENE_CONNECTED:
                rippleBackground.stopRippleAnimation();
                callButtonsLayout.setWeightSum(3f);
                muteLayout.setVisibility(View.VISIBLE);
                speakerLayout.setVisibility(View.VISIBLE);
                callAnswerLayout.setVisibility(View.GONE);
                labelText.setText(R.string.voice_call);
                callStatusLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                callStatusLayout.setVisibility(View.VISIBLE);
                callTime.setText(R.string.time_0000);
                callStatus.setText(R.string.ongoing);
                applyCalleeLayout(false);
                break;
            // Dialing: only the end button is left, in a one-slot row, with the ripple running,
            // the status row hidden and the callee block enlarged.
            case SCENE_DIALING:
                rippleBackground.startRippleAnimation();
                callButtonsLayout.setWeightSum(1f);
                muteLayout.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.GONE);
                callAnswerLayout.setVisibility(View.GONE);
                labelText.setText(R.string.voice_call);
                callStatusLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                applyCalleeLayout(true);
                break;
            // Incoming: answer and end share two slots, and the label switches to the
            // incoming-call text.
            case SCENE_INCOMING:
                rippleBackground.startRippleAnimation();
                callButtonsLayout.setWeightSum(2f);
                muteLayout.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.GONE);
                callAnswerLayout.setVisibility(View.VISIBLE);
                labelText.setText(R.string.incoming_call);
                callStatusLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                applyCalleeLayout(true);
                break;
            // Connecting and fallback: same layout as connected, but only the end button is shown,
            // the ripple is stopped and the status reads connecting.
            default:
                rippleBackground.stopRippleAnimation();
                callButtonsLayout.setWeightSum(1f);
                muteLayout.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.GONE);
                callAnswerLayout.setVisibility(View.GONE);
                labelText.setText(R.string.voice_call);
                callStatusLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                callStatusLayout.setVisibility(View.VISIBLE);
                callTime.setText(R.string.time_0000);
                callStatus.setText(R.string.connecting);
                applyCalleeLayout(false);
                break;
        }
    }

    /**
     * Switches the callee block between weight 3 when enlarged and weight 1 otherwise. It also
     * scales the photo by a factor taken from the dimens and sets the name and type text sizes.
     * The weight check makes a repeat call for the current size do nothing, so the photo is scaled
     * once per real switch; for example, enlarge at weight 1 sets weight 3 and multiplies width
     * and height by the increase factor.
     */
    private void applyCalleeLayout(boolean enlarge) {
        float currentLayoutWeight = ((LinearLayout.LayoutParams) calleeLayout.getLayoutParams()).weight;
        // Already at the requested size
        if ((currentLayoutWeight == 3f && enlarge) || (currentLayoutWeight == 1f && !enlarge)) {
            return;
        }

        TypedValue value = new TypedValue();
        if (enlarge) {
            // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so the weight cast at
            // the top still holds on later calls.
            calleeLayout.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                      0,
                                                                      3f));
            // Reads the factor as a float resource, with references resolved, into the TypedValue.
            getResources().getValue(R.dimen.voip_callee_layout_increase_factor,
                                    value,
                                    true);
            // The compound assignment casts back to int, so fractions are dropped. For example, a
            // 101-pixel height with a factor of 1.5 becomes 151, not 151.5.
            calleeImage.getLayoutParams().height *= value.getFloat();
            calleeImage.getLayoutParams().width *= value.getFloat();
            calleeImage.requestLayout();

            calleeName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                   calleeName.getContext()
                                           .getResources()
                                           .getDimensionPixelOffset(R.dimen.sushi_textsize_700));
            calleeType.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                   calleeType.getContext()
                                           .getResources()
                                           .getDimensionPixelOffset(R.dimen.sushi_textsize_600));
        } else {
            calleeLayout.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                      0,
                                                                      1f));
            getResources().getValue(R.dimen.voip_callee_layout_decrease_factor,
                                    value,
                                    true);
            calleeImage.getLayoutParams().height *= value.getFloat();
            calleeImage.getLayoutParams().width *= value.getFloat();
            calleeImage.requestLayout();

            calleeName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                   calleeName.getContext()
                                           .getResources()
                                           .getDimensionPixelOffset(R.dimen.sushi_textsize_500));
            calleeType.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                   calleeType.getContext()
                                           .getResources()
                                           .getDimensionPixelOffset(R.dimen.sushi_textsize_400));
        }
    }

    /**
     * Undoes onCreate by unregistering the broadcast receiver and clearing the lock-screen window
     * flags.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZLogger.logInfo(TAG, "onDestroy");
        if (callReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                       | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                       | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Only request code 8 is handled. A grant of the first permission answers the call. Any other
     * result, including an empty grantResults, reopens the permission dialog for the first
     * requested permission, unless no permissions were returned.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 8:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    answerCall();
                } else {
                    if (permissions.length > 0) {
                        PermissionDialogs.requestPermission(new PermissionHelper.PermissionInfo(permissions[0], this),
                                                            this, requestCode, true,
                                                            null);
                    }
                }
                break;
        }
    }

    /**
     * Binds with flags 0, so this call does not create the service. The connection is delivered
     * only once VoipService is running.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, VoipService.class);
        bindService(intent, serviceConnection, 0);
    }

    /**
     * Pairs with the bind in onStart. The flag is cleared here because onServiceDisconnected is
     * not called for an explicit unbind.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unbindService(serviceConnection);
        isServiceBound = false;
    }
}
