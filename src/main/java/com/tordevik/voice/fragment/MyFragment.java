/*
 * Drives the profile screen: it binds its views in onCreateView, fills them from stored settings
 * there and in onResume, and routes every tap through onClick. Two ad-hiding switches and the
 * floating-window switch act on shared flags in AdPrefs and AppSettings. The vip state from
 * AdConfig decides whether a change applies at once or only after a reward video. Customer service
 * registers a random chat account off the UI thread when none has logged in before, then
 * RegisterCallback and its runnables log in and reach startServiceChat. Opening works or
 * collections first passes checkStoragePermission, which may show a request dialog instead.
 */
package com.tordevik.voice.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.widget.ToastHelper;
import com.tordevik.voice.AD.AgreementActivity;
import com.tordevik.voice.AD.SettingActivity;
import com.tordevik.voice.AD.SuggestionActivity;
import com.tordevik.voice.CollectActivity;
import com.tordevik.voice.LoginActivity;
import com.tordevik.voice.OnActivity;
import com.tordevik.voice.PrivacyActivity;
import com.tordevik.voice.R;
import com.tordevik.voice.WoksActivity;
import com.tordevik.voice.broadcast.AmosBroadCastReceivers;
import com.tordevik.voice.service.WinService;

import ad.reward.RewardVideoFragment;
import app.ads.AdConfig;
import app.ads.AppUtils;
import app.ads.CacheCleaner;
import app.ads.ConfirmDialog;
import app.ads.PermissionRequestDialog;
import app.ads.PermissionUtils;
import app.ads.ResultCallback;
import app.dialog.ChoiceDialog;
import app.dialog.PermissionDialog;
import ad.reward.DislikeDialog;
import app.storage.AdPrefs;
import app.storage.AppSettings;
import app.storage.BoolCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Gets loadRewardVideo from RewardVideoFragment; the ResultCallback side is served by onResult
 * further down.
 */
public class MyFragment extends RewardVideoFragment implements View.OnClickListener, ResultCallback {
    @BindView(R.id.del_always)
    Switch delAlways;
    @BindView(R.id.del_day)
    Switch delDay;
    @BindView(R.id.onAndOFF)
    Switch onAndOFF;
    @BindView(R.id.layout_login)
    LinearLayout login;
    @BindView(R.id.login_btn)
    TextView loginText;
    @BindView(R.id.logout_btn)
    Button logout;
    @BindView(R.id.rl_my_collect)
    RelativeLayout myCollect;
    @BindView(R.id.rl_my_work)
    RelativeLayout myWork;
    @BindView(R.id.tv_delayed)
    TextView tvDelayed;
    @BindView(R.id.rl_delayed)
    RelativeLayout rlDelayed;
    @BindView(R.id.setting_btn)
    Button setting;
    @BindView(R.id.xieyi_btn)
    Button xieyi;
    @BindView(R.id.zhengce_btn)
    Button zhengce;
    @BindView(R.id.kefu_btn)
    Button kefu;
    @BindView(R.id.good_btn)
    Button good;
    @BindView(R.id.clean_btn)
    Button cache;
    @BindView(R.id.size_text)
    TextView cacheSize;
    @BindView(R.id.guanyu_btn)
    Button guanyu;
    @BindView(R.id.yijian_btn)
    Button yijian;
    @BindView(R.id.rl_day)
    RelativeLayout rlDay;
    @BindView(R.id.rl_always)
    RelativeLayout rlAlways;

    /**
     * Set to the host activity in onCreateView; nearly every method below uses it, so they depend
     * on onCreateView having run.
     */
    Context context;
    /**
     * Reloaded from LoginActivity.prefsName in onResume and in the logout dialog before each use.
     */
    SharedPreferences preferences;
    /**
     * The host activity, cast in onAttach; a host that does not implement BoolCallback fails there
     * with ClassCastException. It is told when ad flags are set by a switch, and when the daily
     * flags are cleared.
     */
    private BoolCallback listener;
    /**
     * Package-private because RegisterErrorRunnable dismisses it; created lazily by
     * ensureProgressDialog.
     */
    ProgressDialog chatProgressDialog;
    /**
     * Created in onCreateView, refreshed in onResume, and consulted by enableService for the
     * overlay permission.
     */
    private PermissionDialog overlayDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = ((BoolCallback) context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment container attaches the returned view.
        View view = View.inflate(getActivity(), R.layout.fragment_my, null);
        context = getActivity();
        // Views must be bound before refreshDelayedText and initSwitches touch tvDelayed and the
        // switches, or those fields are still null.
        ButterKnife.bind(this, view);
        overlayDialog = new PermissionDialog(context);

        refreshDelayedText();

        IntentFilter intentFilter = new IntentFilter();
        // Listens for com.tordevik.fs, not the com.tordevik.js action this fragment sends from the
        // delay picker, so its own broadcast does not loop back here.
        intentFilter.addAction("com.tordevik.fs");
        getContext().registerReceiver(fsReceiver, intentFilter);

        initSwitches();
        return view;
    }

