/*
 * Runs Robolectric tests on MyFragment, reached through MainActivity's profile tab, and on
 * OnActivity. open() builds MainActivity, selects the tab, drains the intents started so far and
 * returns the fragment. clicked() taps a view, runs the main looper and returns the next started
 * intent, so every check sees only the intent of its own tap. The tests cover the navigation
 * entries, the delay choice, the ad-off switches tied to rewards and to VIP state, cache clearing,
 * customer-service sign-up through ChatClient, and logout. After each test, AdStandIn's switches
 * are set back to off.
 */
package com.tordevik.voice.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;
import com.tordevik.voice.AD.AgreementActivity;
import com.tordevik.voice.AD.SettingActivity;
import com.tordevik.voice.AD.SuggestionActivity;
import com.tordevik.voice.CollectActivity;
import com.tordevik.voice.LoginActivity;
import com.tordevik.voice.MainActivity;
import com.tordevik.voice.OnActivity;
import com.tordevik.voice.PrivacyActivity;
import com.tordevik.voice.R;
import com.tordevik.voice.WoksActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import ad.reward.DislikeDialog;
import app.ads.AdConfig;
import app.ads.PolicyHelper;
import app.storage.AdPrefs;
import app.storage.AppSettings;
import standin.AdStandIn;

/** The profile tab (MyFragment) and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Robolectric records the activities started from any context of this application in one
     * queue, and shadowOf(app) reads that queue for both the activity and the fragment.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // AdStandIn is set through a static call, so the values a test set to true would otherwise
        // carry over into later tests.
        AdStandIn.set(false, false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MyFragment open() {
        PolicyHelper.initialize(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabMy.performClick();
        // Runs the tab switch. The loop below then drops every intent started so far, for example
        // by building MainActivity, so later reads return only what a test's own tap starts.
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return main.myFragment;
    }

    private Intent clicked(View view) {
        view.performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyFragment my = open();
        // Pairs each entry view with the activity class it must open, and the intent clicked()
        // returns is compared by class name.
        Object[][] entries = {{my.login, LoginActivity.class}, {my.myWork, WoksActivity.class},
                {my.myCollect, CollectActivity.class}, {my.setting, SettingActivity.class},
                {my.xieyi, AgreementActivity.class}, {my.zhengce, PrivacyActivity.class},
                {my.yijian, SuggestionActivity.class}, {my.guanyu, OnActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), clicked((View) entry[0]).getComponent().getClassName());
        }
        assertEquals("market://details?id=com.tordevik.voice", clicked(my.good).getDataString());

        // Built separately because clicked() only returns the intent and never creates the
        // activity it names.
        OnActivity about = Robolectric.buildActivity(OnActivity.class).setup().get();
        assertEquals("1.0", about.versionName.getText().toString());
        assertEquals(AgreementActivity.class.getName(), clicked(about.xieyi).getComponent().getClassName());
        assertEquals(PrivacyActivity.class.getName(), clicked(about.zhengce).getComponent().getClassName());
        // isFinishing being true proves that tapping this view called finish().
        about.finish.performClick();
        idle();
        assertTrue(about.isFinishing());
    }

    @Test
    public void delayChoiceIsStoredShownAndAnnounced() {
        MyFragment my = open();
        // Each row holds the radio id, the value AppSettings.getDelayed() must then return, and
        // the label shown: 3 gives "3S" and 0 gives "不延时".
        Object[][] choices = {{R.id.choice_3, 3, "3S"}, {R.id.choice_0, 0, "不延时"}};
        for (Object[] choice : choices) {
            my.rlDelayed.performClick();
            idle();
            // Each pass opens a fresh dialog through rlDelayed, and getLatestDialog returns that
            // one.
            ShadowDialog.getLatestDialog().findViewById((int) choice[0]).performClick();
            assertEquals(choice[1], AppSettings.getDelayed());
            assertEquals(choice[2], my.tvDelayed.getText().toString());
        }
        // Over the two choices, at least one broadcast with action com.tordevik.js must have gone
        // out; one per choice is not required.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.tordevik.js".equals(i.getAction())));
    }

    /**
     * Taps the option in the DislikeDialog that the switch opened, then moves the main looper 10 s
     * ahead so the video's posted callbacks, and anything they schedule, run.
     */
    private void acceptOffer() {
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof DislikeDialog);
        offer.findViewById(R.id.layout_option).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void todaySwitchForStateZeroStaysOffUntilAReward() {
        MyFragment my = open();
        my.delDay.performClick();
        // In VIP state 0 a tap does not turn the switch on; it only opens the offer.
        assertFalse(my.delDay.isChecked());
        acceptOffer();
        // With AdStandIn still off, the offer earns nothing, so neither the switch nor either of
        // the two per-day ad flags changes.
        assertFalse(my.delDay.isChecked() || AdPrefs.isAd1ClosedToday() || AdPrefs.isAd2ClosedToday());

        // With AdStandIn's switches on, the same tap and offer now earn the reward.
        AdStandIn.set(true, true);
        my.delDay.performClick();
        acceptOffer();
        assertTrue(my.delDay.isChecked() && AdPrefs.isAd1ClosedToday() && AdPrefs.isAd2ClosedToday());
        // Closing ads for today through a reward also leaves VIP state 3.
        assertEquals(3, AdConfig.getVipState(app));
    }

    @Test
    public void vipStatesTurnAdsOffAtOnce() {
        // Set before open(), so the fragment already sees state 2 when its view is built.
        AdConfig.setVipState(app, 2);
        MyFragment my = open();
        assertEquals(View.VISIBLE, my.rlAlways.getVisibility());
        // In state 2 both switches take effect on the tap itself, without any offer.
        my.delDay.performClick();
        assertTrue(my.delDay.isChecked() && AdPrefs.isAd1ClosedToday() && AdPrefs.isAd2ClosedToday());
        my.delAlways.performClick();
        assertTrue(my.delAlways.isChecked() && AdPrefs.isAdClosed());
        // No DislikeDialog was shown, so no video was offered.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DislikeDialog);
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheLabelFollows() throws Exception {
        // With external storage mounted, the size counts the external cache too. 6000 bytes is
        // about 0.0057 MB, which shows with two decimals as "0.01MB".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File external = new File(app.getExternalCacheDir(), "clips/a.mp3");
        File internal = new File(app.getCacheDir(), "b.mp3");
        // The clips/ folder makes both the size count and the clearing go into subfolders.
        external.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(external)) {
            out.write(new byte[6000]);
        }
        // The internal file is empty: it adds nothing to the size, but clearing must still delete
        // it.
        internal.createNewFile();
        MyFragment my = open();
        assertEquals("0.01MB", my.cacheSize.getText().toString());
        my.cache.performClick();
        idle();
        assertFalse(external.exists() || internal.exists());
        // After clearing, the label is set to empty text, not to "0MB".
        assertEquals("", my.cacheSize.getText().toString());

        // Unmounted, so only the internal cache counts, and the 6000 bytes written to it give the
        // same "0.01MB". Calling open() again builds a fragment that measures afresh.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        try (FileOutputStream out = new FileOutputStream(internal)) {
            out.write(new byte[6000]);
        }
        assertEquals("0.01MB", open().cacheSize.getText().toString());
    }

    @Test
    public void customerServiceRegistersANewUserAndOpensTheChat() throws Exception {
        MyFragment my = open();
        my.kefu.performClick();
        Intent chat = null;
        // Registration and login finish asynchronously, so this polls at most 200 times at 20 ms,
        // about 4 s, running the looper each round until the chat activity starts.
        for (int i = 0; i < 200 && (chat = shadowOf(app).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(BaseChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("客服", chat.getStringExtra(BaseChatActivity.EXTRA_TITLE_NAME));
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        // The account's password is its own, not one that every account shares.
        String name = app.getSharedPreferences("hyphenate_standin", Context.MODE_PRIVATE).getString("current_user", null);
        int[] error = {0};
        // Logging in to that account with "123456" must fail with ERROR_WRONG_PASSWORD.
        ChatClient.getInstance().login(name, "123456", new com.hyphenate.helpdesk.callback.Callback() {
            public void onSuccess() {}
            public void onError(int code, String msg) { error[0] = code; }
            public void onProgress(int progress, String status) {}
        });
        assertEquals(ChatClient.ERROR_WRONG_PASSWORD, error[0]);
    }

    @Test
    public void aTakenNameOpensTheChatOnlyWithItsOwnPassword() {
        MyFragment my = open();
        // The callbacks below are driven directly, so nothing else sets this field before they use
        // it.
        my.chatProgressDialog = new ProgressDialog(my.getActivity()); // shown by openCustomerService
        // Registers the name with another password first, so the registration that follows finds
        // the name taken.
        ChatClient.getInstance().register("biansheng1", "theirs", null);
        ChatClient.getInstance().register("biansheng1", "mine", new RegisterCallback(my, "biansheng1", "mine"));
        idle();
        // The name is taken and "mine" is not its password, so no chat opens, no one is logged in,
        // and the failure toast shows.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        assertEquals("联系客服失败", ShadowToast.getTextOfLatestToast());

        // Now the password given is the name's own, so the taken name still leads into the chat.
        ChatClient.getInstance().register("biansheng1", "theirs", new RegisterCallback(my, "biansheng1", "theirs"));
        idle();
        assertEquals(BaseChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void anAnswerAfterLeavingTheScreenIsDropped() {
        MyFragment my = open();
        // commitNow detaches the fragment synchronously, before the callbacks below run.
        my.getParentFragmentManager().beginTransaction().remove(my).commitNow();
        // Both a success and an error that arrive after the fragment is gone must be ignored, so
        // no chat is opened.
        new RegisterCallback(my, "biansheng2", "mine").onSuccess();
        new RegisterCallback(my, "biansheng2", "mine").onError(203, "taken");
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheName() {
        SharedPreferences login = app.getSharedPreferences(LoginActivity.prefsName, Context.MODE_PRIVATE);
        // commit writes the name synchronously, so the fragment built next reads it.
        login.edit().putString(LoginActivity.loginNameKey, "tom").commit();
        MyFragment my = open();
        assertEquals("tom", my.loginText.getText().toString());
        my.logout.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(login.getString(LoginActivity.loginNameKey, null));
        // After logout, the default label shows again and the logout entry is hidden.
        assertEquals("注册/登录", my.loginText.getText().toString());
        assertEquals(View.GONE, my.logout.getVisibility());
    }
}
