/*
 * Turns typed text into spoken audio and controls a floating-window service from one screen. A
 * start click checks the text and the network, may first offer a reward video through
 * VipConfirmListener and RewardAdCallback, then shows a loading dialog. On a worker thread it gets
 * an access token and posts the text to a speech endpoint whose addresses come from manifest
 * meta-data. An audio reply is saved to the cache directory and the handler opens
 * RecordChangerActivity; failed requests post conversionFailed instead. The switch starts or stops
 * WinService and is resynced with the AppSettings.isXfq flag on resume and on visibility changes.
 */
package com.tordevik.voice.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leancloud.utils.StringUtil;

import com.tordevik.voice.R;
import com.tordevik.voice.RecordChangerActivity;
import com.tordevik.voice.service.WinService;

import ad.reward.RewardVideoFragment;
import app.ads.AdConfig;
import app.ads.ConfirmDialog;
import ui.widget.dialog.LoadingDialog;
import app.dialog.PermissionDialog;
import app.storage.AppSettings;
import app.storage.FileUtils;
import app.common.core.util.HttpUtils;
import app.storage.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Extends RewardVideoFragment to get loadRewardVideo and the RewardCallback type used by both ad
 * flows.
 */
public class WritingFragment extends RewardVideoFragment {
    @BindView(R.id.Write_fragment)
    public EditText etWf;
    @BindView(R.id.wxStart)
    public TextView wxStart;
    @BindView(R.id.onAndOFF)
    public Switch onAndOFF;
    public PermissionDialog permissionDialog;
    /**
     * Set to the host activity in onCreateView; the dialogs, toasts, service calls and meta-data
     * lookups all use it, so they can only run after the view is created.
     */
    public Context context;

