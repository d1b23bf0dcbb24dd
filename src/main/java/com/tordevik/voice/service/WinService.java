/*
 * Runs a foreground service that keeps a draggable floating bubble on screen; tapping the bubble
 * swaps it for a larger panel listing audio files, and the panel's close button swaps back. The
 * panel also sets a playback delay in AppSettings and announces each change with a broadcast,
 * while a receiver for another broadcast relabels the delay toggle when the setting changes
 * elsewhere. Tapping the ongoing notification sends a "guangbo" broadcast, whose receiver shows a
 * dialog that can stop the service. touchX and touchY are shared between the drag listener, which
 * writes them, and onClick, which places each new window with them.
 */
package com.tordevik.voice.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.voice.MainActivity;
import com.tordevik.voice.R;
import com.tordevik.voice.broadcast.AmosBroadCastReceivers;

import app.adapter.VoiceRecordAdapter;
import app.dialog.ActionDialog;
import app.model.VoiceRecord;
import app.storage.AppSettings;
import app.storage.FileUtils;
import app.storage.FloatWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WinService extends Service implements View.OnClickListener {
    public View bubbleView;
    public View panelView;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    public FloatWindow floatWindow;
    public IntentFilter guangboFilter;
    public ShowDialogReceiver guangboReceiver;
    /**
     * Pairs with the PendingIntent built in startForegroundNotification, which broadcasts this
     * same action when the notification is tapped.
     */
    public final void registerDialogReceiver() {
        String action = "guangbo";

        guangboFilter = new IntentFilter();
        guangboFilter.addAction(action);
        guangboReceiver = new ShowDialogReceiver();
        registerReceiver(guangboReceiver, guangboFilter);

    }

    public class ShowDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog's action stops the foreground state and the service, then stores false
            // through AppSettings.setXfq.
            final ActionDialog dlg = new ActionDialog(WinService.this, new ActionDialog.ActionListener() {
                @Override
                public void onAction() {
                    stopForeground(true);
                    stopSelf();
                    AppSettings.setXfq(false);
                }
            });
            // A dialog shown from a service has no activity window, so it gets an overlay window
            // type; from Android O on, apps must use TYPE_APPLICATION_OVERLAY in place of
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dlg.show();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The dialog receiver is registered on the first start command only.
        if (guangboReceiver == null)
            registerDialogReceiver();
        startForegroundNotification();
        // Each start command inflates fresh bubble and panel views and rebuilds their listeners,
        // so the view fields always refer to the latest pair.
        bubbleView = LayoutInflater.from(this).inflate(R.layout.fw_bubble, null);
        initBubble(bubbleView);
        panelView = LayoutInflater.from(this).inflate(R.layout.fw_panel, null);
        initPanel(panelView);
        // Hides the window from an earlier start before a new 50 by 50 bubble window replaces it.
        if (floatWindow != null)
            floatWindow.hide();
        // The numbers look like the window's size, matching the bubble's use here and in the close
        // button case, while the panel uses 250 by 225.
        floatWindow = new FloatWindow(this, 50, 50);
        floatWindow.show(bubbleView);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tordevik.js");
        registerReceiver(timerReceiver, filter);

        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatWindow != null)
            floatWindow.hide();
        unregisterReceiver(timerReceiver);
        unregisterReceiver(guangboReceiver);
        stopForeground(true);
        stopSelf();
    }


    /**
     * Each call builds and posts the notification again; startForeground with the fixed id 1
     * updates the same notification rather than adding another.
     */
    public final void startForegroundNotification() {
        String CHANNEL_ID = "important";
        // The uptime, cast to int, gives each call its own request code for the broadcast
        // PendingIntent.
        int reqCode = (int) SystemClock.uptimeMillis();
        PendingIntent clickPI = PendingIntent.getBroadcast(this, reqCode, new Intent("guangbo"), PendingIntent.FLAG_UPDATE_CURRENT);
        // Channels exist only from Android O; on earlier versions the channel id passed to the
        // builder is ignored and notificationManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Important", NotificationManager.IMPORTANCE_LOW);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentIntent(clickPI)
                .setSmallIcon(R.mipmap.ic_stat_connection_small)
                .setWhen(System.currentTimeMillis())
                .setContentText("变声器正在运行中，点击关闭");

        // Start foreground service.
        Notification notification = notificationBuilder.build();
        startForeground(1, notification);
    }

    public TextView openAppView;
    public ToggleButton delayToggle;
    public ImageButton closeButton;
    public ImageView bubbleImage;
    public RadioButton delayOffButton, delay1Button, delay2Button, delay3Button, delay4Button, delay5Button;
    public RadioButton collectTab, worksTab;
    public RadioGroup delayGroup;
    public LinearLayout emptyLayout;
    public RelativeLayout listLayout;
    public VoiceRecordAdapter adapter;
    /**
     * refreshList clears and refills this same list, the one handed to the adapter in initPanel,
     * and then notifies the adapter.
     */
    public List<VoiceRecord> items = new ArrayList<>();
    public RecyclerView recyclerView;

    public final void refreshList(String tabName) {
        String path;
        items.clear();
        List<VoiceRecord> records;
        // Any tab name other than "work" or "collect" falls back to the work directory.
        if (tabName.equals("work")) {
            path = FileUtils.getWorkDir(this);
            records = scanFiles(path);
        } else if (tabName.equals("collect")) {
            path = FileUtils.getCollectDir(this);
            records = scanFiles(path);
        } else {
            records = scanFiles(FileUtils.getWorkDir(this));
        }
        // scanFiles returns null when the directory cannot be listed, which leaves the list empty
        // and shows the empty layout.
        if (records != null)
            items.addAll(records);
        if (items.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // The adapter mode is set to Works for both tabs.
        adapter.mode = VoiceRecordAdapter.ListMode.Works;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns only names that contain ".mp3", ".wav" or ".m4a" anywhere, so "a.mp3.bak" also
     * matches; returns null rather than an empty list when listFiles fails, such as for a missing
     * directory.
     */
    public final List<VoiceRecord> scanFiles(String path) {
        List<VoiceRecord> records = new ArrayList<>();
        File parent = new File(path);
        File[] files = parent.listFiles();
        if (files == null)
            return null;
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            if (name.contains(".mp3") || name.contains(".wav") || name.contains(".m4a")) {
                // The full path joins path and name with no separator, so path must already end
                // with one; for example "/x/work/" and "a.mp3" give "/x/work/a.mp3".
                records.add(new VoiceRecord(
                        name,
                        path + name
                ));
            }
        }
        return records;
    }

    public final void initPanel(View root) {
        // The whole panel is draggable, not just one handle.
        root.setOnTouchListener(new DragTouchListener());
        recyclerView = root.findViewById(R.id.recycle_view);
        delayGroup = root.findViewById(R.id.delay_group);
        closeButton = root.findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        openAppView = root.findViewById(R.id.open_app_text);
        openAppView.setOnClickListener(this);
        emptyLayout = root.findViewById(R.id.list_empty);
        listLayout = root.findViewById(R.id.list_layout);
        collectTab = root.findViewById(R.id.collect_tab);
        collectTab.setOnClickListener(this);
        worksTab = root.findViewById(R.id.work_tab);
        worksTab.setOnClickListener(this);
        delayToggle = root.findViewById(R.id.delay_switch);
        delayToggle.setOnClickListener(this);

        delayOffButton = root.findViewById(R.id.delay0_option);
        delayOffButton.setOnClickListener(this);
        delay1Button = root.findViewById(R.id.delay1_option);
        delay1Button.setOnClickListener(this);
        delay2Button = root.findViewById(R.id.delay2_option);
        delay2Button.setOnClickListener(this);
        delay3Button = root.findViewById(R.id.delay3_option);
        delay3Button.setOnClickListener(this);
        delay4Button = root.findViewById(R.id.delay4_option);
        delay4Button.setOnClickListener(this);
        delay5Button = root.findViewById(R.id.delay5_option);
        delay5Button.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VoiceRecordAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // With no delay only the current text is set; textOn and textOff keep their layout value,
        // 无延时.
        int delay = AppSettings.getDelayed();
        if (delay == 0) {
            delayToggle.setText("无延时");
        } else {
            delayToggle.setText("延时" + delay + "s");
            delayToggle.setTextOn("延时" + delay + "s");
            delayToggle.setTextOff("延时" + delay + "s");
        }
    }

    public final void initBubble(View root) {
        bubbleImage = root.findViewById(R.id.bubble_image);
        bubbleImage.setOnTouchListener(new DragTouchListener());
        bubbleImage.setOnClickListener(this);

    }

    /**
     * Listens for "com.tordevik.js" and relabels the toggle from the stored delay, keeping it in
     * step with changes made elsewhere.
     */
    public AmosBroadCastReceivers timerReceiver = new AmosBroadCastReceivers() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reads the stored value rather than anything in the intent, so the broadcast needs no
            // extras.
            int delay = AppSettings.getDelayed();
            if (delay == 0) {
                delayToggle.setText("无延时");
            } else {
                delayToggle.setText("延时" + delay + "s");
                delayToggle.setTextOn("延时" + delay + "s");
                delayToggle.setTextOff("延时" + delay + "s");
            }

        }
    };

    /**
     * Carries no extras; receivers have to read the new value back from AppSettings.
     */
    public final void sendDelayChangedBroadcast() {
        Intent i = new Intent();
        i.setAction("com.tordevik.fs");
        sendBroadcast(i);
    }

    /**
     * Raw screen coordinates of the last drag move, written by DragTouchListener; they stay 0
     * until the first drag.
     */
    public int touchX = 0, touchY = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_app_text:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.bubble_image:
                // Expanding replaces the bubble window with a new panel window placed at the last
                // drag coordinates.
                floatWindow.hide();
                floatWindow = new FloatWindow(this, 250, 225);
                floatWindow.show(panelView);
                floatWindow.move(touchX, touchY);
                // 展开面板时加载收藏列表
                refreshList("collect");
                break;
            // Checking the toggle shows the delay options in place of the list; unchecking
            // restores the list.
            case R.id.delay_switch:
                if (delayToggle.isChecked()) {
                    delayGroup.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                } else {
                    delayGroup.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.close_button:
                floatWindow.hide();
                floatWindow = new FloatWindow(this, 50, 50);
                floatWindow.show(bubbleView);
                floatWindow.move(touchX, touchY);
                break;
            case R.id.work_tab:
                refreshList("work");
                break;
            case R.id.collect_tab:
                refreshList("collect");
                break;
            // Each delay option stores its seconds, sets only the on and off labels, and announces
            // the change; the setChecked(false) in the second switch then puts the off label on
            // screen.
            case R.id.delay0_option:
                AppSettings.setDelayed(0);
                delayToggle.setTextOff("无延时");
                delayToggle.setTextOn("无延时");
                sendDelayChangedBroadcast();
                break;
            case R.id.delay1_option:
                AppSettings.setDelayed(1);
                delayToggle.setTextOff("延时1s");
                delayToggle.setTextOn("延时1s");
                sendDelayChangedBroadcast();
                break;
            case R.id.delay2_option:
                AppSettings.setDelayed(2);
                delayToggle.setTextOff("延时2s");
                delayToggle.setTextOn("延时2s");
                sendDelayChangedBroadcast();
                break;
            case R.id.delay3_option:
                AppSettings.setDelayed(3);
                delayToggle.setTextOff("延时3s");
                delayToggle.setTextOn("延时3s");
                sendDelayChangedBroadcast();
                break;
            case R.id.delay4_option:
                AppSettings.setDelayed(4);
                delayToggle.setTextOff("延时4s");
                delayToggle.setTextOn("延时4s");
                sendDelayChangedBroadcast();
                break;
            case R.id.delay5_option:
                AppSettings.setDelayed(5);
                delayToggle.setTextOff("延时5s");
                delayToggle.setTextOn("延时5s");
                sendDelayChangedBroadcast();
                break;
        }
        // Runs after the first switch for the same view, so any delay choice also collapses the
        // options back to the list once the setting is stored and broadcast.
        switch (view.getId()) {
            case R.id.delay1_option:
            case R.id.delay2_option:
            case R.id.delay3_option:
            case R.id.delay4_option:
            case R.id.delay5_option:
            case R.id.delay0_option:
                delayToggle.setChecked(false);
                delayGroup.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each draggable view gets its own instance, so each tracks its own last position.
     */
    public class DragTouchListener implements View.OnTouchListener {
        public int lastRawX = 0, lastRawY = 0;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = (int) motionEvent.getRawX();
                    lastRawY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    WinService.this.touchX = (int) motionEvent.getRawX();
                    WinService.this.touchY = (int) motionEvent.getRawY();
                    // Moves the window by the change since the last event, not to an absolute
                    // spot; for example, a press at (100, 200) then a move to (110, 195) calls
                    // move(10, -5), and the next move measures from (110, 195).
                    int touchDx = WinService.this.touchX - lastRawX;
                    int touchDy = WinService.this.touchY - lastRawY;
                    lastRawX = WinService.this.touchX;
                    lastRawY = WinService.this.touchY;
                    floatWindow.move(touchDx, touchDy);
                    break;
            }
            // Returning false leaves the event unconsumed, so the bubble's click listener still
            // receives taps.
            return false;
        }
    }

}
