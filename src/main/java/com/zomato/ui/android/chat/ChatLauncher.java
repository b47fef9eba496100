/*
 * Launching a chat only logs an event through CommonsBridge with the chat type's string value and
 * three messages. The other methods read and write the last chat type and time in AppPreferences
 * under fixed keys.
 */
package com.zomato.ui.android.chat;

import android.content.Context;
import android.text.TextUtils;

import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.helpers.AppPreferences;

public class ChatLauncher {

    public static void launchChat(Context context, ChatType type) {
        launchChatWithMessages(context, type, "", "", "");
    }

    public static void launchChatWithMessage(Context context, ChatType type, String message1) {
        // The single message goes into the last of the three message slots.
        launchChatWithMessages(context, type, "", "", message1);
    }

    public static void launchChatWithMessages(Context context, ChatType type, String message1, String message2, String message3) {
        CommonsBridge.getInstance().logEvent(context, type.toString(), message1, message2, message3);
    }

    public static boolean isRecentChat() {
        long lastChatTimestamp = AppPreferences.getLong("last_chat_timestamp", -1L);
        if (lastChatTimestamp == -1) {
            return false;
        }

        // Elapsed minutes, truncated: 60 min 59 s ago gives 60 and still counts as recent, while
        // 61 min gives false. With no saved value, the -1 default has already returned false.
        long diff = (System.currentTimeMillis() - lastChatTimestamp) / (60 * 1000);
        return diff <= 60;
    }

    public static ChatType getLastChatType() {
        // Falls back to ORDER's value when nothing is saved; get also maps unknown strings to
        // ORDER.
        return ChatType.get(AppPreferences.getString("last_chat_type", ChatType.ORDER.toString()));
    }

    public static void setLastChatType(String chatType) {
        if (TextUtils.isEmpty(chatType)) return;
        AppPreferences.setString("last_chat_type", chatType);
    }

    public static void saveChatTimestamp() {
        AppPreferences.setLong("last_chat_timestamp", System.currentTimeMillis());
    }
}
