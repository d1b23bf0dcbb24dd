/*
 * Checks the floating window that WinService puts up: the bubble, the panel of collected files,
 * the delay option, delayed playback, and the notification dialog. It also covers what a second
 * start and destroy leave behind, the profile switch that starts and stops the service, and the
 * restart at application launch. Views are read off the service's window manager shadow, so
 * "attached" means present in that manager's view list. Files are placed in FileUtils' collect
 * directory before the service starts, because the panel lists that directory when it opens.
 */
package com.tordevik.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.tordevik.voice.service.WinService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.ads.PolicyHelper;
import app.dialog.ActionDialog;
import app.dialog.PermissionDialog;
import app.storage.AppSettings;
import app.storage.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class FloatWinTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private WinService startService() {
        // startCommand(0, 1) passes no flags and start id 1. Idling afterwards lets the views the
        // service posts get attached.
        WinService s = Robolectric.buildService(WinService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    private List<View> windows(WinService s) {
        // Lists the views currently added through the service's window manager; the tests use it
        // to tell whether the bubble or the panel is showing.
        return ((ShadowWindowManagerImpl) Shadow.extract(s.floatWindow.windowManager)).getViews();
    }

    private File collected(String name) throws Exception {
        File f = new File(FileUtils.getCollectDir(app), name);
        // An empty file is enough, because the panel lists collected files by name.
        f.createNewFile();
        return f;
    }

    @Test
    public void profileSwitchAsksForOverlayPermissionThenStartsAndStopsTheService() {
        PolicyHelper.initialize(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the profile fragment and idles, so its view and switch exist before the
        // lookup.
        activity.switchFragment(activity.myFragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
        Switch onAndOff = activity.myFragment.getView().findViewById(R.id.onAndOFF);
        // Earlier records are cleared, so the getNext* checks below see only what these clicks
        // caused.
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();

        // Without overlay permission, the click must show the permission dialog, leave the switch
        // off and the setting unset, and start no service.
        ShadowSettings.setCanDrawOverlays(false);
        onAndOff.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        assertFalse(onAndOff.isChecked() || AppSettings.isXfq());
        assertNull(shadowOf(app).getNextStartedService());
        dialog.findViewById(R.id.fw_permission_open).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());

        // With permission, the same click turns the switch on, sets the setting and starts
        // WinService. A third click clears the setting and stops the service.
        ShadowSettings.setCanDrawOverlays(true);
        onAndOff.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onAndOff.isChecked() && AppSettings.isXfq());
        assertEquals(WinService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        onAndOff.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettings.isXfq());
        assertEquals(WinService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void bubbleDragsAndOpensThePanelWithCollectedFilesAndCloseFoldsIt() throws Exception {
        // Two files are collected, but only the .mp3 is listed, with its extension removed from
        // the title.
        collected("hello.mp3");
        collected("notes.txt");
        WinService s = startService();
        assertTrue(windows(s).contains(s.bubbleView));

        // A down at (100, 200) and a move to (110, 195) give a delta of (+10, −5), which is
        // applied to the window position starting at 0.
        s.bubbleImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        s.bubbleImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 110, 195, 0));
        assertEquals(10, s.floatWindow.layoutParams.x);
        assertEquals(-5, s.floatWindow.layoutParams.y);

        s.bubbleImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windows(s).contains(s.panelView));
        assertFalse(windows(s).contains(s.bubbleView));
        assertEquals(110, s.floatWindow.layoutParams.x);
        assertEquals(1, s.recyclerView.getChildCount());
        TextView title = s.recyclerView.getChildAt(0).findViewById(R.id.title);
        assertEquals("hello", title.getText().toString());

        // Close swaps the windows back, so only one of bubble and panel is attached at any time.
        s.closeButton.performClick();
        assertTrue(windows(s).contains(s.bubbleView));
        assertFalse(windows(s).contains(s.panelView));
    }

    @Test
    public void delayOptionStoresTheDelayAndRelabelsTheToggle() {
        WinService s = startService();
        // The toggle reveals the delay choices. Picking 3 stores 3 seconds, relabels the toggle,
        // hides the choices, shows the list again, and sends a broadcast whose action is checked.
        s.delayToggle.performClick();
        assertEquals(View.VISIBLE, s.delayGroup.getVisibility());
        s.delay3Button.performClick();
        assertEquals(3, AppSettings.getDelayed());
        assertEquals("延时3s", s.delayToggle.getText().toString());
        assertEquals(View.GONE, s.delayGroup.getVisibility());
        assertEquals(View.VISIBLE, s.listLayout.getVisibility());
        assertEquals("com.tordevik.fs", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void tapOnAFileCountsDownThenPlays() throws Exception {
        File f = collected("hello.mp3");
        // Gives the file a 1000 ms duration and no preparation delay, so the player can start as
        // soon as the countdown ends.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppSettings.setDelayed(2);
        WinService s = startService();
        s.bubbleImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = s.recyclerView.getChildAt(0);
        TextView time = row.findViewById(R.id.timeView);

        row.performClick();
        // 100 ms in, the 2-second countdown is showing and nothing plays yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("2秒后播放", time.getText().toString());
        assertFalse(s.adapter.player.isPlaying());

        // The clock is now at 2100 ms, past the 2 s delay: playback has started and the countdown
        // text is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(s.adapter.player.isPlaying());
        assertEquals("", time.getText().toString());
    }

    @Test
    public void notificationTapAsksAndTheDialogActionStopsTheService() throws Exception {
        AppSettings.setXfq(true);
        WinService s = startService();
        // Firing the foreground notification's content intent is what opens the confirm dialog.
        shadowOf(s).getLastForegroundNotification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActionDialog && dialog.isShowing());

        // Confirming stops the service from inside itself and turns the setting off.
        dialog.findViewById(R.id.fw_action_ok).performClick();
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertFalse(AppSettings.isXfq());
    }

    @Test
    public void aSecondStartKeepsOneBubbleAndOneDialogReceiverAndDestroyReleasesThem() {
        // A second start command on the same service must not add a second bubble.
        ServiceController<WinService> controller = Robolectric.buildService(WinService.class).create().startCommand(0, 1);
        controller.startCommand(0, 2);
        WinService s = controller.get();
        assertEquals(Collections.singletonList(s.bubbleView), windows(s));
        // One broadcast shows exactly one dialog, so only one receiver is registered.
        s.sendBroadcast(new Intent("guangbo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // After destroy, the broadcast shows no new dialog. The count stays 1 because the shadow
        // keeps the dialog shown earlier.
        controller.destroy();
        s.sendBroadcast(new Intent("guangbo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theApplicationRestartsTheServiceAtLaunchWhileTheSettingIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.setXfq(true);
        // Runs the application's onCreate again. The service is started only while the setting is
        // on.
        app.onCreate();
        assertEquals(WinService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        AppSettings.setXfq(false);
        app.onCreate();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
