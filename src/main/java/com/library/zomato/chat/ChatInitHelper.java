/*
 * Short-lived activity that prepares a chat session and then hands off to ZChatActivity. onCreate
 * shows a loader, initialises ChatManager and calls showFinish, which asks the get_tags endpoint
 * for tags based on the intent's type, source and action extras. Whatever the tag request returns,
 * openChat runs next. It fetches an access token first when none is stored, and then launchChat
 * forwards the extras plus any tags and finishes this activity. The activity also registers with
 * ListenerRegistry so that onComplete restarts the same sequence.
 */
package com.library.zomato.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.library.zomato.chat.state.ChatStateViewHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.chat.ChatLauncher;
import com.zomato.ui.android.chat.ChatType;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.CompletionListener;
import com.zomato.zdatakit.callbacks.ListenerRegistry;

import retrofit2.Call;
import retrofit2.Response;

public class ChatInitHelper extends ZToolBarActivity implements CompletionListener {
    private ChatStateViewHolder loader;

    public ChatInitHelper() {
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_chat_helper);
        // The loader wraps container_1, and its refresh button reruns the tag request, which is
        // how the user retries after a failed token fetch.
        this.loader = new ChatStateViewHolder(this.findViewById(R.id.container_1));
        this.loader.setViewVisible(true);
        this.loader.setRefreshListener(new ClickListener() {
            public void onClick(View v) {
                ChatInitHelper.this.showFinish();
            }
        });
        // This is paired with removeListener in onDestroy; while registered, onComplete reruns
        // reload.
        ListenerRegistry.addListener(this);

        // A failure to start React is logged rather than thrown, so the tag request and the
        // hand-off still run.
        try {
            ChatManager.init(this.getApplication());
        } catch (Throwable t) {
            ZCrashLogger.logException(t);
        }

        this.reload();
    }

    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeListener(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 23 restarts the tag and token sequence; any other result closes the helper.
        if (requestCode == 23) {
            this.reload();
        } else {
            this.finish();
        }

    }

    private void reload() {
        this.showFinish();
    }

    void showFinish() {
        this.loader.setNoContentVisible(false);
        this.loader.setProgressVisible(true);
        String action = "";
        String type = ChatType.ORDER.name();
        String source = "";
        // Defaults apply when extras or keys are missing, and getString with a default also
        // returns that default for a stored null, so source is never null when it reaches
        // getSourceKey.
        if (this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            if (extras.containsKey("source")) {
                source = this.getIntent().getExtras().getString("source", "");
            }

            if (extras.containsKey("type")) {
                type = this.getIntent().getExtras().getString("type", ChatType.ORDER.name());
                // Only an explicit type extra is recorded as the last chat type; the ORDER default
                // is not recorded.
                ChatLauncher.setLastChatType(type);
            }

            if (extras.containsKey("action")) {
                action = this.getIntent().getExtras().getString("action", "");
            }
        }

        // An explicit action wins. Otherwise it is derived from source: source crystal gives
        // action crystal, while account_details or any unknown source gives an empty action.
        if (action.isEmpty()) {
            action = ChatPrefs.getSourceKey(source);
        }

        // The city id is sent as a string, so a host returning 12 sends city_id=12.
        RetrofitServiceFactory.create(ChatApi.class).getChatTags(type, ChatManager.getInstance().getCityId() + "", action).enqueue(new ApiCallback<ChatTags.Container>() {
            public void onResponseImpl(Call<ChatTags.Container> call, Response<ChatTags.Container> response) {
                ChatInitHelper.this.loader.setProgressVisible(false);
                // Tags stay empty unless the body exists and its status is exactly success; the
                // chat opens either way.
                String tags = "";
                if (response.body() != null) {
                    ChatTags chatTags = response.body().getChatTags();
                    if (chatTags.getStatus().equals("success")) {
                        tags = chatTags.getTags();
                    }
                }

                ChatInitHelper.this.openChat(tags);
            }

            // A network failure still opens the chat, just without tags.
            public void onFailureImpl(Call<ChatTags.Container> call, Throwable t) {
                ChatInitHelper.this.loader.setProgressVisible(false);
                ChatInitHelper.this.openChat("");
            }
        });
    }

    private void openChat(final String tags) {
        // With no stored token one is fetched first. On failure a toast is shown and the helper
        // stays open with progress hidden, so the user can retry.
        if (TextUtils.isEmpty(ChatPrefs.getAccessToken())) {
            ChatInitializer.fetchToken(new ChatInitCallback() {
                @Override
                public void onSuccess(String token) {
                    ChatInitHelper.this.launchChat(tags);
                }

                @Override
                public void onFailure(String message) {
                    Toast.makeText(ChatInitHelper.this, ResourceUtils.getString(R.string.chatsdk_something_went_wrong_generic), Toast.LENGTH_LONG).show();
                    ChatInitializer.logError(new Exception(message));
                }
            });
        } else {
            this.launchChat(tags);
        }

    }

    private void launchChat(String tags) {
        Bundle bundle;
        // Reusing the caller's extras lets type, source, action and tab_id reach ZChatActivity.
        if (this.getIntent().getExtras() == null) {
            bundle = new Bundle();
        } else {
            bundle = this.getIntent().getExtras();
        }

        // Empty tags are left out, and ZChatActivity then falls back to all.
        if (!TextUtils.isEmpty(tags)) {
            bundle.putString("chat_tags", tags);
        }

        ChatManager.startChatActivity(this, bundle);
        // There is no transition animation, and finishing removes the helper from the back stack.
        this.overridePendingTransition(0, 0);
        this.finish();
    }

    @Override
    public void onComplete() {
        this.reload();
    }
}
