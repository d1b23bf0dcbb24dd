/*
 * Runs Robolectric tests on the writing page of the changer tab against a local SpeechServer,
 * which is started on SpeechServer.PORT before each test and stopped after it. setUp builds
 * MainActivity, switches to the changer tab and keeps its WritingFragment. speak() is the path
 * every test takes: it types, taps start, pumps the main looper until the loading dialog is gone,
 * and returns the next started activity or null. The tests change the installed package's
 * meta-data (token and synthesis URLs), the network state and the ad settings to reach each
 * outcome, and use ffprobe to check the audio length.
 */
package com.tordevik.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.tordevik.voice.fragment.WritingFragment;
import com.tordevik.voice.service.WinService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdConfig;
import app.ads.ConfirmDialog;
import app.ads.PolicyHelper;
import app.storage.AppSettings;
import standin.SpeechServer;

/** The changer tab's writing page turns typed text into speech (speech stand-in running). */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {
    private SpeechServer server;
    private MainActivity activity;
    private WritingFragment writing;

    @Before
    public void setUp() throws Exception {
        // Started before the activity exists and stopped in tearDown, so the port is free again
        // for the next test.
        server = new SpeechServer(SpeechServer.PORT).start();
        PolicyHelper.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab click posts work to the main looper, and idle runs it so that writingFragment
        // exists when it is read. The loop after the read drains the intents started so far, so
        // speak() later returns only the intent its own tap caused.
        activity.tabChanger.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        writing = activity.voiceChangerFragment.writingFragment;
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types and starts; waits until the loading dialog is gone; returns the activity it opened. */
    private Intent speak(String text) throws Exception {
        writing.etWf.setText(text);
        writing.wxStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Polls at most 400 times at 50 ms, about 20 s, running main-looper tasks each round so
        // the callbacks that clear loadingDialog can run. When the input is refused, loadingDialog
        // is never set and the loop ends at once.
        for (int i = 0; i < 400 && writing.loadingDialog != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when nothing was opened, which is what the refusal and error tests assert.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Seconds of mp3 audio, read by ffprobe (fails on anything that is not mp3). */
    private static double mp3Seconds(String path) throws Exception {
        // With -of csv=p=0 the two entries print on one comma-separated line, for example
        // "mp3,2.35", and the code expects the format name first and the duration second.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration",
                "-of", "csv=p=0", path).start();
        // readAllBytes blocks until ffprobe closes its output. If ffprobe prints nothing, the
        // split gives one empty element and the assertEquals below fails before out[1] is read.
        String[] out = new String(p.getInputStream().readAllBytes()).trim().split(",");
        assertEquals("mp3", out[0]);
        return Double.parseDouble(out[1]);
    }

    @Test
    public void chineseTextBecomesSpeechOfItsLengthThatTheChangerOpens() throws Exception {
        // The first call's file must still exist at the end, when ffprobe reads both paths.
        Intent shortText = speak("你好");
        Intent longText = speak("今天天气很好我们一起去公园散步吧");
        assertEquals(RecordChangerActivity.class.getName(), longText.getComponent().getClassName());
        assertTrue(longText.getStringExtra("savePath").endsWith(".mp3"));
        assertTrue(mp3Seconds(longText.getStringExtra("savePath")) > 3 * mp3Seconds(shortText.getStringExtra("savePath")));
    }

    @Test
    public void blankTextIsRefused() throws Exception {
        // Only spaces: the text is refused before any request is made, so no dialog, no activity,
        // and the empty-text toast.
        assertNull(speak("   "));
        assertNull(writing.loadingDialog);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkGivesItsToastAndOpensNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(speak("你好"));
        assertEquals("当前无网络，请打开网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswerThatIsNotAudioGivesTheErrorToastAndOpensNothing() throws Exception {
        // Tokens of another server are unknown here: text2audio answers with a JSON error body.
        SpeechServer other = new SpeechServer(SpeechServer.PORT + 1).start();
        // Edits the package's meta-data in place. The app reads SPEECH_TOKEN_URL again for each
        // request, so this takes effect without rebuilding the activity.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("SPEECH_TOKEN_URL", "http://127.0.0.1:18603/oauth/2.0/token");
        // The finally block stops the second server even when the assertion fails, which frees its
        // port.
        try {
            assertNull(speak("你好"));
        } finally {
            other.stop();
        }
        assertEquals("转换出错", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedTokenOrSynthesisEndsTheLoadingWithTheErrorToast() throws Exception {
        Bundle metaData = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData;
        // Three failures are tried in turn: a token path the server does not serve (/none), and
        // token or synthesis URLs on loopback port 1, where the connection is expected to fail.
        String[][] settings = {{"SPEECH_TOKEN_URL", "http://127.0.0.1:18602/none"},
                {"SPEECH_TOKEN_URL", "http://127.0.0.1:1/token"}, {"SPEECH_TTS_URL", "http://127.0.0.1:1/text2audio"}};
        for (String[] setting : settings) {
            // Keeps the current value and puts it back at the end of the round, so each round
            // breaks only one setting.
            String given = metaData.getString(setting[0]);
            metaData.putString(setting[0], setting[1]);
            // Cleared so the toast read afterward comes from this round and not from an earlier
            // one.
            ShadowToast.reset();
            assertNull(speak("你好"));
            assertNull(writing.loadingDialog);
            assertEquals("转换出错", ShadowToast.getTextOfLatestToast());
            metaData.putString(setting[0], given);
        }
    }

    @Test
    public void theWindowSwitchStartsTheServiceWhenTheOfferedVideoFails() {
        // Ads are shown for the current policy version and video is on, so tapping the switch
        // first offers a video through a ConfirmDialog.
        AdConfig.saveShowState(activity, true, PolicyHelper.getCurrentVersion(activity));
        AdConfig.setShowVideo(activity, true);
        ShadowSettings.setCanDrawOverlays(true);
        writing.onAndOFF.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        // Runs every task posted on the main looper up to 10 s ahead, which covers the video's
        // callbacks and whatever they schedule.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(writing.loadingDialog);
        // The switch ends up on and AppSettings.isXfq() is true even though the video gave no
        // reward.
        assertTrue(writing.onAndOFF.isChecked() && AppSettings.isXfq());
        assertEquals(WinService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
