/*
 * Drives a record screen and a switch that starts or stops a background service. Tapping the
 * toggle checks the record-audio permission and may show a watch-video dialog first. Then
 * startRecording writes a timestamp-named mp3 into the cache directory, and stopRecording offers
 * save or discard. Save passes the file to RecordChangerActivity and discard deletes it. The
 * switch follows a stored setting read through AppSettings.isXfq. startVoiceService and
 * stopVoiceService change that setting together with the service and the switch, and the overlay
 * permission is needed before the service starts on M and above. The fields are shared by these
 * paths. recording and fileName tie a stopped recording to the later save or discard.
 */
package com.tordevik.voice.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.voice.R;
import com.tordevik.voice.RecordChangerActivity;
import com.tordevik.voice.service.WinService;

import ad.reward.RewardVideoFragment;
import app.ads.AdConfig;
import app.ads.AppUtils;
import app.ads.ConfirmDialog;
import app.ads.PermissionUtils;
import app.ads.PermissionRequestDialog;
import app.ads.ResultCallback;
import app.dialog.PermissionDialog;
import app.storage.AppSettings;
import app.storage.FileUtils;
import app.storage.Recorder;
import app.storage.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.xfans.lib.voicewaveview.VoiceWaveView;

/**
 * Extends RewardVideoFragment and uses its loadRewardVideo to gate recording and the service
 * behind a video for users who are not members.
 */
public class RecordFragment extends RewardVideoFragment {
    @BindView(R.id.onAndOFF)
    public Switch onAndOFF;
    @BindView(R.id.timerView)
    public Chronometer timerView;
    @BindView(R.id.toggle)
    public ToggleButton toggle;
    @BindView(R.id.tvStatus)
    public TextView tvStatus;
    @BindView(R.id.ivSave)
    public ImageView ivSave;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    /**
     * Set true by startRecording and back to false only by save or close, not by stopRecording, so
     * a stopped but unhandled recording still counts as recording.
     */
    public boolean recording = false;
    /**
     * Set as the current millis plus ".mp3" when recording starts; save and close join it onto
     * FileUtils.cacheDirPath to find the file.
     */
    public String fileName;
    public Context context;
    public PermissionDialog overlayDialog;
    /**
     * A new instance per recording; stopRecording uses whichever one was created last.
     */
    public Recorder recorder;
    @BindView(R.id.waveView)
    public VoiceWaveView voiceWaveView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params come from the fragment container when it
        // attaches the returned view.
        View view = View.inflate(getActivity(), R.layout.fragment_record, null);
        context = getActivity();
        // Created here because onResume calls overlayDialog.refresh() without a null check.
        overlayDialog = new PermissionDialog(context);
        // Must come before initView, which reads voiceWaveView through its bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public final void initView() {
        // Duration 150 and the color parsed from an ARGB hex string are set before the call
        // sequence below.
        voiceWaveView.setDuration(150);
        voiceWaveView.setLineColor(Color.parseColor("#FF71EBE8"));