    /**
     * Re-reads the stored delay whenever com.tordevik.fs arrives.
     */
    private AmosBroadCastReceivers fsReceiver = new AmosBroadCastReceivers() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshDelayedText();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        getContext().unregisterReceiver(fsReceiver);
    }

    private void initSwitches() {

        // On only when both daily flags are set. The state is applied before the listener is
        // attached, so this initial value does not run the listener.
        delDay.setChecked(AdPrefs.isAd1ClosedToday() && AdPrefs.isAd2ClosedToday());
        delDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Read on every change, so the current vip state decides each toggle.
                int vipState = AdConfig.getVipState(context);
                if (isChecked) {
                    switch (vipState) {
                        case 0:
                            // State 0 must watch a reward video first. Resetting the switch
                            // re-enters this listener with isChecked false, which clears both daily
                            // flags. Only onRewarded sets the flags again and turns the switch back
                            // on.
                            delDay.setChecked(false);

                            DislikeDialog vipDialog = new DislikeDialog(context, new DislikeDialog.DislikeListener() {
                                @Override
                                public void onChoice(boolean success) {
                                    if (success) {
                                        loadRewardVideo(new RewardCallback() {
                                            @Override
                                            public void onRewarded() {
                                                AdPrefs.setAd1ClosedToday(true);
                                                AdPrefs.setAd2ClosedToday(true);
                                                delDay.setChecked(true);
                                                // success is true on this path, since the video is
                                                // loaded only when the dialog returned true.
                                                listener.onChanged(success);
                                            }

                                            @Override
                                            public void onFailed() {
                                            }
                                        }, context);
                                    }
                                }
                            });
                            vipDialog.show();
                            break;
                        // States 1 to 3 hide ads for the day at once, with no video.
                        case 1:
                        case 2:
                        case 3:
                            AdPrefs.setAd1ClosedToday(true);
                            AdPrefs.setAd2ClosedToday(true);
                            listener.onChanged(true);
                            break;
                        // Any other state leaves the switch on without setting either flag.
                        default:
                            break;
                    }
                } else {
                    // Turning off, including the programmatic reset in case 0, notifies the host
                    // with true and then clears both daily flags.
                    listener.onChanged(true);
                    AdPrefs.setAd1ClosedToday(false);
                    AdPrefs.setAd2ClosedToday(false);
                }

            }
        });
        // Same pattern as the daily switch: the initial state is set before the listener is
        // attached. This switch tracks the single AdPrefs.isAdClosed flag.
        delAlways.setChecked(AdPrefs.isAdClosed());
        delAlways.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int vipState = AdConfig.getVipState(context);
                if (isChecked) {
                    switch (vipState) {
                        case 0:
                        case 1:
                            // The switch stays off until onRewarded sets the flag and turns it back
                            // on.
                            delAlways.setChecked(false);
                            // The reset above re-enters this listener with isChecked false, which
                            // clears the flag through the else branch before the dialog opens.
                            DislikeDialog vipDialog = new DislikeDialog(context, new DislikeDialog.DislikeListener() {
                                @Override
                                public void onChoice(boolean success) {
                                    if (success) {
                                        loadRewardVideo(new RewardCallback() {
                                            @Override
                                            public void onRewarded() {
                                                delAlways.setChecked(true);
                                                AdPrefs.setAdClosed(true);
                                                listener.onChanged(success);
                                            }

                                            @Override
                                            public void onFailed() {
                                            }
                                        }, context);
                                    }

                                }
                            });
                            vipDialog.show();
                            break;
                        // State 2 sets the flag at once; the switch is already on from the user's
                        // tap.
                        case 2:
                            AdPrefs.setAdClosed(true);
                            listener.onChanged(true);
                            break;
                        // State 3 takes the same reward path as states 0 and 1. vipDialog reuses
                        // the variable declared under case 0, which is allowed because all cases
                        // share the switch block's scope.
                        case 3:
                            delAlways.setChecked(false);
                            vipDialog = new DislikeDialog(context, new DislikeDialog.DislikeListener() {
                                @Override
                                public void onChoice(boolean success) {
                                    if (success) {
                                        loadRewardVideo(new RewardCallback() {
                                            @Override
                                            public void onRewarded() {
                                                delAlways.setChecked(true);
                                                AdPrefs.setAdClosed(true);
                                                listener.onChanged(success);
                                            }

                                            @Override
                                            public void onFailed() {
                                            }
                                        }, context);
                                    }

                                }
                            });
                            vipDialog.show();

                            break;
                        default:
                            break;
                    }
                } else {
                    // Clearing this flag does not notify the host, unlike the daily switch.
                    AdPrefs.setAdClosed(false);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-syncs the service switch from the stored flag whenever the fragment is shown or
        // hidden.
        onAndOFF.setChecked(AppSettings.isXfq());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onAndOFF != null) {
            onAndOFF.setChecked(AppSettings.isXfq());
        }
        // The daily row is shown in every state. The permanent row is hidden only for state 0, and
        // an unknown state leaves its visibility as it was.
        rlDay.setVisibility(View.VISIBLE);
        int vipState = AdConfig.getVipState(context);
        switch (vipState) {
            case 0:
                rlAlways.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                rlAlways.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Cache size and login label are refreshed on each resume, so returning from LoginActivity
        // shows the stored name.
        cacheSize.setText(CacheCleaner.getCacheSizeText(getContext()));
        preferences = context.getSharedPreferences(LoginActivity.prefsName, Context.MODE_PRIVATE);
        // A stored name means signed in: it replaces the login prompt and the logout button
        // appears.
        String loginName = preferences.getString(LoginActivity.loginNameKey, null);
        if (loginName != null) {

            loginText.setText(loginName);
            logout.setVisibility(View.VISIBLE);
        } else {
            loginText.setText("注册/登录");
            logout.setVisibility(View.GONE);
        }
        overlayDialog.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view exists, while onAndOFF is still null.
        if (onAndOFF != null) {
            onAndOFF.setChecked(AppSettings.isXfq());
        }
    }

    /**
     * ButterKnife routes clicks on all listed ids here; the same method also serves
     * View.OnClickListener.
     */
    @OnClick({R.id.layout_login, R.id.rl_my_work, R.id.rl_my_collect, R.id.setting_btn, R.id.xieyi_btn, R.id.zhengce_btn, R.id.onAndOFF, R.id.kefu_btn, R.id.good_btn, R.id.clean_btn, R.id.yijian_btn, R.id.guanyu_btn, R.id.logout_btn, R.id.rl_delayed})
    public void onClick(View view) {

        Intent intent = null;
        // Dispatches on the view id; an id not listed in the switch does nothing.
        switch (view.getId()) {
            case R.id.layout_login:
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.rl_my_work:
                // Opens only when checkStoragePermission returns true; otherwise a dialog is
                // showing and the user must tap again after granting.
                if (checkStoragePermission()) {
                    context.startActivity(new Intent(context, WoksActivity.class));
                }
                break;

            case R.id.rl_my_collect:
                if (checkStoragePermission()) {
                    context.startActivity(new Intent(context, CollectActivity.class));
                }
                break;

            case R.id.setting_btn:
                context.startActivity(new Intent(context, SettingActivity.class));
                break;

            case R.id.xieyi_btn:
                context.startActivity(new Intent(context, AgreementActivity.class));
                break;
            case R.id.zhengce_btn:
                context.startActivity(new Intent(context, PrivacyActivity.class));
                break;
            case R.id.yijian_btn:
                context.startActivity(new Intent(context, SuggestionActivity.class));
                break;
            case R.id.guanyu_btn:
                context.startActivity(new Intent(context, OnActivity.class));
                break;
            case R.id.onAndOFF:
                // onAndOFF has a click handler, not a check listener, so isChecked already holds
                // the state the tap moved it to, and the setChecked calls below do not come back
                // here.
                if (onAndOFF.isChecked()) {
                    int vipState = AdConfig.getVipState(context);
                    // Only state 0 with shouldShowVideo true gets the video offer; every other
                    // case enables the service directly.
                    if (vipState == 0 && AdConfig.shouldShowVideo(context)) {
                        // Held off while the dialog is open; enableService turns it on again when
                        // it proceeds.
                        onAndOFF.setChecked(false);
                        ConfirmDialog dialog = new ConfirmDialog(context, R.style.style_dialog);
                        dialog.show();
                        dialog.setTexts("看视频送会员", "该功能为会员高级功能，看一次视频送年度会员", "取消", "去观看");
                        dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    // Both a finished and a failed video lead to enableService, so
                                    // the service is not withheld when the video cannot play.
                                    loadRewardVideo(new RewardCallback() {
                                        @Override
                                        public void onRewarded() {
                                            enableService();
                                        }

                                        @Override
                                        public void onFailed() {
                                            enableService();
                                        }
                                    }, context);
                                } else {
                                    // Cancelling keeps the switch off; nothing was started.
                                    onAndOFF.setChecked(false);
                                }
                            }
                        });
                    } else {
                        enableService();
                    }
                } else {
                    // Unchecking stops the service and clears the stored flag.
                    disableService();
                }
                break;
            case R.id.kefu_btn:
                openCustomerService();

                break;
            case R.id.good_btn:
                // Opens this app's store page. When no installed app handles the market scheme,
                // the ActivityNotFoundException is only printed and the tap has no visible effect.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.clean_btn:
                // The size text is read again after clearing so the label shows what remains.
                CacheCleaner.clearAllCache(getContext());
                Toast.makeText(getContext(), "清理缓存成功", Toast.LENGTH_SHORT).show();
                cacheSize.setText(CacheCleaner.getCacheSizeText(getContext()));
                break;

            case R.id.logout_btn:
                showLogoutDialog();
                break;
            case R.id.rl_delayed:
                // The picked value is stored and shown at once, for example 3 becomes 3S and 0
                // becomes the no-delay text.
                ChoiceDialog dialog = new ChoiceDialog(getContext(), new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onSelected(int value) {
                        // Saved before the broadcast goes out, so any receiver that reads
                        // AppSettings already sees the new value.
                        AppSettings.setDelayed(value);
                        if (value == 0) {
                            tvDelayed.setText("不延时");
                        } else {
                            tvDelayed.setText(value + "S");
                        }
                        // Announces the new delay with action com.tordevik.js.
                        Intent intent = new Intent();
                        intent.setAction("com.tordevik.js");
                        getActivity().sendBroadcast(intent);
                    }
                });
                dialog.show();
                break;
        }


    }

    /**
     * Same formatting as the delay picker: 0 gives the no-delay text, any other value n gives nS.
     * Called from onCreateView and from fsReceiver.
     */
    private void refreshDelayedText() {
        int delayed = AppSettings.getDelayed();
        if (delayed == 0) {
            tvDelayed.setText("不延时");
        } else {
            tvDelayed.setText(delayed + "S");
        }
    }

    /**
     * Creates the dialog once and reuses it after that; touches outside it do not cancel it.
     */
    private ProgressDialog ensureProgressDialog() {
        if (chatProgressDialog == null) {
            chatProgressDialog = new ProgressDialog(context);
            chatProgressDialog.setCanceledOnTouchOutside(false);
        }
        return chatProgressDialog;
    }

    private void openCustomerService() {
        // The dialog stays up until startServiceChat, the error path of loginChatClient or
        // RegisterErrorRunnable dismisses it.
        chatProgressDialog = ensureProgressDialog();
        chatProgressDialog.setMessage("正在连接客服...");
        chatProgressDialog.show();
        // An account that logged in before goes straight to chat. Otherwise a new account is
        // registered on a background thread and the flow continues through RegisterCallback.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            startServiceChat();
        } else {
            // 通过环信id注册
            new Thread(new Runnable() {
                @Override
                public void run() {
                    registerRandomAccount();
                }
            }).start();
        }
    }

    private void registerRandomAccount() {
        // The millisecond suffix makes name clashes unlikely. A clash comes back as error 203,
        // which RegisterErrorRunnable handles by logging in with this account's own password.
        final String username = "biansheng" + System.currentTimeMillis();
        // Kept in RegisterCallback so the login after success, or after error 203, uses this same
        // password.
        final String password = UUID.randomUUID().toString();
        ChatClient.getInstance().register(username, password, new RegisterCallback(this, username, password));
    }

    /**
     * Package-private so LoginSuccessRunnable and RegisterErrorRunnable can call it; success goes
     * to startServiceChat, which posts its own work to the UI thread.
     */
    void loginChatClient(final String username, String password) {

        // 登录环信服务器，连接到环信客户服务器
        ChatClient.getInstance().login(username, password, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                startServiceChat();
            }

            @Override
            public void onError(final int code, final String message) {
                // The dialog and the toast are touched only on the UI thread, and not at all once
                // the user has left the screen.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chatProgressDialog.dismiss();
                        ToastHelper.show(context, "联系客服失败");
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    private void startServiceChat() {

        // Posted to the UI thread because callers include SDK callbacks, unless the user has left
        // the screen.
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // chatProgressDialog may be null if this runs without openCustomerService having
                // created it.
                if (chatProgressDialog != null) chatProgressDialog.dismiss();
                // Builds the chat-screen intent with the configured service number and title, then
                // starts it from the fragment.
                Intent intent = new IntentBuilder(context)
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        .setTitleName("客服")

                        .build();
                startActivity(intent);
            }
        });


    }

    private void showLogoutDialog() {
        // Confirming clears the whole LoginActivity.prefsName file, not only the login name, and
        // resets the labels to what onResume shows when no name is stored.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        String content = "注销账号即删除账号所有信息，确定要注销账号吗？" + "?";
        builder.setMessage(content);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                preferences = context.getSharedPreferences(LoginActivity.prefsName, Context.MODE_PRIVATE);
                // commit writes synchronously, so the cleared file is in place before the labels
                // change.
                preferences.edit().clear().commit();
                logout.setVisibility(View.GONE);
                loginText.setText("注册/登录");
            }
        });
        // The negative button only closes the dialog.
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    private void enableService() {
        // From API 23 the overlay permission is required. Without it the switch is forced off and
        // overlayDialog is shown, and nothing is started or stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!overlayDialog.isOverlayGranted()) {
                onAndOFF.setChecked(false);
                overlayDialog.show();
                return;
            }
            onAndOFF.setChecked(true);
            try {
                // The service is started only when the stored flag is off, so enabling twice does
                // not start it again; API 26 and above need startForegroundService.
                if (!AppSettings.isXfq()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context, WinService.class));
                    } else {
                        context.startService(new Intent(context, WinService.class));
                    }
                }
                // Set after the start call, so an exception while starting leaves the flag off.
                AppSettings.setXfq(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below API 23 no overlay check applies: the flag is set first and the service is
            // started on every call.
            AppSettings.setXfq(true);
            onAndOFF.setChecked(true);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, WinService.class));
                } else {
                    context.startService(new Intent(context, WinService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void disableService() {
        // Undoes enableService: flag off, switch off, service stopped.
        AppSettings.setXfq(false);
        onAndOFF.setChecked(false);
        context.stopService(new Intent(context, WinService.class));
    }


    @Override
    public void onResult(boolean success) {
        enableService();
    }

    private boolean checkStoragePermission() {
        // Below API 23 runtime permissions do not apply, so the method returns true at once.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The shoucang marker is set once the request dialog has led to a system request.
            // After that, a missing permission with no rationale gets a settings tip and one with
            // a rationale gets the request dialog again. Before it, a missing permission gets the
            // request dialog.
            if (PermissionUtils.hasRequested(context, "shoucang")) {
                if (!PermissionUtils.hasPermissions(context, permissions)) {
                    if (!PermissionUtils.shouldShowRationale(context, permissions)) {
                        String msg = "该功能需要使用存储权限来读取保存或者收藏到文件中的音频\n请在设置-"
                                + AppUtils.getAppName(context) + "-权限中开启需要的权限";
                        PermissionUtils.showSettingsTip(context, msg);

                        // Every branch that shows a dialog returns false, so the caller does not
                        // open its screen.
                        return false;
                    } else {
                        requestStoragePermission(permissions, 0);

                        return false;
                    }
                }
            } else {
                if (!PermissionUtils.hasPermissions(context, permissions)) {
                    requestStoragePermission(permissions, 0);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Source 0 always lists storage. Any other source lists it only while it is not yet
     * granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestStoragePermission(String[] permissions, int source) {
        // The dialog is shown before its items are set.
        PermissionRequestDialog permissionDialog = new PermissionRequestDialog(context, R.style.style_dialog);
        permissionDialog.show();
        List<PermissionUtils.PermissionItem> hintList = new ArrayList<PermissionUtils.PermissionItem>();
        PermissionUtils.PermissionItem item = null;
        // Every call in this file passes source 0.
        if (source == 0) {
            item = new PermissionUtils.PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "需要存储权限来读取保存或者收藏到文件中的音频", R.drawable.icon_storage);

            hintList.add(item);
        } else {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                item = new PermissionUtils.PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "需要存储权限来读取保存或者收藏到文件中的音频", R.drawable.icon_storage);

                hintList.add(item);
            }

        }
        permissionDialog.setItems(hintList);
        permissionDialog.setCallback(new ResultCallback() {
            @Override
            public void onResult(boolean success) {
                // Marks the request before asking, so the next checkStoragePermission takes the
                // already-requested branch. success is ignored and the system request with code
                // 1000 always follows.
                PermissionUtils.markRequested(context, "shoucang");

                MyFragment.this.requestPermissions(permissions, 1000);
            }
        });
    }
}
