/*
 * Owns the chat's React Native runtime: a lazily created singleton plus a static ReactRootView
 * shared by every chat screen. init builds the runtime only while no root view exists. setup
 * starts React only when the context implements ChatHost, which then supplies the city id, app
 * type, version code and header updates. startReact builds a Hermes-based ReactInstanceManager
 * with the chat's native packages, and loadBundle chooses between a downloaded bundle and the
 * packaged asset before starting the NativeChatUser component. release drops the root view and
 * clears the stored chat state, so the next init rebuilds everything.
 */
package com.library.zomato.chat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.views.text.ReactFontManager;
import com.library.zomato.chat.reactpackage.ScrollViewReactPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.zomato.zdatakit.accessibility.LoginHelper;

import io.sentry.RNSentryPackage;

import java.io.File;
import java.io.FileFilter;

public class ChatManager {
    public ReactInstanceManager reactInstanceManager;
    /**
     * reset clears this field but not reactRootView, which is why init checks the root view rather
     * than the instance.
     */
    static ChatManager instance;
    private ReactInstanceManagerBuilder reactInstanceManagerBuilder;
    public static ReactRootView reactRootView;
    Context context;
    Application application;
    private ChatHost host;

    private ChatManager() {
    }

    public static ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }

        return instance;
    }

    public static void reset() {
        instance = null;
    }

    private static void initFonts(Context context) {
        ReactFontManager.getInstance().addCustomFont(context, "Okra", R.font.okra);
    }

    public static boolean init(Application application) {
        // An existing root view means React is already running, so the call returns false without
        // touching the singleton. After release nulls the view, the next call rebuilds.
        if (reactRootView == null) {
            reset();
            initFonts(application.getApplicationContext());
            ChatInitParams params = new ChatInitParams();
            params.setContext(application.getApplicationContext());
            params.setApplication(application);
            return getInstance().setup(params);
        } else {
            return false;
        }
    }

    public static void startChatActivity(Context context, Bundle bundle) {
        Intent chatIntent = new Intent(context, ZChatActivity.class);
        chatIntent.putExtras(bundle);
        context.startActivity(chatIntent);
    }

    public static void startChatInitHelper(Context context, String orderType, String source, String tabId, String chatSource) {
        Intent chatIntent = new Intent(context, ChatInitHelper.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", orderType);
        bundle.putString("source", source);
        bundle.putString("action", chatSource);
        // A tab id of -1 is treated as none, and the tab_id extra is omitted.
        if (!"-1".equals(tabId)) {
            bundle.putString("tab_id", tabId);
        }

        chatIntent.putExtras(bundle);
        context.startActivity(chatIntent);
    }

    public boolean setup(ChatInitParams initParams) {
        this.application = initParams.getApplication();
        this.context = initParams.getContext();
        // When called from init the context is the application context, so chat starts only if
        // that object implements ChatHost; otherwise no runtime is built and false is returned.
        if (this.context instanceof ChatHost) {
            this.host = (ChatHost)this.context;

            this.startReact();
            return true;
        } else {
            return false;
        }
    }

    public void release() {
        reactRootView = null;
        ChatPrefs.clearPreferences();
    }

    public ReactRootView getReactRootView() {
        // This lazily starts React when no root view exists, such as after release. Callers
        // null-check the result because startReact logs failures instead of throwing.
        if (reactRootView != null) {
            return reactRootView;
        } else {
            this.startReact();
            return reactRootView;
        }
    }

    public int getCityId() {
        return this.host.getCityId();
    }

    public Context getContext() {
        return this.context;
    }

    void startReact() {
        try {
            reactRootView = new ReactRootView(this.context);
            // Developer support follows ChatPrefs.isDebugEnabled. The instance starts in
            // BEFORE_CREATE, and ZChatActivity drives resume, pause and destroy from its own
            // lifecycle.
            this.reactInstanceManagerBuilder = ReactInstanceManager.builder().setApplication(this.application).setJSMainModulePath("index.android").addPackage(new ScrollViewReactPackage()).addPackage(new RNSentryPackage()).addPackage(new NetInfoPackage()).addPackage(new ChatReactPackage()).setUseDeveloperSupport(ChatPrefs.isDebugEnabled()).setJavaScriptExecutorFactory(new HermesExecutorFactory()).setInitialLifecycleState(LifecycleState.BEFORE_CREATE);
            this.loadBundle(this.reactInstanceManagerBuilder);
        } catch (Exception | Error e) {
            ChatInitializer.logError(e);
        }

    }

    private void loadBundle(ReactInstanceManagerBuilder builder) {
        // This starts at 1 so that the packaged asset is used if the version check below throws.
        int loadFromOta = 1;
        String currentCodePushVersion = ChatPrefs.getChatVersion();
        String nextCodePushVersion = ChatPrefs.getOtaChatVersion();
        // A newer downloaded bundle becomes the current one and older bundle files are removed
        if (LoginHelper.compareVersions(nextCodePushVersion, currentCodePushVersion) == 1) {
            ChatPrefs.setChatVersion(nextCodePushVersion);
            ChatPrefs.setBundlePath(ChatPrefs.getOtaBundlePath());
            String path = ChatPrefs.getOtaBundlePath();
            this.deleteOldBundles(path);
        }

        String bundlePath = ChatPrefs.getBundlePath();
        currentCodePushVersion = ChatPrefs.getChatVersion();

        // 0 loads the stored bundle file, 1 falls back to the bundled asset
        try {
            // With chat_version 2.1.0 and an existing file at the stored path, the value is 0.
            // With the default 2.0.0, an empty path or a missing file, it is 1.
            loadFromOta = LoginHelper.compareVersions(currentCodePushVersion, "2.0.0") != 1 || !(new File(bundlePath)).exists() ? 1 : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (loadFromOta == 0) {
            builder.setJSBundleFile(bundlePath);
        } else {
            builder.setBundleAssetName("android.jsbundle");
        }

        this.reactInstanceManager = builder.build();
        Bundle bundle = new Bundle();
        // Initial props start in the background with foreground 0; ZChatActivity sets foreground
        // to 1 when it shows the view.
        bundle.putInt("foreground", 0);
        bundle.putInt("app_version", this.host.getAppVersionCode());
        bundle.putString("app_type", this.host.getAppType());
        bundle.putString("chat_version", ChatPrefs.getChatVersion());
        bundle.putInt("app_state", 1);
        // The token prop is left out when no token is stored.
        if (!TextUtils.isEmpty(ChatPrefs.getAccessToken())) {
            bundle.putString("chat_access_token", ChatPrefs.getAccessToken());
        }

        reactRootView.startReactApplication(this.reactInstanceManager, "NativeChatUser", bundle);
    }

    /**
     * Deletes every file ending in jsbundle in the same directory as path, except path itself, so
     * only the newly promoted bundle remains there.
     */
    private void deleteOldBundles(final String path) {
        File currentChatBundle = new File(path);
        File parent = currentChatBundle.getParentFile();
        FileFilter jsBundlesFilter = new FileFilter() {
            public boolean accept(File file) {
                return file.getName().endsWith("jsbundle") && !file.getAbsolutePath().equals(path);
            }
        };
        if (parent.isDirectory()) {
            File[] files = parent.listFiles(jsBundlesFilter);
            File[] oldBundles = files;
            int count = files.length;

            for(int index = 0; index < count; ++index) {
                File f = oldBundles[index];
                f.delete();
            }
        }

    }

    public void updateChatHeader(String title) {
        // Header changes requested by the chat are passed to the host, which owns the visible
        // title.
        this.host.setChatHeader(title);
    }

    /**
     * Null properties are ignored, and the getter starts React if needed.
     */
    public void setAppProperties(Bundle appProperties) {
        ReactRootView reactRootView = this.getReactRootView();
        if (reactRootView != null && appProperties != null) {
            reactRootView.setAppProperties(appProperties);
        }

    }

    /**
     * Returns an empty Bundle rather than null when there is no root view or no properties.
     */
    public Bundle getAppProperties() {
        ReactRootView reactRootView = this.getReactRootView();
        return reactRootView != null && reactRootView.getAppProperties() != null ? reactRootView.getAppProperties() : new Bundle();
    }

    /**
     * Expected on the context given to setup; it supplies the values placed in the initial props
     * and receives header updates.
     */
    public interface ChatHost {
        int getCityId();

        String getAppType();

        int getAppVersionCode();

        void setChatHeader(String title);
    }
}
