package com.tordevik.voice.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

import app.storage.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the given audio once, the next time the microphone is seen recording. ready is true when
 * nothing is waiting and false while a playback is waiting for the next recording.
 */
public class ShareService extends Service {
    public boolean ready=true;
    /** The callback playWhenRecording registered, unregistered when replaced or when the service is destroyed. */
    public List<AudioManager.AudioRecordingCallback> callbacks = new ArrayList<>();

    /**
     * Mode 1 treats path as an asset name, modes 2 and 3 as a file path, and any other mode
     * registers the callback but never plays. Each call replaces the callback an earlier call
     * registered; the last is kept until onDestroy. On systems without the callback class the
     * registration is silently skipped.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void playWhenRecording(int mode,String path) {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
//调高音量
        audioManager.adjustVolume(AudioManager.ADJUST_RAISE, 0);
//监听录音
        try {
            // With a null handler the callback runs on the main thread, so the Handlers created
            // inside post to the main looper.
            AudioManager.AudioRecordingCallback callback = new AudioManager.AudioRecordingCallback() {
                @Override
                public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                    super.onRecordingConfigChanged(configs);
                    for (int i = 0; i < configs.size(); i++) {
                        AudioRecordingConfiguration config = configs.get(i);
                        int audioSource = config.getClientAudioSource();
                        //监听到麦克风录音
                        if (audioSource == MediaRecorder.AudioSource.MIC) {
                            // ready returns to true as the playback is posted, so config
                            // changes in the next 500 ms post no further one.
                            if (!ready && mode==1) {       //ready为false时才播放，排定播放时置为true
                                ready = true;
                                new Handler().postDelayed(new Runnable() { //延时500毫秒后播放
                                    @Override
                                    public void run() {
//播放assets中的音频
                                        try {
                                            AssetManager am = getApplication().getAssets();
                                            // openFd only works for assets stored uncompressed;
                                            // any failure is printed.
                                            AssetFileDescriptor afd = am.openFd(path);
                                            MediaPlayer player = new MediaPlayer();
                                            // Offset and length are needed because the descriptor
                                            // spans the whole APK, not just this asset.
                                            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                            afd.close();
                                            player.prepare();
                                            player.setOnCompletionListener(MediaPlayer::release);
                                            player.start();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 500);
                            }else if(!ready && (mode==2||mode==3)){
                                ready = true;
                                new Handler().postDelayed(new Runnable() { //延时500毫秒后播放
                                    @Override
                                    public void run() {
//播放本地文件
                                        try {

                                            MediaPlayer player = new MediaPlayer();
                                            player.setDataSource(path);
                                            player.prepare();
                                            player.setOnCompletionListener(MediaPlayer::release);
                                            player.start();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 500);
                            }
                        }
                    }
                }
            };
            for (AudioManager.AudioRecordingCallback earlier : callbacks) {
                audioManager.unregisterAudioRecordingCallback(earlier);
            }
            callbacks.clear();
            audioManager.registerAudioRecordingCallback(callback, null);
            callbacks.add(callback);
        }
        catch (NoClassDefFoundError e){}
    }
   @Override
    public void onCreate() {
        super.onCreate();

    }


        @Override
        public IBinder onBind(Intent intent) { return null; }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // registerAudioRecordingCallback exists only from API 24, so older systems get a toast
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A sticky restart delivers no intent.
                String filePath = intent == null ? null : intent.getStringExtra("filepath");
                // -1 means the extra or the intent is missing; nothing is registered then and
                // ready keeps its value.
                int mode = intent == null ? -1 : intent.getIntExtra("share",-1);
                if(mode!=-1) {
                    playWhenRecording(mode,filePath);
                    // The callback reads ready when it fires, so arming it after registration
                    // still takes effect.
                    ready=false;
                }
            } else {
                ToastUtils.showShort(getApplicationContext(), "系统版本低");
            }
            return super.onStartCommand(intent, flags, startId);
        }



        @Override
        public void onDestroy() {
            super.onDestroy();
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            for (AudioManager.AudioRecordingCallback callback : callbacks) {
                audioManager.unregisterAudioRecordingCallback(callback);
            }

        }
}
