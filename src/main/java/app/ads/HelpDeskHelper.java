/*
 * Sets up the Hyphenate help-desk chat client and its easeui UI layer through one shared instance.
 * init configures ChatClient options and stops if client initialisation fails. Otherwise it stores
 * UIProvider in uiProvider and calls setupUiProvider, which installs a profile provider for names
 * and avatars and a notification provider for message text and launch intents. Both providers
 * capture the Context passed to setupUiProvider.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.chat.OfficialAccount;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;

public class HelpDeskHelper {

    /**
     * Created eagerly at class load, so getInstance has no lazy creation to guard.
     */
    public static HelpDeskHelper instance = new HelpDeskHelper();

    public UIProvider uiProvider;

    public static synchronized HelpDeskHelper getInstance() {
        return instance;
    }

    public void init(final Context context) {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");
        options.showAgentInputState();
        options.showVisitorWaitCount();
        options.showMessagePredict();
        options.setConsoleLog(true);
        options.setAppVersion("1.2.6");
        // On failure, uiProvider stays unset and no providers are installed.
        boolean success = ChatClient.getInstance().init(context, options);
        if (!success) {
            return;
        }

        //init api
        uiProvider = UIProvider.getInstance();
        uiProvider.init(context);
        setupUiProvider(context);
    }

    /**
     * Needs uiProvider already assigned by init, because the notifier is read from the field.
     */
    public final void setupUiProvider(final Context context) {
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {
            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView
                    userAvatarView, TextView usernickView) {
                // Received messages get the sender id as nickname, replaced by the agent nickname
                // when one exists. Sent messages only get the default avatar, and their nickname
                // view is left as it is.
                if (message.direct() == Message.Direct.RECEIVE) {
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    OfficialAccount officialAccount = message.getOfficialAccount();
                    if (usernickView != null) {
                        usernickView.setText(message.from());
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            usernickView.setText(agentInfo.getNickname());
                        }
                    }
                    if (userAvatarView != null) {
                        // The default avatar is set first, so it stays when neither source has an
                        // image. The official account image is loaded next, then the
                        // circle-cropped agent avatar; when both exist, the later Glide request to
                        // the same view replaces the earlier one.
                        userAvatarView.setImageResource(R.mipmap.hd_default_avatar);
                        if (officialAccount != null && !TextUtils.isEmpty(officialAccount.getImg())) {
                            String avatar = officialAccount.getImg();
                            if (!TextUtils.isEmpty(avatar)) {
                                // Values without an http prefix get "http:" prepended, so a value
                                // beginning with // gains the http scheme in front.
                                String imgUrl = avatar.startsWith("http") ? avatar : "http:" + avatar;
                                Glide.with(context).load(imgUrl).apply(RequestOptions.placeholderOf(R.mipmap
                                        .hd_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)).into(userAvatarView);
                            }
                        }

                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                            String avatar = agentInfo.getAvatar();
                            if (!TextUtils.isEmpty(avatar)) {
                                String imgUrl = avatar.startsWith("http") ? avatar : "http:" + avatar;
                                RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load
                                        (imgUrl);
                                RequestOptions requestOptions = RequestOptions.placeholderOf(R.mipmap.hd_default_avatar).diskCacheStrategy(DiskCacheStrategy
                                        .ALL);
                                requestOptions = requestOptions.circleCrop();
                                drawableTypeRequest.apply(requestOptions).into(userAvatarView);
                            }
                        }
                    }
                } else {
                    if (userAvatarView != null) {
                        userAvatarView.setImageResource(R.mipmap.hd_default_avatar);
                    }
                }
            }
        });
        uiProvider.getNotifier().setNotificationInfoProvider(new Notifier
                .NotificationInfoProvider() {

            @Override
            public String getDisplayedText(Message message) {
                String digest = CommonUtils.getMessageDigest(message, context);
                if (message.getType() == Message.Type.TXT) {
                    // In text messages, bracketed tokens of two or three characters, such as [ab],
                    // are replaced by [表情] before the sender id is prefixed.
                    digest = digest.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                return message.from() + ": " + digest;
            }

            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public String getTitle(Message message) {
                return null;
            }

            @Override
            public int getSmallIcon(Message message) {
                return 0;
            }

            @Override
            public Intent getLaunchIntent(Message message) {
                // The conversation is looked up by sender id. Its official account name becomes
                // the title when there is one; otherwise the title stays null.
                Conversation conversation = ChatClient.getInstance().chatManager().getConversation
                        (message.from());
                String titleName = null;
                if (conversation.officialAccount() != null) {
                    titleName = conversation.officialAccount().getName();
                }
                // Builds an intent that opens BaseChatActivity on that conversation with user
                // nicknames shown.
                Intent intent = new IntentBuilder(context).setTargetClass(BaseChatActivity.class)
                        .setServiceIMNumber(conversation.conversationId())
                        .setTitleName(titleName)
                        .setShowUserNick(true)
                        .build();
                return intent;
            }
        });
    }

}
