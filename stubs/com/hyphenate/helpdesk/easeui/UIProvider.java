package com.hyphenate.helpdesk.easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

/**
 * Stand-in for the Hyphenate customer-service UI kit: holds the app's profile provider and the
 * notifier.
 */
public class UIProvider {
    private static final UIProvider instance = new UIProvider();

    private Context appContext;
    private UserProfileProvider userProfileProvider;
    private final Notifier notifier = new Notifier();

    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }

    public static UIProvider getInstance() {
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The provider is only stored here; unlike the UI kit, nothing calls it to set a nick and
     * avatar.
     */
    public void setUserProfileProvider(UserProfileProvider provider) {
        userProfileProvider = provider;
    }

    public Notifier getNotifier() {
        return notifier;
    }
}
