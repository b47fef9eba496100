/*
 * Screen that shows the shared chat root view from ChatManager. onCreate makes sure the runtime
 * exists, then passes tags, access token, device id and tab id to JavaScript as app properties and
 * makes the root view its content. Lifecycle calls are relayed to the ReactInstanceManager, and
 * the foreground property switches between 1 and 0 on resume and pause. Activity and permission
 * results go to ReactEventManager so that camera capture can finish or resume.
 */
package com.library.zomato.chat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.zdatakit.permission.PermissionHelper;

public class ZChatActivity extends ZToolBarActivity {
    private ReactInstanceManager reactInstanceManager;
    ReactRootView reactRootView;
    private Bundle appProperties;
    private boolean debugEnabled = ChatPrefs.isDebugEnabled();
    private String tabId = null;

    public ZChatActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_chat);
        // The title comes from the saved header, which defaults to the chat_support string.
        this.setToolbarTitleWithIndent(ChatPrefs.getChatHeader(), true, 0);
        this.setToolbarElevation(true);
        if (this.getIntent().getExtras() != null) {
            this.tabId = this.getIntent().getExtras().getString("tab_id");
        }

        try {
            // init does nothing when a root view already exists, so the manager from an earlier
            // screen is reused.
            ChatManager.init(this.getApplication());
            this.reactInstanceManager = ChatManager.getInstance().reactInstanceManager;
        } catch (Throwable t) {
            ZCrashLogger.logException(t);
        }

        try {
            // React starts here if init did not create the root view; a null result leaves the
            // activity_chat layout in place.
            this.reactRootView = ChatManager.getInstance().getReactRootView();
            if (this.reactRootView != null) {
                // A missing or empty chat_tags extra shows all tags.
                if (this.getIntent().getExtras().containsKey("chat_tags")) {
                    String tag = this.getIntent().getStringExtra("chat_tags");
                    if (!TextUtils.isEmpty(tag)) {
                        this.showReactView(tag);
                    } else {
                        this.showReactView("all");
                    }
                } else {
                    this.showReactView("all");
                }
            }
        } catch (Exception | Error e) {
            // Any failure while choosing tags falls back to all tags.
            ChatInitializer.logError(e);
            // The fallback view is only shown when a root view was obtained.
            if (this.reactRootView != null) {
                this.showReactView("all");
            }
        }

    }

    private void showReactView(String chatTag) {
        // Existing properties are updated in place, so keys set earlier, such as app_version from
        // loadBundle, are kept.
        this.appProperties = this.reactRootView.getAppProperties();
        if (this.appProperties == null) {
            this.appProperties = new Bundle();
        }

        this.appProperties.putString("tags", chatTag);
        this.appProperties.putInt("foreground", 1);
        this.appProperties.putString("chat_version", ChatPrefs.getChatVersion());
        this.appProperties.putString("chat_access_token", ChatPrefs.getAccessToken());
        this.appProperties.putString("device_id", AppPreferences.getString("app_id", ""));
        // A tab id of 0 or none is not sent.
        if (this.tabId != null && !this.tabId.equalsIgnoreCase("0")) {
            this.appProperties.putString("tab_id", this.tabId);
        }

        this.reactRootView.setAppProperties(this.appProperties);
        // The root view is shared across screens and a view can have only one parent, so it is
        // detached from any earlier parent before being set as content.
        if (this.reactRootView.getParent() != null) {
            ((ViewGroup) this.reactRootView.getParent()).removeView(this.reactRootView);
        }

        this.setContentView(this.reactRootView);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ReactEventManager's listener, which hands it to ImagePicker.
        if (ReactEventManager.getInstance() != null) {
            ReactEventManager.getInstance().getmActivityEventListener().onActivityResult(this, requestCode, resultCode, data);
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 4 is handled. A grant resumes the pending capture, and a denial shows
        // the permission dialog for the first requested permission.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ReactEventManager.getInstance() != null) {
                    ReactEventManager.getInstance().onCameraPermissionEnabled();
                }
            } else if (permissions.length > 0) {
                PermissionHelper.PermissionInfo permissionInfo = new PermissionHelper.PermissionInfo(permissions[0], this);
                PermissionDialogs.requestPermission(permissionInfo, this, requestCode, true, null);
            }
        }

    }

    protected void onPause() {
        super.onPause();
        // This is null when init threw, so each lifecycle call is guarded.
        if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onHostPause(this);
        }

        try {
            if (this.reactRootView != null) {
                Bundle bundle = this.reactRootView.getAppProperties();
                // Tells JavaScript that the chat went to the background; a null property bundle
                // throws here and is only logged.
                bundle.putInt("foreground", 0);
                this.reactRootView.setAppProperties(bundle);
                KeyboardPadder.hideKeyboard(this);
            }
        } catch (Exception | Error e) {
            ChatInitializer.logError(e);
        }

    }

    protected void onResume() {
        super.onResume();
        if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onHostResume(this);
        }

        try {
            if (this.reactRootView != null) {
                Bundle bundle = this.reactRootView.getAppProperties();
                // Marks the chat as in the foreground again.
                bundle.putInt("foreground", 1);
                this.reactRootView.setAppProperties(bundle);
            }
        } catch (Exception | Error e) {
            ChatInitializer.logError(e);
        }

        super.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.reactInstanceManager != null) {
            // Only the host is detached; the shared root view and instance stay in ChatManager for
            // the next screen.
            this.reactInstanceManager.onHostDestroy(this);
        }

    }
}
