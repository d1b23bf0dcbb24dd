/*
 * Robolectric tests of the app's start: the splash consent dialog and its two-step refusal, the
 * policy links, storing consent, the settings loaded after agreeing, the hand-off to MainActivity,
 * tab switching across recreation, and AdConfig's version compare, daily counters and limit
 * clamping. Each test starts a LeanCloudServer on its fixed port and clears AdSdkManager.sInit, so
 * every test can see whether it set the SDKs up itself; tearDown stops the server so the port is
 * free for the next test. idleUntil waits for work that finishes off the main thread and, unlike a
 * plain idle, leaves the final check to the caller.
 */
package com.tordevik.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordevik.voice.AD.AgreementActivity;
import com.tordevik.voice.fragment.MyFragment;
import com.tordevik.voice.fragment.TutorialFragment;
import com.tordevik.voice.fragment.VoiceChangerFragment;
import com.tordevik.voice.fragment.VoicePackageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ad.reward.AdSdkManager;
import app.ads.AdConfig;
import app.ads.NetworkTime;
import app.ads.PolicyHelper;
import standin.LeanCloudServer;

/** The start, from the launcher through consent to the main screen (LeanCloud stand-in running). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The permissions the splash is expected to ask for; the length is compared with its last
     * request, and the same array is passed back with the denied answer.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private LeanCloudServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Started before any screen is built, so calls made during start-up find it listening.
        server = new LeanCloudServer(LeanCloudServer.PORT).start();
        // sInit is static and can outlive a test, so it is reset here; a later true then means
        // this test set the SDKs up.
        AdSdkManager.sInit = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds; it never asserts, so callers check the
        // condition themselves afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the dialog that was clicked, so callers can check whether it closed or a different
     * one took its place.
     */
    private static Dialog click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String startedClass(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, so a check fails as an assertion mismatch rather than a
        // NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void freshInstallCreatesTheApplicationAndTheSplashShowsTheConsentDialog() {
        // The test runs with the manifest's MyApplication, and getInstance returns that same
        // object.
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.policy_content)).getText().toString().contains("《隐私政策》"));
        // Showing the dialog does not by itself record consent.
        assertFalse(AdConfig.isRuleAccepted(app));
    }

    @Test
    public void policyLinksOpenTheAgreementAndPrivacyScreens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.policy_content);
        Spanned text = (Spanned) content.getText();
        // The spans are taken in text order: the first opens AgreementActivity and the second
        // PrivacyActivity; calling onClick directly skips touch handling.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals(AgreementActivity.class.getName(), startedClass(splash));
        links[1].onClick(content);
        assertEquals(PrivacyActivity.class.getName(), startedClass(splash));

        // Both documents must contain the app name taken from the string resources.
        String name = app.getString(R.string.app_name);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        assertTrue(((TextView) agreement.findViewById(R.id.tv_agreement)).getText().toString().contains(name));
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertTrue(((TextView) privacy.findViewById(R.id.privacy_policy)).getText().toString().contains(name));
        privacy.findViewById(R.id.btnExit).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndTheChannelRowThenOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreeing closes the dialog, records consent, stores LastVersionName as 1.0 and sets the
        // SDKs up.
        assertFalse(click(R.id.policy_agree).isShowing());
        assertTrue(AdConfig.isRuleAccepted(app));
        assertEquals("1.0", NetworkTime.getStringPref(app, "LastVersionName"));
        assertTrue(AdSdkManager.sInit);

        // The settings arrive after agreeing, not at once, so the test waits for ads to be enabled
        // before checking limits of 30, 50 and 3 and a downtime of 12.
        idleUntil(() -> AdConfig.isAdEnabled(app));
        assertTrue(AdConfig.isAdEnabled(app));
        assertEquals(30, AdConfig.getAdLimit(app));
        assertEquals(50, AdConfig.getVideoAdLimit(app));
        assertEquals(3, AdConfig.getNativeAdLimit(app));
        assertEquals(12, NetworkTime.getIntPref(app, "downtime"));
        assertTrue(AdConfig.shouldShowVideo(app));
        assertTrue(AdConfig.shouldShowAdForVersion(app));

        // The splash asks for storage; whatever the answer, it goes on to the splash ad, then to MainActivity.
        assertEquals(STORAGE.length, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        // -1 is PERMISSION_DENIED for both storage permissions; the splash is still expected to go
        // on and finish, with MainActivity as the next started screen.
        splash.onRequestPermissionsResult(1024, STORAGE, new int[]{-1, -1});
        idleUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), startedClass(splash));
    }

    @Test
    public void disagreeTwiceFinishesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first refusal swaps the policy dialog for a different consent dialog and keeps the
        // splash open; refusing there finishes it with no consent stored.
        Dialog first = click(R.id.policy_disagree);
        assertFalse(splash.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        click(R.id.consent_refuse);
        assertTrue(splash.isFinishing());
        assertFalse(AdConfig.isRuleAccepted(app));
    }

    @Test
    public void disagreeThenAgreeGoesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(R.id.policy_disagree);
        // Agreeing in the second dialog stores consent, sets the SDKs up and goes on to the
        // storage request, as agreeing in the first one does.
        click(R.id.consent_agree);
        assertTrue(AdConfig.isRuleAccepted(app));
        assertTrue(AdSdkManager.sInit);
        assertFalse(splash.isFinishing());
        assertEquals(STORAGE.length, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void consentedRelaunchSetsUpTheSdksSkipsTheDialogAndReachesMain() throws Exception {
        // Consent and the current version name are stored and storage granted before onCreate runs
        // again, as on a relaunch, so the application sets the SDKs up and the splash shows no
        // dialog.
        AdConfig.setRuleAccepted(app);
        NetworkTime.putStringPref(app, "LastVersionName", "1.0");
        shadowOf(app).grantPermissions(STORAGE);
        app.onCreate();
        assertTrue(AdSdkManager.sInit);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Advancing the looper a second lets the splash's delayed steps run before polling for it
        // to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), startedClass(splash));
    }

    @Test
    public void mainTabButtonsShowTheMatchingFragment() {
        PolicyHelper.initialize(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Each round ends with a rotation on the last tab: the restored fragments are reused, that
        // tab stays the only one shown, and the next round switches tabs on the new screen.
        for (int round = 0; round < 2; round++) {
            // The activity is fetched again each round because recreate replaces it with a new
            // instance.
            MainActivity main = controller.get();
            Object[][] tabs = {{main.tabChanger, VoiceChangerFragment.class}, {main.tabJiaocheng, TutorialFragment.class},
                    {main.tabHome, VoicePackageFragment.class}, {main.tabMy, MyFragment.class}};
            for (Object[] tab : tabs) {
                ((TextView) tab[0]).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    // After each tab click the fragment of that tab's class is visible and every
                    // other fragment the manager holds is hidden.
                    assertEquals(fragment.getClass() == tab[1], fragment.isVisible());
                }
            }
            controller.recreate();
            // After recreation tabMy, the last tab clicked, stays checked and its fragment is the
            // one visible.
            assertTrue(controller.get().tabMy.isChecked());
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                assertEquals(fragment instanceof MyFragment, fragment.isVisible());
            }
        }
    }

    @Test
    public void compareVersionOrdersDottedNumbers() {
        // Parts are compared as numbers, so 1.10 is above 1.9 and a missing part counts as 0;
        // equal strings give 1, while 1.2 against 1.2.0 gives 0.
        assertEquals(1, AdConfig.compareVersion("1.2", "1.2"));
        assertEquals(1, AdConfig.compareVersion("1.10", "1.9"));
        assertEquals(-1, AdConfig.compareVersion("1.2", "1.2.1"));
        assertEquals(0, AdConfig.compareVersion("1.2", "1.2.0"));
        assertEquals(-1, AdConfig.compareVersion("0.9.9", "1.0"));
    }

    @Test
    public void dailyLaunchCountersResetOnANewDayAndCapAtForty() {
        for (int i = 0; i < 45; i++) {
            // 45 launches are recorded, but the count reads back as 40, the cap.
            AdConfig.recordSplashLaunch(app);
        }
        assertEquals(40, AdConfig.getSplashLaunchCount(app));
        AdConfig.recordChuanLaunch(app);
        AdConfig.recordChuanLaunch(app);
        assertEquals(2, AdConfig.getChuanLaunchCount(app));

        app.getSharedPreferences(AdConfig.PREF_FILE, Context.MODE_PRIVATE).edit()
                .putString("currentData", "2020-01-01").putString("currentData1", "2020-01-01").commit();
        assertEquals(40, AdConfig.getSplashLaunchCount(app));
        assertEquals(0, AdConfig.getChuanLaunchCount(app));
        app.getSharedPreferences(AdConfig.PREF_FILE, Context.MODE_PRIVATE).edit().putInt("splashlanch", 39).commit();
        // With the stored count at 39 rather than 40, the same old date gives 0.
        assertEquals(0, AdConfig.getSplashLaunchCount(app));
    }

    @Test
    public void adLimitsAreClampedToZeroToHundred() {
        // Values outside 0..100 read back clamped: 150 and 250 as 100, -5 and -1 as 0.
        AdConfig.setAdLimit(app, 150);
        AdConfig.setVideoAdLimit(app, -5);
        AdConfig.setNativeAdLimit(app, 250);
        assertEquals(100, AdConfig.getAdLimit(app));
        assertEquals(0, AdConfig.getVideoAdLimit(app));
        assertEquals(100, AdConfig.getNativeAdLimit(app));
        AdConfig.setAdLimit(app, -1);
        AdConfig.setNativeAdLimit(app, -1);
        assertEquals(0, AdConfig.getAdLimit(app));
        assertEquals(0, AdConfig.getNativeAdLimit(app));
    }
}
