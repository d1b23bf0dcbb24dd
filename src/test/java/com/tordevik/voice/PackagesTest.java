/*
 * Covers the voice-package screens: list entries on the main screen and the free, member and
 * refused-storage packages. It also covers the category screen's sorting, the guide and the
 * member-tab offer, and collecting clips and sharing through ShareService. setUp registers a media
 * provider, sets no-ad as the default and gives every media source a short duration, so copying
 * and playing a clip work without per-file setup. Member packages and tabs depend on videosOn and
 * on AdStandIn deciding whether the offer's video rewards. ShareService becomes ready only once an
 * active microphone recording by the QQ package is reported.
 */
package com.tordevik.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;

import com.tordevik.voice.AD.VipActivity;
import com.tordevik.voice.service.ShareService;
import com.tordevik.voice.service.WinService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.adapter.EditableRecordAdapter;
import app.ads.AdConfig;
import app.ads.ConfirmDialog;
import app.ads.PermissionRequestDialog;
import app.ads.PolicyHelper;
import app.model.AudioItem;
import app.storage.AppSettings;
import app.storage.DownloadUtils;
import app.storage.FileUtils;
import app.voice.core.dialog.GuideDialog;
import standin.AdStandIn;

@RunWith(RobolectricTestRunner.class)
public class PackagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric has no media provider; FileUtils clears a copied clip's media row first. */
    public static class MediaRows extends ContentProvider {
        /**
         * Every call answers with nothing, so FileUtils' clearing step finds no row and the copy
         * goes ahead.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Registered under the "media" authority that MediaStore URIs use, so FileUtils' calls
        // reach this provider.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        PolicyHelper.initialize(app);
        AdStandIn.set(false, false);
        // Every data source gets a 400 ms duration and no preparation delay, so any clip can be
        // prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saves consent for the current policy version, enables videos and sets the VIP state to 0, so
     * member content asks for the video offer.
     */
    private void videosOn() {
        AdConfig.saveShowState(app, true, PolicyHelper.getCurrentVersion(app));
        AdConfig.setShowVideo(app, true);
        AdConfig.setVipState(app, 0);
    }

    /** Taps a package on the first tab of the main screen. */
    private MainActivity tapPackage(int id) {
        // A fresh main screen each call. The package grid lives in voicePackageFragment, the first
        // tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.voicePackageFragment.getView().findViewById(id).performClick();
        idle();
        return main;
    }

    private ActivityController<PackageTypeActivity> packageScreen(Intent opened) {
        ActivityController<PackageTypeActivity> controller = Robolectric.buildActivity(PackageTypeActivity.class, opened).setup();
        idle();
        return controller;
    }

    private static List<String> names(List<AudioItem> items) {
        List<String> names = new ArrayList<>();
        for (AudioItem item : items) names.add(item.getFileName());
        return names;
    }

    /**
     * Four entries on the first tab: the image and the buy offer open VipActivity, the video icon
     * requests an ad, and the renew icon turns the floating window on.
     */
    @Test
    public void listEntriesOpenTheVipPageTheBuyOfferAVideoAndTheFloatingWindow() {
        MainActivity main = tapPackage(R.id.voice_package_image);
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.voicePackageFragment.getView().findViewById(R.id.btn_buy).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buy_open_vip).performClick();
        idle();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AdStandIn.loads.clear();
        main.voicePackageFragment.getView().findViewById(R.id.iv_video_vip).performClick();
        idle();
        // Any request counts. Which SDK was asked depends on the stored roll.
        assertFalse(AdStandIn.loads.isEmpty());

        // Overlay permission is granted first, so renew starts WinService directly instead of
        // asking.
        ShadowSettings.setCanDrawOverlays(true);
        main.voicePackageFragment.getView().findViewById(R.id.iv_renew).performClick();
        idle();
        assertTrue(AppSettings.isXfq());
        assertEquals(WinService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void freePackageOpensItsCategorySortedAndTheGuideShowsOnce() throws Exception {
        // Storage is granted, otherwise the tap shows the permission request instead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = tapPackage(R.id.layoutPackage7);
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Package 7 opens the category screen at position 6.
        assertEquals(6, opened.getIntExtra("position", -1));

        PackageTypeActivity screen = packageScreen(opened).get();
        assertEquals(6, screen.tabLayout.getSelectedTabPosition());
        // The expected list is the asset folder's file names, sorted, so the adapter must sort by
        // file name.
        List<String> expected = new ArrayList<>(Arrays.asList(app.getAssets().list("nanshen")));
        Collections.sort(expected);
        assertEquals(expected, names(screen.adapter.records));
        assertEquals(3, screen.recyclerView.getChildCount());

        // The guide shows on the first open. Its OK clears the flag, and after idling the first
        // row is expanded with its toggle checked.
        GuideDialog guide = (GuideDialog) ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.guide_ok).performClick();
        assertFalse(AppSettings.isGuide1());
        idle();
        EditableRecordAdapter.EditableRecordViewHolder first = (EditableRecordAdapter.EditableRecordViewHolder)
                screen.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(first.detailLayout.getVisibility() == View.VISIBLE && first.expandToggle.isChecked());
        // Dialogs are reset, then the screen is opened again. No dialog appears because the guide
        // flag is now false.
        ShadowDialog.reset();
        packageScreen(opened);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * A member package opens nothing at first and shows the video offer; after a rewarded video it
     * opens the category screen at position 0.
     */
    @Test
    public void memberPackageShowsTheOfferAndOpensAfterTheVideo() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        videosOn();
        AdStandIn.set(true, true);
        MainActivity main = tapPackage(R.id.layoutPackage1);
        assertNull(shadowOf(main).getNextStartedActivity());
        ConfirmDialog offer = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("看视频送会员", offer.titleView.getText().toString());
        offer.okButton.performClick();
        idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageTypeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("position", -1));
    }

    /**
     * Selecting member tab 2 from position 8 shows the offer, and the selection and list stay at 8
     * until the reward callback moves them to tab 2.
     */
    @Test
    public void memberTabAsksForTheOfferAndStaysUntilTheVideoCallback() {
        AppSettings.setGuide1(false);
        videosOn();
        AdStandIn.set(true, true);
        PackageTypeActivity screen = packageScreen(new Intent(app, PackageTypeActivity.class).putExtra("position", 8)).get();
        screen.tabLayout.getTabAt(2).select();
        idle();
        ConfirmDialog offer = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(8, screen.tabLayout.getSelectedTabPosition());
        assertTrue(screen.adapter.records.get(0).getAssetName().startsWith("shaonv/"));

        offer.okButton.performClick();
        idle();
        assertEquals(2, screen.tabLayout.getSelectedTabPosition());
        assertTrue(screen.adapter.records.get(0).getAssetName().startsWith("zhubo/"));
    }

    /**
     * With no ad from either SDK, accepting the offer still opens the member tab.
     */
    @Test
    public void memberTabOffersTheVideoOnceAndOpensWhenNoAdComes() {
        AppSettings.setGuide1(false);
        videosOn();
        PackageTypeActivity screen = packageScreen(new Intent(app, PackageTypeActivity.class).putExtra("position", 8)).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the opening tab's delayed reselect
        screen.tabLayout.getTabAt(2).select();
        idle();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        idle();
        assertEquals(2, screen.tabLayout.getSelectedTabPosition());
        assertTrue(screen.adapter.records.get(0).getAssetName().startsWith("zhubo/"));
        // From that member tab, the next member tab asks once more and stays put.
        screen.tabLayout.getTabAt(3).select();
        idle();
        assertEquals(2, screen.tabLayout.getSelectedTabPosition());
        int offers = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmDialog) offers++;
        }
        assertEquals(2, offers);
    }

    /**
     * Checking a row copies its clip into the collect folder, and clicking another row rebinds
     * without losing the check. Unchecking deletes the copy and clears the item's flag.
     */
    @Test
    public void collectSendAndShareServicePlaysWhileTheMicRecordsUntilTheAppStopsIt() throws Exception {
        AppSettings.setGuide1(false);
        ActivityController<PackageTypeActivity> controller = packageScreen(new Intent(app, PackageTypeActivity.class).putExtra("position", 11));
        PackageTypeActivity screen = controller.get();
        EditableRecordAdapter.EditableRecordViewHolder row =
                (EditableRecordAdapter.EditableRecordViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0);
        AudioItem clip = screen.adapter.records.get(0);
        File collected = new File(FileUtils.getCollectDir(app), clip.getFileName());
        row.checkBox.performClick();
        assertTrue(collected.length() > 0);
        screen.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        row = (EditableRecordAdapter.EditableRecordViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(row.checkBox.isChecked());
        row.checkBox.performClick();
        assertFalse(collected.exists());
        assertFalse(clip.isChecked());

        // A launcher activity is registered for the QQ package, so launching that app resolves.
        ComponentName qq = new ComponentName(DownloadUtils.QQ_PACKAGE, "qq.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, launcher);
        // The share button starts ShareService with the clip's asset path and share 1, then opens
        // QQ's launcher activity.
        row.qqButton.performClick();
        Intent armed = shadowOf(app).getNextStartedService();
        assertEquals(clip.getAssetName(), armed.getStringExtra("filepath"));
        assertEquals(1, armed.getIntExtra("share", 0));
        assertEquals(qq, shadowOf(screen).getNextStartedActivity().getComponent());

        ServiceController<ShareService> started = Robolectric.buildService(ShareService.class, armed).create().startCommand(0, 1);
        ShareService service = started.get();
        // The service waits, and is not ready until a recording is reported.
        assertFalse(service.ready);
        // An active MIC recording owned by the QQ package is reported; within 500 ms the service
        // is ready.
        ShadowAudioManager audio = shadowOf(app.getSystemService(AudioManager.class));
        List<AudioRecordingConfiguration> mic = Collections.singletonList(
                audio.createActiveRecordingConfiguration(1, MediaRecorder.AudioSource.MIC, DownloadUtils.QQ_PACKAGE));
        audio.setActiveRecordingConfigurations(mic, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(service.ready);

        started.startCommand(0, 2);
        // Pausing and stopping the screen leaves the service running. Coming back to the screen
        // stops it.
        controller.pause().stop();
        assertNull(shadowOf(app).getNextStoppedService());
        controller.start();
        assertEquals(ShareService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // After destroy, a new recording report no longer makes the service ready.
        started.destroy();
        audio.setActiveRecordingConfigurations(mic, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(service.ready);
    }

    /**
     * Two armed starts and a null-intent restart leave the service waiting. Two recording reports
     * then create a single player, for the second file.
     */
    @Test
    public void shareServicePlaysTheLastArmedFileOnceAndTakesAStickyRestart() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created, so the count shows how many times playback began.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        File first = new File(app.getCacheDir(), "first.mp3");
        File second = new File(app.getCacheDir(), "second.mp3");
        assertTrue(first.createNewFile() && second.createNewFile());
        ShareService service = Robolectric.buildService(ShareService.class).create().get();
        service.onStartCommand(new Intent().putExtra("filepath", first.getPath()).putExtra("share", 2), 0, 1);
        service.onStartCommand(new Intent().putExtra("filepath", second.getPath()).putExtra("share", 2), 0, 2);
        // A null intent, as on a sticky restart, must not replace the armed file.
        service.onStartCommand(null, 0, 3);
        assertFalse(service.ready);

        ShadowAudioManager audio = shadowOf(app.getSystemService(AudioManager.class));
        List<AudioRecordingConfiguration> mic = Collections.singletonList(
                audio.createActiveRecordingConfiguration(1, MediaRecorder.AudioSource.MIC, DownloadUtils.QQ_PACKAGE));
        audio.setActiveRecordingConfigurations(mic, true);
        audio.setActiveRecordingConfigurations(mic, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(second.getPath()), shadowOf(players.get(0)).getDataSource());
        assertTrue(service.ready);
    }

    /**
     * Without storage permission, the first tap shows the request with one item and Next asks the
     * system for WRITE_EXTERNAL_STORAGE. A second tap, still refused, shows the settings tip and
     * starts nothing.
     */
    @Test
    public void refusedStorageShowsTheRequestThenTheSettingsTip() {
        MainActivity main = tapPackage(R.id.layoutPackage9);
        PermissionRequestDialog request = (PermissionRequestDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, request.itemLayout.getChildCount());
        request.nextButton.performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);

        main.voicePackageFragment.getView().findViewById(R.id.layoutPackage9).performClick();
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(tip).getMessage().toString().startsWith("该功能需要使用存储权限"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
