/*
 * React Native module, exposed to the chat bundle as ReactEventManager, that carries events
 * between the chat JavaScript and the app. JavaScript calls report unread counts, conversation
 * updates and tracking JSON, change the header, and start camera capture or image compression
 * through ImagePicker. Results come back through the PickerListener callbacks, which settle the
 * matching promise: one pending camera promise at a time, and compression promises keyed by image
 * uri. Activity results reach the picker through mActivityEventListener, which is registered with
 * the React context and also called directly by ZChatActivity.
 */
package com.library.zomato.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.library.zomato.chat.image.ImagePicker;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.ui.android.chat.ChatLauncher;
import com.zomato.zdatakit.permission.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

public class ReactEventManager extends ReactContextBaseJavaModule implements ImagePicker.PickerListener {
    private static final String E_FILE_CREATE_EXCEPTION = "E_FILE_CREATE_EXCEPTION";
    private static final String E_PICKER_CANCELLED = "E_PICKER_CANCELLED";
    private static final String E_FAILED_TO_SHOW_PICKER = "E_FAILED_TO_SHOW_PICKER";
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private static final String E_NO_IMAGE_DATA_FOUND = "E_NO_IMAGE_DATA_FOUND";
    public static final String MESSAGE_NO_INTENT_AVAILABLE = "No Intent available for MediaStore.ACTION_IMAGE_CAPTURE";
    public static final String MESSAGE_IO_EXCEPTION = "IOException in creating Image file";
    private static final String MESSAGE_ACTIVITY_NULL = "getCurrentActivity() is null";
    private static final String MESSAGE_IMAGE_PICKER_CANCELLED = "Image picker was cancelled";
    public static final String MESSAGE_IMAGE_COMPRESSION_FAILURE = "Failure in Image Compression";
    /**
     * Only one capture can be pending. A new clickPicture replaces it, and it is cleared once it
     * is resolved or rejected.
     */
    private Promise imagePickerPromise;
    /**
     * Each constructor call sets this, so it points at the module of the latest React context;
     * ZChatActivity uses it to forward activity and permission results.
     */
    private static ReactEventManager reactEventManager;
    /**
     * Pending compressions are keyed by uri. A repeated uri replaces the stored promise, so only
     * the newest one is settled.
     */
    private Map<String, Promise> promisesMap = new HashMap();
    /**
     * Declared before imageSelector, but it reads that field only when a result arrives, after
     * construction has finished.
     */
    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
            ReactEventManager.this.imageSelector.onActivityResult(activity, requestCode, resultCode, intent);
        }
    };
    private ImagePicker imageSelector = new ImagePicker(this);

    public ReactEventManager(ReactApplicationContext reactContext) {
        super(reactContext);
        reactEventManager = this;
        reactContext.addActivityEventListener(this.mActivityEventListener);
    }

    public static ReactEventManager getInstance() {
        return reactEventManager;
    }

    public ActivityEventListener getmActivityEventListener() {
        return this.mActivityEventListener;
    }

    public String getName() {
        return "ReactEventManager";
    }

    @ReactMethod
    public void handleUnreadCount(int count) {
        // Sent as a local broadcast with the count under chat_count, using the context held by
        // ChatManager.
        Intent intent = new Intent("zomato_chat_broadcast_count");
        intent.putExtra("chat_count", count);
        LocalBroadcastManager.getInstance(ChatManager.getInstance().getContext()).sendBroadcast(intent);
    }

    @ReactMethod
    public void conversationUpdated() {
        ChatLauncher.saveChatTimestamp();
    }

    @ReactMethod
    public void trackJumbo(String json) {
        JumboTracker.logRawJson(json);
    }

    /**
     * Retries capture with the stored promise once permission is granted; does nothing if no
     * capture is waiting.
     */
    public void onCameraPermissionEnabled() {
        if (this.imagePickerPromise != null) {
            this.clickPicture(this.imagePickerPromise);
        }

    }

    @ReactMethod
    public void clickPicture(Promise promise) {
        // Stored before any check so that a later permission grant can resume this same request.
        this.imagePickerPromise = promise;
        if (this.getReactApplicationContext() != null) {
            this.getReactApplicationContext().addActivityEventListener(this.mActivityEventListener);
        }

        Activity currentActivity = this.getCurrentActivity();
        if (currentActivity == null) {
            promise.reject("E_ACTIVITY_DOES_NOT_EXIST", "getCurrentActivity() is null");
        } else {
            // Without permission nothing is launched, and the promise stays pending until
            // onCameraPermissionEnabled reruns this method.
            if (PermissionHelper.checkCameraPermission(currentActivity)) {
                this.imageSelector.launchCamera(currentActivity);
            }

        }
    }

    @ReactMethod
    public void compressImage(String uri, Promise promise) {
        // A null uri or promise is ignored, leaving nothing to settle.
        if (uri != null && promise != null) {
            this.promisesMap.put(uri, promise);
            this.imageSelector.compressImage(uri);
        }
    }

    @ReactMethod
    public void handlePayLater(String chatHeader) {
        ChatManager.getInstance().updateChatHeader(chatHeader);
    }

    public void onImagePickerSuccess(String path) {
        if (this.imagePickerPromise != null) {
            // Resolves with onImageSelected true and the image path.
            WritableMap map = new WritableNativeMap();
            map.putBoolean("onImageSelected", true);
            map.putString("imagePath", path);
            this.imagePickerPromise.resolve(map);
            this.nullifyImagePickerPromise();
        }
    }

    public void onImagePickerCancelled() {
        if (this.imagePickerPromise != null) {
            this.imagePickerPromise.reject("E_PICKER_CANCELLED", "Image picker was cancelled");
            this.nullifyImagePickerPromise();
        }
    }

    public void onImagePickerFailure(String errorMsg) {
        if (this.imagePickerPromise != null) {
            // Failures reject with the same code as cancellation, so JavaScript can tell them
            // apart only by the message.
            this.imagePickerPromise.reject("E_PICKER_CANCELLED", errorMsg);
            this.nullifyImagePickerPromise();
        }
    }

    public void onImageDataReceived(String path, String mimeType, String base64) {
        // The path must match the uri given to compressImage. The result maps base to the Base64
        // data and type to the MIME type, and the entry is then removed.
        Promise promise = this.promisesMap.get(path);
        if (promise != null) {
            WritableMap map = new WritableNativeMap();
            map.putString("base", base64);
            map.putString("type", mimeType);
            promise.resolve(map);
            this.promisesMap.remove(path);
        }
    }

    public void onImageDataFailure(String path, String error) {
        Promise promise = this.promisesMap.get(path);
        if (promise != null) {
            promise.reject("E_FILE_CREATE_EXCEPTION", error);
            this.promisesMap.remove(path);
        }
    }

    private void nullifyImagePickerPromise() {
        this.imagePickerPromise = null;
    }
}