        voiceWaveView.e(2);
        voiceWaveView.e(2);
        voiceWaveView.e(2);
        voiceWaveView.e(2);
        voiceWaveView.e(4);
        voiceWaveView.e(14);
        voiceWaveView.c(27);
        voiceWaveView.c(17);
        voiceWaveView.c(38);
        voiceWaveView.c(70);
        voiceWaveView.c(38);
        voiceWaveView.c(24);
        voiceWaveView.c(8);
        voiceWaveView.c(60);
        voiceWaveView.c(38);
        voiceWaveView.c(14);
        voiceWaveView.c(8);
        voiceWaveView.d(4);
        voiceWaveView.d(2);
        voiceWaveView.d(2);
        voiceWaveView.d(2);
        voiceWaveView.d(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against destruction before onCreateView bound the view.
        if (voiceWaveView == null) {
            return;
        }

        voiceWaveView.h();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the stored setting so the switch matches any change made while this fragment
        // was hidden.
        onAndOFF.setChecked(AppSettings.isXfq());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onAndOFF != null) {
            onAndOFF.setChecked(AppSettings.isXfq());
        }
        // Resets the shown time on every resume, even when a stopped recording's length was on
        // screen.
        if (timerView != null) {
            timerView.setText("00:00");
        }
        // overlayDialog.refresh runs on every resume, so a permission granted in settings takes
        // effect on return.
        overlayDialog.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before views are bound, so onAndOFF may still be null here.
        if (onAndOFF != null) {
            onAndOFF.setChecked(AppSettings.isXfq());
        }
    }

    @OnClick({R.id.ivSave, R.id.ivClose, R.id.toggle, R.id.onAndOFF})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSave:
                // Example: with fileName "1234567890123.mp3" this is the cache dir path followed
                // by that name; if no recording was started, fileName is null and the path ends in
                // "null".
                String filePath = FileUtils.cacheDirPath + fileName;

                ivClose.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);
                // Clearing this lets the next toggle tap start a fresh recording.
                recording = false;
                // Only an existing file is handed on; the activity gets both the full path and the
                // bare name as extras.
                if (FileUtils.ensureFile(filePath)) {
                    Intent intent = new Intent(context, RecordChangerActivity.class);
                    intent.putExtra("savePath", filePath);
                    intent.putExtra("fileName", fileName);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(context, "录音出错");
                }
                break;
            case R.id.ivClose:
                String path = FileUtils.cacheDirPath + fileName;

                // Deletes only when the file is present, then resets the labels and timer to the
                // idle state.
                if (FileUtils.ensureFile(path)) {
                    FileUtils.deleteFile(path);
                }

                ivClose.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);
                tvStatus.setText("开始录音");
                timerView.setText("00:00");
                recording = false;
                break;
            case R.id.toggle:
                // Without permission the toggle is snapped back off, since checkRecordPermission
                // has already shown a request or a settings tip.
                if (checkRecordPermission()) {
                    if (toggle.isChecked()) {
                        // Recording only starts when no earlier recording is pending; otherwise
                        // the toggle is unchecked below.
                        if (!recording) {
                            //判断会员状态
                            if (AdConfig.getVipState(context) == 0 && AdConfig.shouldShowVideo(context)) {
                                ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.DialogTheme);
                                confirmDialog.show();
                                confirmDialog.setTexts("看视频送会员", "该功能为会员高级功能，看一次视频送年度会员", "取消",
                                        "去观看");
                                confirmDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
                                    @Override
                                    public void onResult(boolean confirm) {
                                        if (confirm) {
                                            loadRewardVideo(new RewardCallback() {
                                                @Override
                                                public void onRewarded() {
                                                    startRecording();
                                                }

                                                @Override
                                                public void onFailed() {
                                                    startRecording();
                                                }
                                            }, context);
                                        } else {
                                            toggle.setChecked(false);
                                        }
                                    }
                                });
                            } else {
                                startRecording();
                            }
                        } else {
                            // Reached after a stop without save or close, because recording is
                            // still true then; the toggle is turned back off.
                            toggle.setChecked(false);
                        }
                    } else {
                        // The toggle was just unchecked by this click, so the running recording is
                        // stopped.
                        stopRecording();
                    }
                } else {
                    toggle.setChecked(false);
                }
                break;
            case R.id.onAndOFF:
                // The click has already flipped the switch, so checked means the user is turning
                // it on.
                if (onAndOFF.isChecked()) {
                    //判断会员状态
                    if (AdConfig.getVipState(context) == 0 && AdConfig.shouldShowVideo(context)) {
                        // Held off while the dialog is open; startVoiceService sets it on only
                        // after it checks the overlay permission.
                        onAndOFF.setChecked(false);
                        ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.DialogTheme);
                        confirmDialog.show();
                        confirmDialog.setTexts("看视频送会员", "该功能为会员高级功能，看一次视频送年度会员", "取消", "去观看");
                        confirmDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onResult(boolean confirm) {
                                if (confirm) {
                                    loadRewardVideo(new RewardCallback() {
                                        @Override
                                        public void onRewarded() {
                                            startVoiceService();
                                        }

                                        @Override
                                        public void onFailed() {
                                            startVoiceService();
                                        }
                                    }, context);
                                } else {
                                    onAndOFF.setChecked(false);
                                }
                            }
                        });
                    } else {
                        startVoiceService();
                    }
                } else {
                    // Turning the switch off clears the setting and stops the service.
                    stopVoiceService();
                }
                break;
        }
    }

    /**
     * Returns true only when recording may start now; every false return has already shown a
     * permission dialog or a settings tip.
     */
    public final boolean checkRecordPermission() {
        String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};
        // Below M the permission is granted at install, so the method returns true straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The "luyin" flag, set in requestRecordPermission's callback, tells a first request
            // apart from a repeat.
            boolean requestedBefore = PermissionUtils.hasRequested(context, "luyin");
            if (requestedBefore) {
                //判断是否全部授权了
                boolean hasAllPermission = PermissionUtils.hasPermissions(context, audioPermissions);
                //没有全部授权
                if (!hasAllPermission) {
                    //判断没有授权的权限是否有禁止了询问，有的话去设置界面 手动开启需要的权限
                    boolean showRequestPermission = PermissionUtils.shouldShowRationale(context, audioPermissions);
                    // When the system will still show its prompt, the request dialog is shown
                    // again; otherwise the user is sent to settings with a tip naming the app.
                    if (showRequestPermission) {
                        requestRecordPermission(audioPermissions, 0);
                    } else {
                        String tipStr = "该功能需要使用录音权限来录制声音进行变声处理\n请在设置-" + AppUtils.getAppName(context) +
                                "-权限中开启需要的权限";
                        PermissionUtils.showSettingsTip(context, tipStr);
                    }
                    return false;
                }
            } else {//申请
                // First time: request only if not already granted; if granted, fall through and
                // return true.
                boolean hasAllPermission = PermissionUtils.hasPermissions(context, audioPermissions);
                if (!hasAllPermission) {
                    requestRecordPermission(audioPermissions, 0);
                    return false;
                }
            }
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestRecordPermission(final String[] permissions, int source) {
        PermissionRequestDialog requestPmDialog = new PermissionRequestDialog(context, R.style.DialogTheme);
        requestPmDialog.show();
        List<PermissionUtils.PermissionItem> pmList = new ArrayList<>();
        // Source 0 always lists record audio; any other source lists it only if it is not yet
        // granted.
        if (source == 0) {
            pmList.add(new PermissionUtils.PermissionItem(Manifest.permission.RECORD_AUDIO, "录音", "需要使用录音权限来录制声音进行变声处理", R.mipmap.luyin));
        } else {
            if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                pmList.add(new PermissionUtils.PermissionItem(Manifest.permission.RECORD_AUDIO, "录音", "需要使用录音权限来录制声音进行变声处理", R.mipmap.luyin));
            }
        }
        requestPmDialog.setItems(pmList);
        requestPmDialog.setCallback(new ResultCallback() {
            @Override
            public void onResult(boolean hasCheck) {
                // remember that the permission has been requested
                PermissionUtils.markRequested(context, "luyin");
                // Request code 1000 identifies this request in the permission result.
                requestPermissions(permissions, 1000);
            }
        });
    }

    /**
     * Syncs the switch with the stored setting, skipping it when views are not yet bound.
     */
    public void refreshSwitch() {
        if (onAndOFF != null) {
            onAndOFF.setChecked(AppSettings.isXfq());
        }
    }

    /**
     * Hides save and close, starts the timer and wave view, then begins writing to a new file and
     * sets recording.
     */
    public final void startRecording() {
        ivClose.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        tvStatus.setText("正在录音");
        // Base set to now so the chronometer counts up from 00:00.
        timerView.setBase(SystemClock.elapsedRealtime());
        timerView.start();
        voiceWaveView.g();
        // Millis-based name, e.g. 1234567890123.mp3, so each recording gets a new file name in the
        // cache dir.
        fileName = System.currentTimeMillis() + ".mp3";
        //这里开始录音
        recorder = new Recorder();
        recorder.start(context, FileUtils.cacheDirPath + fileName);
        recording = true;
    }


    /**
     * Shows save and close but leaves recording true; one of them must be tapped before the toggle
     * can record again.
     */
    public final void stopRecording() {
        tvStatus.setText("录音结束");
        ivClose.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.VISIBLE);
        // Null checks let this run even when no recording or view is present.
        if (recorder != null) {
            recorder.stop(context, FileUtils.cacheDirPath + fileName);
        }
        if (timerView != null) {
            timerView.stop();
        }
        if (voiceWaveView != null) {
            voiceWaveView.h();
        }
    }

    /**
     * On M and above the overlay permission must be granted first; otherwise the switch is set off
     * and overlayDialog is shown.
     */
    public final void startVoiceService() {
        // The overlay check decides the switch state on M and above; without the permission the
        // dialog is shown and the switch stays off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上精确查询
            if (overlayDialog.isOverlayGranted()) {
                onAndOFF.setChecked(true);
                try {
                    // The service is started only when the setting is off, so turning the switch
                    // on again does not start it twice.
                    if (!AppSettings.isXfq()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, WinService.class));
                        } else {
                            context.startService(new Intent(context, WinService.class));
                        }
                    }
                    // Inside the try, so if starting the service throws, the setting stays as it
                    // was.
                    AppSettings.setXfq(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                onAndOFF.setChecked(false);
                overlayDialog.show();
            }
        } else {//6.0以下无精准查询窗，权限默认打开
            // Below M the setting is saved before the start attempt, so it stays true even if
            // starting the service throws.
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

    public final void stopVoiceService() {
        // The setting, the switch and the service are all turned off, in that order, with no
        // permission checks.
        AppSettings.setXfq(false);
        onAndOFF.setChecked(false);
        context.stopService(new Intent(context, WinService.class));
    }
}
