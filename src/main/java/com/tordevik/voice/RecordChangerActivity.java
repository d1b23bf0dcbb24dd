/*
 * Lets the user audition a recording passed in through the "savePath" extra with voice effects or
 * mixed-in background scenes, then save and share the result. Taps in two grid lists go through
 * selectEffect: effect entries are played by AiSound with an index that is kept for saving, while
 * scene entries copy an asset to the cache and run an ffmpeg amix whose output file becomes
 * outputPath. The busy flag, set before any playback or mix, blocks new selections until a Timer
 * posts message 123 to timerHandler after the audio's duration. sceneTab, set by the tab buttons,
 * decides whether a save renders the effect from the source or moves outputPath into the work
 * directory.
 */
package com.tordevik.voice;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leancloud.utils.StringUtil;

import app.ads.PermissionUtils;
import app.ads.PermissionRequestDialog;
import app.ads.AppUtils;
import app.ads.ResultCallback;
import app.adapter.SingleSelectAdapter;
import app.model.NamedCount;
import app.dialog.ConfirmDialog;
import app.storage.ActivityUtils;
import app.storage.DownloadUtils;
import app.storage.FileUtils;
import app.storage.ToastUtils;

import ui.widget.dialog.LoadingDialog;

import media.ffmpeg.callback.FFmpegSubscriber;

import io.microshow.aisound.AiSound;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.xfans.lib.voicewaveview.VoiceWaveView;

/**
 * Fields are public and shared between the activity, its click and adapter listeners, the
 * MixCallback inner class and the timer handler, which together read and write busy, outputPath
 * and savedName.
 */
public class RecordChangerActivity extends AppCompatActivity {
    @BindView(R.id.iv_return)
    public ImageButton ivReturn;
    @BindView(R.id.rv_bjy)
    public TextView rcaBjy;
    @BindView(R.id.rca_rlv)
    public RecyclerView rcaRlv;
    @BindView(R.id.rca_rlv2)
    public RecyclerView rcaRlv2;
    @BindView(R.id.rv_save)
    public TextView rcaSave;
    @BindView(R.id.rv_share)
    public TextView rcaShare;
    @BindView(R.id.rv_yx)
    public TextView rcaYx;
    @BindView(R.id.waveform)
    public VoiceWaveView voiceWaveView;//波纹声效视图


    public ConfirmDialog nameDialog;
    /**
     * Set true by playEffect and mixWithSound before work starts; cleared only by timerHandler on
     * message 123 or by MixCallback.onError, so while it is true every effect or scene tap is
     * ignored.
     */
    public boolean busy;//处理中忙碌
    /**
     * True after the background-sound tab is tapped, false after the effects tab; read only by the
     * save dialog to choose between rendering and renaming.
     */
    public boolean sceneTab;//场景选项
    public LoadingDialog loadingDialog;


    //声效数据
    public ArrayList<NamedCount> soundList;//声效名称列表
    public ArrayList<NamedCount> sceneList;//场景名称列表
    public SingleSelectAdapter soundAdapter;
    public SingleSelectAdapter sceneAdapter;

    public String sourcePath;//音频源文件
    /**
     * Set on a confirmed save and read by shareSound to rebuild the path work dir + savedName +
     * ".mp3"; while it is empty, sharing only shows a toast.
     */
    public String savedName;//保存的名字
    /**
     * Starts equal to sourcePath; each mix points it to a new timestamped cache file, picking the
     * scene-list "原音" resets it to sourcePath, and a successful scene save sets it to null.
     */
    public String outputPath;//输出的合成文件

    /**
     * Passed to AiSound when saving; selectEffect sets it to the effect's position in soundList, 0
     * to 10, before playEffect runs, so a choice made while busy is still used for saving even
     * though nothing plays.
     */
    public int effectIndex = 0;//当前选择的效果
    /**
     * Filenames under the "sound" asset folder in the order AssetManager.list returns them;
     * selectEffect picks scenes by fixed positions 0 to 7 in this array.
     */
    public String[] soundAssets;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so handleMessage runs there even though Timer threads send the messages.
     */
    public Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 123 is the only code sent, by the timers in playEffect and MixCallback.onFinish;
            // receiving it ends the busy period.
            if(msg.what==123 && voiceWaveView!=null){
                busy = false;
                voiceWaveView.h();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_changer);
        ButterKnife.bind(this);
        ActivityUtils.applyFullScreen(this);
        loadingDialog = new LoadingDialog(this);

