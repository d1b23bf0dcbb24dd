package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate customer-service SDK's client: no server. Accounts are kept locally in
 * the app's preferences; register answers 203 for a name already registered, login checks the
 * stored password and keeps the session. Callbacks run on the calling thread.
 */
public class ChatClient {
    public static final int ERROR_NOT_INITIALIZED = 1;
    public static final int ERROR_INVALID_ARGUMENT = 2;
    public static final int ERROR_WRONG_PASSWORD = 202;
    public static final int ERROR_USER_ALREADY_EXIST = 203;
    public static final int ERROR_USER_NOT_FOUND = 204;

    private static final ChatClient instance = new ChatClient();
    private static final String KEY_CURRENT = "current_user";
    private static final String KEY_ACCOUNT = "account_";

    private SharedPreferences prefs;
    private final ChatManager chatManager = new ChatManager();

    public static ChatClient getInstance() {
        return instance;
    }

    public synchronized boolean init(Context context, Options options) {
        if (context == null || options == null || TextUtils.isEmpty(options.appkey)) {
            return false;
        }
        prefs = context.getApplicationContext().getSharedPreferences("hyphenate_standin", Context.MODE_PRIVATE);
        return true;
    }

    public synchronized boolean isLoggedInBefore() {
        return prefs != null && prefs.getString(KEY_CURRENT, null) != null;
    }

    /**
     * Accounts here live only in this install's preferences, so a name registered on one device is
     * unknown on another; the Hyphenate SDK registers with its server instead.
     */
    public void register(String username, String password, Callback callback) {
        int error = 0;
        synchronized (this) {
            if (prefs == null) {
                error = ERROR_NOT_INITIALIZED;
            } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                error = ERROR_INVALID_ARGUMENT;
            } else if (prefs.contains(KEY_ACCOUNT + username)) {
                error = ERROR_USER_ALREADY_EXIST;
            } else {
                prefs.edit().putString(KEY_ACCOUNT + username, password).commit();
            }
        }
        answer(callback, error, "register " + username);
    }

    public void login(String username, String password, Callback callback) {
        int error = 0;
        synchronized (this) {
            if (prefs == null) {
                error = ERROR_NOT_INITIALIZED;
            } else if (!prefs.contains(KEY_ACCOUNT + username)) {
                error = ERROR_USER_NOT_FOUND;
            } else if (!prefs.getString(KEY_ACCOUNT + username, "").equals(password)) {
                error = ERROR_WRONG_PASSWORD;
            } else {
                prefs.edit().putString(KEY_CURRENT, username).commit();
            }
        }
        answer(callback, error, "login " + username);
    }

    private static void answer(Callback callback, int error, String what) {
        if (callback == null) {
            return;
        }
        if (error == 0) {
            callback.onSuccess();
        } else {
            callback.onError(error, what + " failed: " + error);
        }
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /** Conversations by id, created on first use. */
    public static class ChatManager {
        private final Map<String, Conversation> conversations = new HashMap<String, Conversation>();

        public synchronized Conversation getConversation(String id) {
            Conversation conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new Conversation(id, null);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    /** Settings for init; the stand-in needs only the app key. */
    public static class Options {
        String appkey;
        String tenantId;
        String appVersion;
        boolean consoleLog;
        boolean agentInputState;
        boolean visitorWaitCount;
        boolean messagePredict;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Options setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Options setConsoleLog(boolean consoleLog) {
            this.consoleLog = consoleLog;
            return this;
        }

        public Options showAgentInputState() {
            agentInputState = true;
            return this;
        }

        public Options showVisitorWaitCount() {
            visitorWaitCount = true;
            return this;
        }

        public Options showMessagePredict() {
            messagePredict = true;
            return this;
        }
    }
}
