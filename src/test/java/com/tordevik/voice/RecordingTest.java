/*
 * Robolectric tests that drive the voice-changer tab and RecordChangerActivity through real
 * clicks, checking recording, effect playback, scene mixing, naming a save and sharing. setUp
 * grants the recording and storage permissions and creates the cache directory that recording()
 * and the recorder write into, so every test starts from that state. The helpers follow each click
 * with a main-looper idle so posted UI work runs before an assertion. await polls for work that
 * finishes later, and crossings decodes a file through an external ffmpeg process so pitch before
 * and after an effect can be compared.
 */
package com.tordevik.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.voice.fragment.RecordFragment;
import com.tordevik.voice.fragment.VoiceChangerFragment;

import app.ads.AdConfig;
import app.ads.ConfirmDialog;
import app.ads.PolicyHelper;
import app.storage.FileUtils;

import io.microshow.aisound.AiSound;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Recording on the changer tab, and the changer's effects, scenes, saving and sharing. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * Robolectric gives each test its own application, which serves as the context for intents,
     * assets and the ad settings used here.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The host's media player: every file plays for half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The recorder and recording() both write under this path, so it is created up front;
        // mkdirs just returns false when the directory already exists.
        new File(FileUtils.cacheDirPath).mkdirs();
    }

    /**
     * Robolectric's main looper is paused, so this runs every task already posted, such as queued
     * UI updates and callbacks, before the caller goes on.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * performClick alone would leave work posted by the click pending; idling right after it makes
     * each click's effects visible to the next line.
     */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Polls up to 600 times, 50 ms apart (about 30 seconds), idling the main looper each round so
     * results posted back from other threads are delivered; the final assertTrue fails the test if
     * the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * PolicyHelper is initialized with the app before MainActivity is built through its whole
     * start-up; clicking the changer tab then shows the fragment returned here.
     */
    VoiceChangerFragment openChangerTab() {
        PolicyHelper.initialize(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_changer));
        return main.voiceChangerFragment;
    }

    /** A voice recording in the cache dir: the app's 440 Hz bathroom clip. */
    String recording() throws Exception {
        // The name is fixed, so each call overwrites the same file and returns the same path.
        File file = new File(FileUtils.cacheDirPath, "voice.mp3");
        try (InputStream in = app.getAssets().open("sound/yushi.mp3")) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        return file.getPath();
    }

    RecordChangerActivity openChanger(String path) {
        // The activity takes the file to work on from the savePath extra, the same extra the
        // record fragment's intent carries.
        Intent intent = new Intent(app, RecordChangerActivity.class).putExtra("savePath", path);
        return Robolectric.buildActivity(RecordChangerActivity.class, intent).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this suits
     * positions near the top, such as 0 and 1.
     */
    static void tap(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * The save click opens nameDialog; the name is typed into its input before confirm is clicked,
     * so confirm reads that text.
     */
    static void saveAs(RecordChangerActivity changer, String name) {
        click(changer.rcaSave);
        changer.nameDialog.contentInput.setText(name);
        click(changer.nameDialog.findViewById(R.id.name_confirm));
    }

    /** Zero crossings per sample of the file's decoded audio: twice its pitch over the rate. */
    static double crossings(String path) throws Exception {
        // -nostdin keeps ffmpeg from reading the test's stdin; the output is raw signed 16-bit
        // little-endian mono PCM at 22050 Hz on stdout, and stderr is discarded so it cannot fill
        // up and stall the process.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-i", path, "-f", "s16le", "-ac", "1", "-ar", "22050", "-")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        // stdout is read to the end before waitFor, so a long decode cannot block on a full pipe
        // while the test waits for it to exit.
        ffmpeg.getInputStream().transferTo(pcm);
        assertEquals(0, ffmpeg.waitFor());
        byte[] b = pcm.toByteArray();
        int count = 0;
        // Each sample is rebuilt from its low byte (masked to stay unsigned) and its high byte,
        // and a crossing is counted when neighbouring samples differ in sign; starting at byte 4
        // compares sample 1 with sample 2 and onward. For samples 100, -50, 20 the count is 2.
        for (int i = 4; i < b.length; i += 2) {
            if (((short) ((b[i - 1] << 8) | (b[i - 2] & 0xff)) < 0) != ((short) ((b[i + 1] << 8) | (b[i] & 0xff)) < 0)) count++;
        }
        // Dividing by the sample count (bytes / 2) makes files of different lengths comparable: a
        // 440 Hz tone crosses zero 880 times a second, about 880 / 22050 ≈ 0.04 per sample.
        return count / (b.length / 2.0);
    }

    @Test
    public void recordThenSaveOpensTheChangerOnTheFile() {
        RecordFragment record = openChangerTab().recordFragment;
        // The first toggle click starts recording and sets the status text; the second stops it
        // and reveals the save icon.
        click(record.toggle);
        assertEquals("正在录音", record.tvStatus.getText().toString());
        click(record.toggle);
        assertEquals(View.VISIBLE, record.ivSave.getVisibility());
        click(record.ivSave);
        Intent next = shadowOf(record.getActivity()).getNextStartedActivity();
        assertEquals(RecordChangerActivity.class.getName(), next.getComponent().getClassName());
        // The extra must equal plain string concatenation of cacheDirPath and fileName, the same
        // path closeDeletesTheRecording builds.
        assertEquals(FileUtils.cacheDirPath + record.fileName, next.getStringExtra("savePath"));
    }

    @Test
    public void cancellingTheRecordOfferPutsTheRecordButtonBackAndLeavesTheWindowSwitch() {
        RecordFragment record = openChangerTab().recordFragment;
        // Show state accepted for the current policy version, video on and VIP state 0 make
        // starting a recording open a ConfirmDialog offer first, which the cancel click below
        // relies on.
        AdConfig.saveShowState(app, true, PolicyHelper.getCurrentVersion(app));
        AdConfig.setShowVideo(app, true);
        AdConfig.setVipState(app, 0);
        // onAndOFF is switched on beforehand so the test can show that cancelling the offer resets
        // the record toggle and leaves this switch as it was.
        record.onAndOFF.setChecked(true);
        click(record.toggle);
        assertTrue(record.toggle.isChecked() && record.onAndOFF.isChecked());
        click(((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelButton);
        assertFalse(record.toggle.isChecked());
        assertTrue(record.onAndOFF.isChecked());
        assertEquals("开始录音", record.tvStatus.getText().toString());
    }

    @Test
    public void closeDeletesTheRecording() throws Exception {
        RecordFragment record = openChangerTab().recordFragment;
        click(record.toggle);
        click(record.toggle);
        File file = new File(FileUtils.cacheDirPath + record.fileName);
        // Writing bytes here makes sure a file exists at that path, so the check below shows the
        // close click removing it.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        click(record.ivClose);
        assertFalse(file.exists());
        assertEquals(View.GONE, record.ivSave.getVisibility());
    }

    @Test
    public void effectPlaysThroughAiSoundAndANamedSaveWritesTheChangedVoice() throws Exception {
        String source = recording();
        RecordChangerActivity changer = openChanger(source);
        // Position 1 of the effect list is tapped; await is needed because AiSound's player may
        // not be playing yet when the click returns.
        tap(changer.rcaRlv, 1);
        assertEquals(1, changer.effectIndex);
        await(() -> AiSound.player != null && AiSound.player.isPlaying());
        saveAs(changer, "loli");
        // The success toast appears once the changed voice has been written, so the test polls for
        // it before reading the file.
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String saved = FileUtils.getWorkDir(changer) + "loli.mp3";
        assertEquals("loli", changer.savedName);
        // More than 1.3 times the source's crossings per sample means the effect at index 1 raised
        // the pitch by over 30%.
        assertTrue(crossings(saved) > 1.3 * crossings(source));
    }

    @Test
    public void sceneMixesANewFileAndANamedSaveMovesItToTheWorks() throws Exception {
        String source = recording();
        RecordChangerActivity changer = openChanger(source);
        // rcaBjy reveals the scene list rcaRlv2; tapping its second entry starts a mix into a new
        // outputPath, distinct from the source.
        click(changer.rcaBjy);
        assertEquals(View.VISIBLE, changer.rcaRlv2.getVisibility());
        tap(changer.rcaRlv2, 1);
        String mix = changer.outputPath;
        assertNotEquals(source, mix);
        // The mix counts as done once the loading dialog is gone and busy is cleared.
        await(() -> !changer.loadingDialog.isShowing() && !changer.busy);
        assertTrue(new File(mix).length() > 0);
        saveAs(changer, "beach");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(FileUtils.getWorkDir(changer) + "beach.mp3").length() > 0);
        // Saving moves the mix rather than copying it: the temporary file is gone and outputPath
        // is reset to null.
        assertFalse(new File(mix).exists());
        assertNull(changer.outputPath);
    }

    @Test
    public void plainSceneAfterAMixSavesTheRecordingAndLeavingKeepsIt() throws Exception {
        String source = recording();
        byte[] plain = Files.readAllBytes(new File(source).toPath());
        // A first changer is opened and torn down with no change made, to show that leaving the
        // screen keeps the recording it was given.
        ActivityController<RecordChangerActivity> controller = Robolectric.buildActivity(RecordChangerActivity.class,
                new Intent(app, RecordChangerActivity.class).putExtra("savePath", source)).setup();
        controller.pause().stop().destroy();
        assertTrue(new File(source).exists());

        RecordChangerActivity changer = openChanger(source);
        click(changer.rcaBjy);
        tap(changer.rcaRlv2, 1);
        await(() -> !changer.loadingDialog.isShowing() && !changer.busy);
        // Position 0 is the plain scene; picking it after a mix must bring back the original
        // recording, which the byte-for-byte compare of the saved file checks.
        tap(changer.rcaRlv2, 0);
        await(() -> !changer.busy);
        saveAs(changer, "plain");
        assertArrayEquals(plain, Files.readAllBytes(new File(FileUtils.getWorkDir(changer) + "plain.mp3").toPath()));
    }

    @Test
    public void aMixThatFailsOrCannotBePlayedFreesTheScreen() throws Exception {
        // Three bytes are not audio, so the mix on this file fails; the test passes if the loading
        // dialog still closes and busy clears within await's limit.
        File broken = new File(FileUtils.cacheDirPath, "broken.mp3");
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        RecordChangerActivity failed = openChanger(broken.getPath());
        click(failed.rcaBjy);
        tap(failed.rcaRlv2, 1);
        await(() -> !failed.loadingDialog.isShowing() && !failed.busy);

        // The host's player throws on start when it was never prepared.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT");
        try {
            RecordChangerActivity changer = openChanger(recording());
            click(changer.rcaBjy);
            // performClick without an idle leaves the mix's posted work pending, so the exception
            // for the new outputPath can be registered before the player loads that path.
            changer.rcaRlv2.findViewHolderForAdapterPosition(1).itemView.performClick();
            // addException makes the shadow player's setDataSource throw this IOException for that
            // path, giving a mix that exists but cannot be played.
            ShadowMediaPlayer.addException(DataSource.toDataSource(changer.outputPath), new IOException("unreadable"));
            await(() -> !changer.loadingDialog.isShowing() && !changer.busy);
        } finally {
            // System properties last for the whole JVM, so clearing this in finally keeps the
            // stricter player behaviour out of later tests.
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
    }

    @Test
    public void shareBeforeSavingAndAnEmptyNameAreRefused() throws Exception {
        RecordChangerActivity changer = openChanger(recording());
        // Sharing is refused with a toast until a save has set savedName.
        click(changer.rcaShare);
        assertEquals("先保存", ShadowToast.getTextOfLatestToast());
        // A name of two spaces is refused like an empty one, so the name is trimmed before the
        // check; the dialog stays open and savedName stays null.
        saveAs(changer, "  ");
        assertEquals("名称不能为空哟", ShadowToast.getTextOfLatestToast());
        assertTrue(changer.nameDialog.isShowing());
        assertNull(changer.savedName);
    }

    @Test
    public void pagerAndTabsStayInStep() {
        VoiceChangerFragment changer = openChangerTab();
        // The pager and the tab bar drive each other: moving the pager selects the matching tab,
        // and clicking a tab moves the pager.
        changer.viewPager.setCurrentItem(1);
        idle();
        assertEquals(1, changer.tabLayout.getSelectedTabPosition());
        click(changer.tabLayout.getTabAt(0).view);
        assertEquals(0, changer.viewPager.getCurrentItem());
    }
}