    /**
     * Holds the last trimmed text from the start click; the request methods take the text as a
     * parameter rather than reading this field.
     */
    public String inputText;//输入的文字
    public LoadingDialog loadingDialog;
    /**
     * Sent as the fileName extra to RecordChangerActivity, while the saved audio file itself is
     * named by the current time.
     */
    public String fileName = "baidu.mp3";
    /**
     * Set by synthesizeSpeech on the worker thread before message 123 is sent, then read by the
     * handler to build the intent; it stays null until the first successful synthesis.
     */
    public File audioFile = null;
    //合成完成后打开变声页面
    public Handler handler = new Handler() {
        // Runs on the looper of the thread that creates the fragment, so the dialog dismissal and
        // the activity start happen there even though synthesizeSpeech sends from a worker thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 123:
                    dismissProgress();
                    // The changer screen opens only when a file was saved and FileUtils.ensureFile
                    // accepts its path; otherwise the dialog just closes with no message.
                    if (audioFile != null && FileUtils.ensureFile(audioFile.getPath())) {
                        Intent i = new Intent(context, RecordChangerActivity.class);
                        i.putExtra("savePath", audioFile.getPath());
                        i.putExtra("fileName", fileName);
                        startActivity(i);
                    }
                    break;

            }
        }
    };
    //在主线程中关闭进度框并提示转换出错
    public final Runnable conversionFailed = new Runnable() {
        @Override
        public void run() {
            dismissProgress();
            Toast.makeText(context, "转换出错", Toast.LENGTH_SHORT).show();
        }
    };
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, and context is taken before PermissionDialog is
        // built because the dialog is constructed with it.
        View view = View.inflate(getActivity(), R.layout.fragment_writing, null);
        context = getActivity();
        // Fills etWf, wxStart and onAndOFF and routes both clicks to onClick through
        // WritingFragment_ViewBinding.
        ButterKnife.bind(this, view);
        permissionDialog = new PermissionDialog(context);
        return view;
    }

    @OnClick({R.id.wxStart, R.id.onAndOFF})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wxStart://开始转换
                // Trimmed first, so input made only of spaces counts as empty and stops here with
                // a toast.
                inputText = etWf.getText().toString().trim();
                if (StringUtil.isEmpty(inputText)) {
                    ToastUtils.showLong(context, "不能为空");
                    return;
                }
                // With no active network the request and the reward dialog are both skipped.
                if (isNetworkAvailable(context)) {
                    checkVipAndSpeak(inputText);
                } else {
                    Toast.makeText(context, "当前无网络，请打开网络", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.onAndOFF:
                // The switch has already flipped when the click arrives, so isChecked is the state
                // the user asked for.
                if (onAndOFF.isChecked()) {
                    // When AdConfig.getVipState returns 0 and shouldShowVideo is true, the switch
                    // goes back off and the reward dialog appears; otherwise startWinService runs
                    // at once.
                    if (AdConfig.getVipState(context) == 0 && AdConfig.shouldShowVideo(context)) {
                        onAndOFF.setChecked(false);//先关闭
                        ConfirmDialog dialog = new ConfirmDialog(context, R.style.ProgressDialog);
                        dialog.show();
                        dialog.setTexts("看视频送会员", "该功能为会员高级功能，看一次视频送年度会员", "取消", "去观看");
                        dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onResult(boolean ok) {
                                if(ok){
                                    // Both a reward and a failed video call startWinService, which
                                    // turns the switch back on once overlay permission is held.
                                    loadRewardVideo(new RewardCallback() {
                                        @Override
                                        public void onRewarded() {
                                            startWinService();
                                        }

                                        @Override
                                        public void onFailed() {
                                            startWinService();
                                        }
                                    }, context);
                                }else{
                                    // Cancel leaves the switch off, as it was already unchecked
                                    // before the dialog opened.
                                    onAndOFF.setChecked(false);
                                }
                            }
                        });

                    } else {
                        startWinService();
                    }
                } else {//关闭
                    // Unchecking clears the flag and stops the service with no dialog.
                    stopWinService();
                }

                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resyncs the switch with the stored flag each time the fragment is shown or hidden.
        onAndOFF.setChecked(AppSettings.isXfq());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView has bound the views, so the switch may still be
        // null.
        if (onAndOFF != null) {
            onAndOFF.setChecked(AppSettings.isXfq());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (onAndOFF != null) {
            onAndOFF.setChecked(AppSettings.isXfq());
        }
        // permissionDialog is created in onCreateView, so this relies on the view having been
        // created before the first resume.
        permissionDialog.refresh();
    }

    /**
     * 同步开关与悬浮窗服务状态
     */
    public void refreshSwitchState() {
        if (onAndOFF != null) {
            onAndOFF.setChecked(AppSettings.isXfq());
        }
    }

    /**
     * 在发出请求前展示videoAd检测
     */
    public final void checkVipAndSpeak(String inputText) {
        // The same gate as the switch: with the dialog the request waits for confirmation and the
        // reward, without it the loading dialog opens and the request starts at once.
        if (AdConfig.getVipState(context) == 0 && AdConfig.shouldShowVideo(context)) {
            ConfirmDialog dialog = new ConfirmDialog(context, R.style.ProgressDialog);
            dialog.show();
            dialog.setTexts("看视频送会员", "该功能为会员高级功能，看一次视频送年度会员", "取消", "去观看");
            // The listener keeps this fragment and the text so the reward callback can start the
            // same request later.
            dialog.setCallback(new VipConfirmListener(this,inputText));
        } else {
            showProgress();
            fetchTokenAndSpeak(inputText);
        }
    }

    /**
     * 开启悬浮窗服务
     */
    public final void startWinService() {
        // Below API 23 there is no runtime overlay permission to check, so only newer versions ask
        // permissionDialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上
            if (permissionDialog.isOverlayGranted()) {
                // The switch is set on before the start, so it stays on even when starting the
                // service throws, which is only logged.
                onAndOFF.setChecked(true);
                //已经有了悬浮窗权限
                try {
                    //服务未开启时才启动
                    if (!AppSettings.isXfq()) {
                        // API 26 and up uses startForegroundService, older versions startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, WinService.class));
                        } else {
                            context.startService(new Intent(context, WinService.class));
                        }
                    }
                    // Reached only if the start call did not throw; if it throws, the flag keeps
                    // its old value.
                    AppSettings.setXfq(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without permission the switch is reset and the permission dialog shown; the
                // service is not started and the flag is left unchanged.
                onAndOFF.setChecked(false);
                permissionDialog.show();
            }
        } else {
            //6.0以下 统一认为已经开启了 悬浮窗权限
            AppSettings.setXfq(true);
            onAndOFF.setChecked(true);
            // On this path the flag is set before starting, and the service is started even if the
            // flag was already true.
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

    public final void stopWinService() {
        //关闭悬浮窗服务
        AppSettings.setXfq(false);
        onAndOFF.setChecked(false);
        // Stopping by intent also works when the service is not running; the flag and switch are
        // reset either way.
        context.stopService(new Intent(context, WinService.class));
    }

    public final void dismissProgress() {
        // A non-null loadingDialog means a loading dialog is showing. Setting it to null lets
        // the next showProgress create a new one.
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
            loadingDialog = null;
        }
    }

    public final void showProgress() {
        // The null check keeps repeat calls from stacking a second dialog while one is showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.showLoading("保存中...");
        }
    }

    /**
     * 获取 百度 AI Token 语音合成需要Token
     */
    public final void fetchTokenAndSpeak(String inputText) {
        // The network work runs on a new thread; every UI change from it goes through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The token URL is the SPEECH_TOKEN_URL meta-data value with
                    // client-credentials query parameters appended; any failure here, including
                    // the lookup, lands in the catch below.
                    String tokenUrl = readSetting("SPEECH_TOKEN_URL") + "?grant_type=" +
                            "client_credentials&client_id=YOUR_CLIENT_ID" +
                            "&client_secret=YOUR_CLIENT_SECRET";
                    HttpURLConnection conn = (HttpURLConnection) new URL(tokenUrl).openConnection();
                    //设置请求方法 这里是POST请求
                    conn.setRequestMethod("POST");
                    // Sent as a POST with output enabled but no body written; the credentials
                    // travel in the query string.
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.connect();
                    int responseCode = conn.getResponseCode();
                    // Only a 200 reply goes on to synthesis. optString gives "" if there is no
                    // access_token. Any other reply, or a failure, ends in the error toast.
                    if (responseCode == 200) {//成功访问
                        // synthesizeSpeech runs on this same worker thread and posts its own
                        // failure, so returning here skips the second failure post below.
                        JSONObject jsonObject = new JSONObject(readStreamToString(conn.getInputStream()));
                        String accessToken = jsonObject.optString("access_token");
                        //在这一个点获得了token，进行发送请求
                        synthesizeSpeech(accessToken, inputText);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on any code other than 200 or on any exception from the token step.
                handler.post(conversionFailed);
            }
        }).start();
    }

    /**
     * Reads a speech-service address from the manifest meta-data, as CHANNEL_NAME is read.
     */
    public String readSetting(String name) throws PackageManager.NameNotFoundException {
        // Returns null when the name is absent, and a null value then makes the URL constructors
        // in the callers throw inside their try blocks, ending in the error toast.
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(name);
    }

    /**
     * 把inputstream转成string字符串并且 返回。
     *
     * @param inputStream 传递的接口中的 数据流
     * @return JSON字符串
     * @throws IOException IO异常
     */
    public String readStreamToString(InputStream inputStream) throws IOException {
        // Decodes as UTF-8 and joins lines with no separator before trimming, so a reply split
        // into the lines {, "a":1 and } comes back as {"a":1}.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line);
        }
        return stringBuilder.toString().trim();
    }

    /**
     * 将字符串转换成MP3文件
     */
    public final void synthesizeSpeech(String accessToken, String text) {
        // The form body is tex, the text URL-encoded twice through HttpUtils.encode; cuid, the
        // 13-digit id from buildDeviceId; tok, the token; and the fixed aue, lan and ctp values.
        try {
            //得到AccessToken 就可以用来做语音合成了
            String params = "tex=" + HttpUtils.encode(HttpUtils.encode(text));

            //设备标识
            String cuid = buildDeviceId();

            params += "&cuid=" + cuid;
            params += "&tok=" + accessToken;
            params += "&aue=3";//格式
            params += "&lan=zh&ctp=1";
            // The endpoint comes from SPEECH_TTS_URL meta-data.
            URL url = new URL(readSetting("SPEECH_TTS_URL"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Only the connect timeout is set; HttpURLConnection switches to POST once output is
            // enabled and the body is written.
            conn.setConnectTimeout(5000);
            PrintWriter printWriter = new PrintWriter(conn.getOutputStream());
            printWriter.write(params);
            // Closing the writer flushes the body before the response is read.
            printWriter.close();
            // An audio content type means success. Anything else is an error body, which is read
            // and thrown away. A missing content type or a failure ends in the error toast too.
            if (conn.getContentType().contains("audio/")) {
                byte[] audioData = HttpUtils.readBytes(conn);
                // Named cacheDirPath + "<millis>.mp3", so each success writes a new file instead
                // of overwriting the last one.
                audioFile = new File(FileUtils.cacheDirPath + System.currentTimeMillis() + ".mp3");
                try (FileOutputStream fos = new FileOutputStream(audioFile)) {
                    fos.write(audioData);
                }
                // Message code 123 is the one the handler matches to open RecordChangerActivity.
                Message message = new Message();
                message.what = 123;
                handler.sendMessage(message);
            } else {
                //在主线程中关闭进度框并提示
                handler.post(conversionFailed);
                HttpUtils.readString(conn);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(conversionFailed);
        }
    }

    /**
     * 检测是否有网络
     *
     * @param context 上下文
     * @return 是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when no active network is reported.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    public static String buildDeviceId() {
        // Builds 13 digits, one per Build field, each being that field's length modulo 10. The
        // leading empty string makes every + a string append rather than a sum, so a BOARD of
        // length 12 and a BRAND of length 7 start the id with 27.
        return "" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
    }
}
