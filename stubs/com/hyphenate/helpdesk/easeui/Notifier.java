package com.hyphenate.helpdesk.easeui;

import android.content.Intent;

import com.hyphenate.chat.Message;

/**
 * Stand-in for the Hyphenate customer-service UI kit: holds the provider of notification texts.
 */
public class Notifier {
    private NotificationInfoProvider notificationInfoProvider;

    public interface NotificationInfoProvider {
        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);
    }

    /**
     * The provider is only stored here; unlike the UI kit, this stub posts no notifications.
     */
    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }
}