        // AiSound.init runs before anything can play; setupSoundData then has to run before
        // setupRecyclerViews, because the adapters are built from its lists and soundAdapter still
        // being null is what lets the wave lines be added on this first call.
        AiSound.init(this);
        sourcePath = this.getIntent().getStringExtra("savePath");
        // Because outputPath starts as the same path, a scenes-tab save before any mix moves this
        // recording file itself into the work directory.
        outputPath = sourcePath;

        //配置数据
        setupSoundData();

        //配置视图
        setupRecyclerViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // outputPath starts out equal to sourcePath and is only changed by a mix or set to null by
        // a scene save. Only a mix is deleted here, never the recording passed in.
        if(outputPath!=null && !outputPath.equals(sourcePath))
            try {
                new File(outputPath).delete();//清理缓存
            }catch (Exception e){}

        // h() is also what timerHandler calls when a playback period ends.
        if(voiceWaveView==null)return;
        voiceWaveView.h();//结束音频效果
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only AiSound is paused and resumed with the activity; a MediaPlayer started by a mix is
        // not touched here.
        AiSound.pauseSound();
    }

    @Override
    public void onResume() {
        super.onResume();
        AiSound.resumeSound();
        // Rebuilds both lists each time the screen comes back; the wave lines are added only once.
        setupSoundData();//刷新数据
    }

    /**
     * 配置声效数据
     */
    public final void setupSoundData() {
        //创建数据
        soundList = new ArrayList<>();
        // Names must match the strings in selectEffect exactly, and their order matches
        // effectIndex 0 to 10. Only the first entry of each list is built with true, and every
        // effect has 0 as its third value.
        soundList.add(new NamedCount("原音",R.drawable.record_changer_effect_normal,0,true));
        soundList.add(new NamedCount("萝莉",R.drawable.record_changer_effect_loli,0,false));
        soundList.add(new NamedCount("大叔",R.drawable.record_changer_effect_dashu,0,false));
        soundList.add(new NamedCount("惊悚",R.drawable.record_changer_effect_jingsong,0,false));
        soundList.add(new NamedCount("搞怪",R.drawable.record_changer_effect_gaoguai,0,false));
        soundList.add(new NamedCount("空灵",R.drawable.record_changer_effect_kongling,0,false));
        soundList.add(new NamedCount("合唱",R.drawable.record_changer_effect_hechang,0,false));
        soundList.add(new NamedCount("颤音",R.drawable.record_changer_effect_chandong,0,false));
        soundList.add(new NamedCount("山谷",R.drawable.record_changer_effect_shangu,0,false));
        soundList.add(new NamedCount("小黄人",R.drawable.record_changer_effect_xiaohuangren,0,false));
        soundList.add(new NamedCount("慢吞吞",R.drawable.record_changer_effect_man,0,false));

        sceneList = new ArrayList<>();
        sceneList.add(new NamedCount("原音",R.drawable.record_changer_effect_normal,0,true));
        // Scenes carry 1 as the third value, except the shared "原音" entry, which is caught by the
        // effect branch of selectEffect and plays the source with index 0.
        sceneList.add(new NamedCount("海边",R.drawable.record_changer_effect_haibian,1,false));
        sceneList.add(new NamedCount("街道",R.drawable.record_changer_effect_jiedao,1,false));
        sceneList.add(new NamedCount("风声",R.drawable.record_changer_effect_fengsheng,1,false));
        sceneList.add(new NamedCount("雷雨",R.drawable.record_changer_effect_leiyu,1,false));
        sceneList.add(new NamedCount("水滴",R.drawable.record_changer_effect_shuidi,1,false));
        sceneList.add(new NamedCount("浴室",R.drawable.record_changer_effect_yushi,1,false));
        sceneList.add(new NamedCount("恐怖",R.drawable.record_changer_effect_kongbu,1,false));
        sceneList.add(new NamedCount("烟花",R.drawable.record_changer_effect_yanhua,1,false));

        // On IOException soundAssets keeps its previous value, which is null on the first call.
        try{soundAssets=getAssets().list("sound");}
        catch (IOException ex) {ex.printStackTrace();}

        if(soundAdapter!=null)return;//波纹只配置一次(onCreate)
        voiceWaveView.setDuration(150);
        voiceWaveView.setLineColor(Color.parseColor("#FF71EBE8"));
        voiceWaveView.e(4);
        voiceWaveView.e(14);
        voiceWaveView.e(20);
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
        voiceWaveView.d(20);
        voiceWaveView.d(14);
        voiceWaveView.d(4);
    }

    @OnClick({R.id.rv_yx, R.id.rv_bjy, R.id.rv_save, R.id.rv_share, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.rv_yx: //音效
                rcaRlv.setVisibility(View.VISIBLE);
                rcaRlv2.setVisibility(View.GONE);
                rcaYx.setBackgroundResource(R.drawable.icon_bg);
                rcaYx.setTextColor(getResources().getColor(R.color.white));
                rcaBjy.setBackground(null);
                rcaBjy.setTextColor(getResources().getColor(R.color.black));
                // Only the flag changes; switching tabs leaves outputPath alone, so an earlier mix
                // stays the target of the next scenes-tab save.
                sceneTab = false;
                break;
            case R.id.rv_bjy://背景音
                rcaRlv.setVisibility(View.GONE);//隐藏RecyclerView
                rcaRlv2.setVisibility(View.VISIBLE);//显示背景音选择视图
                rcaYx.setBackground(null);
                rcaYx.setTextColor(getResources().getColor(R.color.black));
                rcaBjy.setBackgroundResource(R.drawable.icon_bg_scene);
                rcaBjy.setTextColor(getResources().getColor(R.color.white));
                sceneTab = true;
                break;
            case R.id.rv_save:
                // The name dialog opens only if the permission is already held; when
                // checkStoragePermission has to ask, this tap does nothing more and the user must
                // tap save again.
                if(checkStoragePermission()) {
                    // dialogListener reads the typed name through this nameDialog field, so it
                    // must be assigned before the dialog can be confirmed.
                    nameDialog = new ConfirmDialog(this, R.style.edit_dialog, "", dialogListener);
                    nameDialog.withTitle("填写名称");
                    nameDialog.show();
                }
                break;

            case R.id.rv_share:
                shareSound();
                break;
        }

    }

    //选择效果
    public void selectEffect(String name){
        // Names from both lists arrive here; the scene-list "原音" also matches this branch, so it
        // plays the plain source and resets effectIndex to 0.
        if("原音".equals(name)){
            effectIndex = 0;
            playEffect(sourcePath,0);//播放原音
        }else if("萝莉".equals(name)){
            effectIndex = 1;
            playEffect(sourcePath,1);
        }else if("大叔".equals(name)){
            effectIndex = 2;
            playEffect(sourcePath,2);
        }else if("惊悚".equals(name)){
            effectIndex = 3;
            playEffect(sourcePath,3);
        }else if("搞怪".equals(name)){
            effectIndex = 4;
            playEffect(sourcePath,4);
        }else if("空灵".equals(name)){
            effectIndex = 5;
            playEffect(sourcePath,5);
        }else if("合唱".equals(name)){
            effectIndex = 6;
            playEffect(sourcePath,6);
        }else if("颤音".equals(name)){
            effectIndex = 7;
            playEffect(sourcePath,7);
        }else if("山谷".equals(name)){
            effectIndex = 8;
            playEffect(sourcePath,8);
        }else if("小黄人".equals(name)){
            effectIndex = 9;
            playEffect(sourcePath,9);
        }else if("慢吞吞".equals(name)){
            effectIndex = 10;
            playEffect(sourcePath,10);
        }else{
            //场景声音混合
            String mixAssets;
            // Scene assets are chosen by position in soundAssets, not by filename, so this mapping
            // holds only while AssetManager lists the files in the order this chain expects; for
            // example "海边" always takes soundAssets[1].
            if("风声".equals(name)){
                mixAssets = soundAssets[0];
            }else if("海边".equals(name)){
                mixAssets = soundAssets[1];
            }else if("街道".equals(name)){
                mixAssets = soundAssets[2];
            }else if("恐怖".equals(name)){
                mixAssets = soundAssets[3];
            }else if("雷雨".equals(name)){
                mixAssets = soundAssets[4];
            }else if("水滴".equals(name)){
                mixAssets = soundAssets[5];
            }else if("烟花".equals(name)){
                mixAssets = soundAssets[6];
            }else if("浴室".equals(name)){
                mixAssets = soundAssets[7];
            }else{
                // Unknown names do nothing and leave busy unchanged.
                return;
            }

            mixWithSound(mixAssets);
        }
    }

    //场景
    public void mixWithSound(String assets){
        // Ignored while busy; otherwise busy stays true until MixCallback fails, or finishes and
        // its timer fires.
        if(busy)return;
        busy = true;
        loadingDialog.showLoading("合成中...");
        mixAudio(sourcePath,assets);
    }

    //合成音频
    public final void mixAudio(String sourcePath,String mixAssets) {
        // The asset is copied first because ffmpeg takes a file path; the returned path is used
        // even if the copy failed.
        String scenePath = copyAssetToFile(this, mixAssets);//拷贝Assets中的音乐文件
        //输出路径
        outputPath = FileUtils.cacheDirPath + System.currentTimeMillis() + ".mp3";
        // amix mixes the two inputs; duration=first makes the output as long as the recording, and
        // dropout_transition=2 gives a two-second volume transition when the scene input ends
        // early. -y overwrites an existing output file.
        String cmd =
                "ffmpeg" +
                        " -y -i " + sourcePath +
                        " -i " + scenePath +
                        " -filter_complex amix=inputs=2:duration=first:dropout_transition=2" +
                        " -f mp3 "
                        + outputPath;
        //命令转数组
        String[] commands = cmd.split(" ");
        //音频合成回调
        MixCallback callback = new MixCallback(this);
        //执行合成命令
        RxFFmpegInvoke.a().c(commands).j(callback);
    }
    //音频合成回调
    public class MixCallback extends FFmpegSubscriber {
        public Context context;
        public MixCallback(Context context){
            this.context = context;
        }

        @Override
        public void onProgress(int progress, long remainingTime) {
        }

        @Override
        public void onError(String message) {
            //处理失败
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismissLoading();
                    busy = false;
                    // Prefixing "" still yields a string when message is null.
                    Toast.makeText(context, ""+message, Toast.LENGTH_SHORT).show();

                }
            });
        }

        @Override
        public void onFinish() {
            // Only the UI work is posted to the main thread; the playback and timer below run on
            // whichever thread calls onFinish.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //合成结束
                    loadingDialog.dismissLoading();
                    voiceWaveView.g();//开始波纹动画
                }
            });

            // Plays the mixed file from outputPath right away, unless it cannot be prepared, and
            // releases the player when it ends. The duration is read separately to decide when
            // busy is released.
            MediaPlayer mediaPlayer = new MediaPlayer();
            // The listener releases the player when it plays to the end; if setup throws, the
            // exception is printed and the timer below still releases busy.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            try {
                mediaPlayer.setDataSource(outputPath);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The length comes from a second, separate MediaPlayer; a negative or zero value
            // becomes a zero delay, which releases busy at once.
            int duration = getAudioDuration(outputPath);
            if(duration<=0)duration=0;//防止非法时间
            // For a mix 4500 ms long, message 123 is sent after 4500 ms, so busy stays true that
            // long even if playback failed.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what=123;
                    timerHandler.sendMessage(msg);
                }
            },duration);
        }

        @Override
        public void onCancel() {
        }
    }

    //拷贝Assets中的音乐文件
    public String copyAssetToFile(Context context, String filename) {
        // The copy keeps the asset's filename in cacheDirPath and overwrites any file already
        // there.
        File outFile = new File(FileUtils.cacheDirPath, filename );
        InputStream is;
        try {
            is = context.getAssets().open("sound/" + filename);
            FileOutputStream os;
            try {
                os = new FileOutputStream( outFile );
                try {
                    int bytesRead;
                    byte[] buffer = new byte[1024];
                    // read returns -1 at end of stream; each pass copies up to 1024 bytes.
                    while ((bytesRead = is.read(buffer))>0) {
                        os.write(buffer, 0, bytesRead);
                    }
                }finally{
                    // The nested finally blocks close the output stream, then the input stream,
                    // whether or not the copy throws.
                    os.close();
                }
            }finally{
                 is.close();
            }
        } catch (IOException e) {
            // Errors are only printed; the caller still gets the path, which may point to a
            // missing or partial file.
            e.printStackTrace();
        }

        return outFile.getAbsolutePath();
    }

    //播放
    public void playEffect(String path,int effect){
        // Returns without playing if busy or the file is missing; busy is set only after both
        // checks pass.
        if(busy)return;
        if(!FileUtils.exists(path))return;
        busy = true;
        voiceWaveView.g();//开始波纹动画
        //播放音频
        AiSound.playSoundAsync(path,effect);
        // The timer uses the length of the unprocessed file, whatever effect is applied.
        int duration = getAudioDuration(path);
        if(duration<=0)duration=0;//防止非法时间
        // Each call starts a new java.util.Timer thread; message 123 clears busy after duration
        // milliseconds.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what=123;
                timerHandler.sendMessage(msg);
            }
        },duration);
    }
    //获取时间
    public int getAudioDuration(String path) {
        // Prepares a throwaway MediaPlayer only to read the length in milliseconds, then releases
        // it. An IOException yields 0, and callers clamp values at or below 0 to 0, so an
        // unreadable file releases busy immediately.
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            int duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            return duration;
        } catch (IOException e) {
            return 0;
        }
    }

    //配置视图
    public final void setupRecyclerViews() {
        //声效
        soundAdapter = new SingleSelectAdapter(soundList);
        // Both grids use four columns.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this,4);
        rcaRlv.setLayoutManager(layoutManager1);
        rcaRlv.setAdapter(soundAdapter);
        //背景
        sceneAdapter = new SingleSelectAdapter(sceneList);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this,4);
        rcaRlv2.setLayoutManager(layoutManager2);
        rcaRlv2.setAdapter(sceneAdapter);

        soundAdapter.setOnItemSelectListener(
                new SingleSelectAdapter.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(NamedCount item) {
                        // The file check runs before every selection, so once a scenes-tab save
                        // has moved the recording itself, taps only show "文件不存在".
                        if(FileUtils.exists(sourcePath)){
                            selectEffect(item.getName());
                        }else{
                            ToastUtils.showShort(RecordChangerActivity.this,"文件不存在");
                        }
                    }
                }
        );
        sceneAdapter.setOnItemSelectListener(
                new SingleSelectAdapter.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(NamedCount item) {
                        if(FileUtils.exists(sourcePath)){
                            // The scene list's "原音" makes the source the scene output again, so a
                            // scenes-tab save keeps the plain recording, not an earlier mix.
                            if("原音".equals(item.getName()))outputPath = sourcePath;
                            selectEffect(item.getName());
                        }else{
                            ToastUtils.showShort(RecordChangerActivity.this,"文件不存在");
                        }
                    }
                }
        );
    }

    //重命名
    public final boolean renameFile(String oldFilePath,String newFilePath){
        // Empty or null paths give false without touching the disk; otherwise File.renameTo
        // reports the result and can fail, for example across file systems. After a successful
        // scene save outputPath is null, so a second scenes-tab save returns false here.
        if(TextUtils.isEmpty(oldFilePath))return false;
        if(TextUtils.isEmpty(newFilePath))return false;

        File oldFile = new File(oldFilePath);
        File newFile = new File(newFilePath);

        return oldFile.renameTo(newFile);
    }

    //保存音效
    public final void saveSound(String effectName){
        // AiSound renders sourcePath with the current effectIndex into the work-dir file; both
        // callbacks post to the main thread to close the loading dialog opened by the save dialog.
        String newFilePath = FileUtils.getWorkDir(this)+effectName+".mp3";
        AiSound.saveSoundAsync(sourcePath,newFilePath,effectIndex,new AiSound.IAiSoundListener() {
            @Override
            public void onError(String msg) {
                RecordChangerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismissLoading();
                        Toast.makeText(RecordChangerActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFinish(String path, String msg, int effect) {
                RecordChangerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismissLoading();
                        Toast.makeText(RecordChangerActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    //分享音效
    public final void shareSound(){
        // Sharing needs a name from an earlier save; the path is rebuilt the same way saveSound
        // and the scene rename build it.
        if(StringUtil.isEmpty(savedName)){
            ToastUtils.showLong(this,"先保存");
            return;
        }
        String filePath = FileUtils.getWorkDir(this)+savedName+".mp3";
        // If the file is not on disk, for example while an effect save is still running, the
        // method returns without any message.
        if(!FileUtils.exists(filePath))return;
        DownloadUtils.shareFile(this,filePath,3);
    }

    //存储权限检测
    public final boolean checkStoragePermission(){
        // Returns true at once below API 23. From API 23 it returns false whenever
        // WRITE_EXTERNAL_STORAGE is missing: on first use it shows the request dialog; after the
        // "baocun" marker is set it asks again only if a rationale should be shown, and otherwise
        // points the user to the app's settings.
        final String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //是否已请求过存储权限
            if(PermissionUtils.hasRequested(this,"baocun")){
                if (!PermissionUtils.hasPermissions(this, permissions)) {
                    if (PermissionUtils.shouldShowRationale(this, permissions)) {
                        requestStoragePermission(permissions,0);
                    } else {
                        PermissionUtils.showSettingsTip(this,"该功能需要使用存储权限来保存文件"+"\n请在设置-"+AppUtils.getAppName(this)+"-权限中开启需要的权限");
                    }
                    return false;
                }
            }else {
                if (!PermissionUtils.hasPermissions(this, permissions)) {
                    requestStoragePermission(permissions,0);
                    return false;
                }
            }
        }
        return true;
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestStoragePermission(final String[] permissions, final int source) {
        // The explanation dialog is shown first; the system request runs only from its callback.
        PermissionRequestDialog permissionDialog = new PermissionRequestDialog(this, R.style.PermissionDialog);
        permissionDialog.show();
        List<PermissionUtils.PermissionItem> permissionItemList = new ArrayList<PermissionUtils.PermissionItem>();
        PermissionUtils.PermissionItem item1 = null;
        // Source 0 always lists storage; any other source lists it only when it is not yet
        // granted, so that list can be empty.
        if (source == 0) {
            item1 = new PermissionUtils.PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "需要使用存储权限来保存文件", R.drawable.permission_storage);
            permissionItemList.add(item1);
        } else {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                item1 = new PermissionUtils.PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "需要使用存储权限来保存文件", R.drawable.permission_storage);
                permissionItemList.add(item1);
            }
        }
        permissionDialog.setItems(permissionItemList);
        permissionDialog.setCallback(new ResultCallback() {
            @Override
            public void onResult(boolean granted) {
                // The marker is stored and the system request with code 1000 is made whatever
                // granted is, so the next check takes the rationale-or-settings branch.
                PermissionUtils.markRequested(RecordChangerActivity.this,"baocun");
                requestPermissions(permissions, 1000);//请求权限
            }
        });
    }

    public ConfirmDialog.ConfirmListener dialogListener = new ConfirmDialog.ConfirmListener() {
        @Override
        public void onConfirm(Dialog dialog, boolean dontNotice) {
            //输入的名字
            String inputName = nameDialog.contentInput.getText().toString().trim();
            if(!StringUtil.isEmpty(inputName)){
                loadingDialog.showLoading("保存中...");
                // The effects tab saves by having AiSound render the source with effectIndex. The
                // scenes tab saves by moving outputPath: the last mix, or the source itself when
                // no mix was made or "原音" was picked after it.
                if(!sceneTab){
                    // savedName is set as soon as the save starts, before AiSound reports a
                    // result, and stays set even if the save fails.
                    saveSound(inputName);//保存音效
                    savedName = inputName;
                }else{
                    // The rename is synchronous, so the loading dialog is closed at once.
                    loadingDialog.dismissLoading();
                    //重命名
                    boolean result = renameFile(outputPath,FileUtils.getWorkDir(RecordChangerActivity.this)+inputName+".mp3");
                    if(!result){
                        ToastUtils.showLong(RecordChangerActivity.this,"保存失败");
                    }else{
                        // Clearing outputPath keeps onDestroy from deleting the saved file, since
                        // its guard skips null.
                        outputPath = null;
                        ToastUtils.showLong(RecordChangerActivity.this,"保存成功");
                        savedName = inputName;
                    }
                }
                // Runs after either rename outcome, so a failed save closes the dialog too.
                dialog.dismiss();
            }else{
                ToastUtils.showLong(RecordChangerActivity.this,"名称不能为空哟");
            }

        }

        @Override
        public void onCancel(Dialog dialog, boolean dontNotice) {
            dialog.dismiss();
        }
    };
}
