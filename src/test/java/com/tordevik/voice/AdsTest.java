/*
 * Exercises the app's ad and VIP code: reward videos through VipActivity and RewardVideoFragment,
 * the VIP page labels, banner dislike flags, interstitial and splash choice, and login. Before
 * each run, AdStandIn.set decides whether an ad loads and whether its reward is verified.
 * AdStandIn.loads records each SDK request as a tag such as "tt:reward", so assertions compare the
 * order of requests. AdConfig and AdPrefs hold the state that one call writes and the next reads
 * back. Every ad step is followed by idling the main looper, so queued callbacks have run before
 * the counters are checked.
 */
package com.tordevik.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordevik.voice.AD.VipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ad.reward.RewardVideoFragment;
import app.ads.AdConfig;
import app.ads.PolicyHelper;
import app.storage.AdPrefs;
import standin.AdStandIn;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counters bumped by both callback styles; play resets them, so each assertion sees one ad run
     * only.
     */
    private int rewarded, closed;
    /**
     * Shared by loadRandomAd and loadAdByProbability; a close without a reward counts in closed,
     * which is how a failure is recognised.
     */
    private final BaseVideoActivity.AdCallback callback = new BaseVideoActivity.AdCallback() {
        @Override
        public void onRewarded() {
            rewarded++;
        }

        @Override
        public void onClosed() {
            closed++;
        }
    };

    @Before
    public void setUp() {
        // Run before every test so the ad code finds its policy state initialised.
        PolicyHelper.initialize(app);
        // Default is no ad from either SDK; tests that want a video or a reward override this
        // themselves.
        AdStandIn.set(false, false);
    }

    /**
     * Runs every task queued on the main looper, so work the ad code posts there has finished
     * before assertions read the counters.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and dialogs
     * exist.
     */
    private VipActivity vip() {
        return Robolectric.buildActivity(VipActivity.class).setup().get();
    }

    /** One reward video through the activity or the fragment; percent 100 rolls Pangle first, 0 Tencent. */
    private String play(VipActivity host, int percent, boolean fragment) {
        // Percent 100 makes the roll pick Pangle first, 0 makes it pick Tencent; the value is
        // stored, so it also applies to later calls.
        AdConfig.setVideoAdLimit(app, percent);
        rewarded = closed = 0;
        // Cleared so the returned string lists only this call's requests.
        AdStandIn.loads.clear();
        if (fragment) {
            RewardVideoFragment f = new RewardVideoFragment();
            // commitNow attaches the fragment synchronously, so it already has a host when
            // loadRewardVideo runs.
            host.getSupportFragmentManager().beginTransaction().add(f, "ad").commitNow();
            f.loadRewardVideo(new RewardVideoFragment.RewardCallback() {
                @Override
                public void onRewarded() {
                    rewarded++;
                }

                @Override
                public void onFailed() {
                    // The fragment's failure is counted as closed, so both paths can be asserted
                    // with the same counters.
                    closed++;
                }
            }, host);
        } else {
            host.loadRandomAd(callback, host);
        }
        idle();
        // A fallback shows as two tags, e.g. "tt:reward,gdt:reward".
        return String.join(",", AdStandIn.loads);
    }

    /**
     * Both SDKs deliver a verified reward, and each VIP state is moved one step by a reward.
     */
    @Test
    public void rewardFromEitherSdkUpgradesVipState() {
        AdStandIn.set(true, true);
        VipActivity host = vip();
        // Pairs of {state before, state after}: 0 becomes 3, 1 and 3 become 2, and 2 stays 2.
        // Sixteen runs in all: 2 percents × 2 paths × 4 moves.
        int[][] moves = {{0, 3}, {1, 2}, {3, 2}, {2, 2}};
        for (int percent : new int[]{100, 0}) {
            for (boolean fragment : new boolean[]{false, true}) {
                for (int[] move : moves) {
                    AdConfig.setVipState(app, move[0]);
                    // Only one tag is expected because the first SDK succeeded, so no fallback was
                    // requested.
                    assertEquals(percent == 100 ? "tt:reward" : "gdt:reward", play(host, percent, fragment));
                    assertEquals(move[1], AdConfig.getVipState(app));
                    assertEquals(1, rewarded);
                    assertEquals(0, closed);
                }
            }
        }
    }

    @Test
    public void unverifiedVideoChangesNothing() {
        // The video loads and plays, but its reward is not verified.
        AdStandIn.set(true, false);
        VipActivity host = vip();
        for (int percent : new int[]{100, 0}) {
            for (boolean fragment : new boolean[]{false, true}) {
                AdConfig.setVipState(app, 0);
                // The VIP state is reset to 0 each round, so an unwanted upgrade would show as a
                // non-zero state.
                play(host, percent, fragment);
                assertEquals(0, AdConfig.getVipState(app));
                assertEquals(0, rewarded);
                // Closed before the reward: the activity's caller is released through onClosed.
                if (!fragment) assertEquals(1, closed);
            }
        }
    }

    /**
     * With no ad, each SDK is tried exactly once, in the rolled order, and the caller hears one
     * failure.
     */
    @Test
    public void noAdFromEitherSdkFailsOnceAfterOneFallback() {
        VipActivity host = vip();
        for (int percent : new int[]{100, 0}) {
            for (boolean fragment : new boolean[]{false, true}) {
                String loads = play(host, percent, fragment);
                assertEquals(percent == 100 ? "tt:reward,gdt:reward" : "gdt:reward,tt:reward", loads);
                assertEquals(1, closed);
                assertEquals(0, rewarded);
            }
        }
        // The progress dialog opened for loading must be dismissed after the final failure.
        assertFalse(host.progressDialog.isShowing());
    }

    @Test
    public void vipPageShowsEachState() {
        // Labels indexed by VIP state 0 to 3. The page is rebuilt for each state because it reads
        // the state while it is set up.
        String[] status = {"暂未开通", "年度VIP", "永久VIP", "月度VIP"};
        for (int state = 0; state < 4; state++) {
            AdConfig.setVipState(app, state);
            VipActivity page = vip();
            assertTrue(page.vipStatusText.getText().toString().contains(status[state]));
            // The month button is open only at state 0, and the year button at every state except
            // 2; clickability follows the same rule.
            assertEquals(state == 0 ? "立即开通(免费)" : "已开通", page.openMonthButton.getText().toString());
            assertEquals(state == 2 ? "已开通" : "立即开通(免费)", page.openYearButton.getText().toString());
            assertEquals(state == 0, page.openMonthButton.isClickable());
            assertEquals(state != 2, page.openYearButton.isClickable());
            assertEquals(state == 2 ? View.GONE : View.VISIBLE, page.promoLayout.getVisibility());
            if (state != 2) {
                // The original-price text is only checked while the promo row is visible, which
                // excludes state 2.
                assertEquals(state == 0 ? "(原价：2.88)" : "(原价：8.88)", page.originalPriceText.getText().toString());
            }
        }
        // From the page: no ad gives its toast; a rewarded video makes state 0 a monthly VIP.
        AdConfig.setVipState(app, 0);
        // The controller is kept, so the same page can be paused and resumed after the state
        // changes.
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        // With the default no-ad setting, this ends in the failure toast.
        controller.get().openMonthButton.performClick();
        idle();
        assertEquals("视频加载失败", ShadowToast.getTextOfLatestToast());
        AdStandIn.set(true, true);
        controller.get().openForeverButton.performClick();
        idle();
        // The status is only checked after a pause and resume, so the assertion covers the
        // refreshed page.
        controller.pause().resume();
        assertTrue(controller.get().vipStatusText.getText().toString().contains("月度VIP"));
    }

    /**
     * The dislike dialog's permanent option depends on the VIP state, and so does which AdPrefs
     * flag ends up set.
     */
    @Test
    public void bannerDislikeSetsAdOffFlagByVipState() {
        AdStandIn.set(true, true);
        // Consent is saved for the current policy version, so setupAds is allowed to show the
        // banner.
        AdConfig.saveShowState(app, true, PolicyHelper.getCurrentVersion(app));
        AdConfig.setBannerAdEnabled(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five rounds; state % 4 maps round 4 back to state 0 so that round can take the video
        // path.
        for (int state = 0; state < 5; state++) {
            // Both flags are cleared each round, so a flag left by an earlier round can't satisfy
            // the assertions.
            AdPrefs.setAdClosed(false);
            AdPrefs.setAd1ClosedToday(false);
            AdConfig.setVipState(app, state % 4);
            main.setupAds();
            idle();
            // The banner's close mark opens the app's dislike dialog.
            main.flBanner.getChildAt(0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView permanent = dialog.findViewById(R.id.close_ad_permanently);
            assertEquals(state % 4 == 0 ? "关闭今日广告" : "永久关闭广告", permanent.getText().toString());
            // State 4 stands for state 0 choosing the video: the reward makes it 3, then today's flag.
            dialog.findViewById(state == 4 ? R.id.layout_option : R.id.bt_exit).performClick();
            idle();
            // Only state 2 sets the permanent flag. States 1, 3, and round 4 (state 0 rewarded up
            // to 3) set today's flag. Plain state 0 sets neither.
            assertEquals(state == 2, AdPrefs.isAdClosed());
            assertEquals(state != 0 && state != 2, AdPrefs.isAd1ClosedToday());
            assertEquals(View.GONE, main.flBanner.getVisibility());
        }
    }

    /**
     * A native limit of 0 must stop loadCpAd before any SDK request, even with native ads enabled.
     */
    @Test
    public void interstitialLimitOfZeroRequestsNothing() {
        AdConfig.saveShowState(app, true, PolicyHelper.getCurrentVersion(app));
        AdConfig.setNativeAdEnabled(app, true);
        AdConfig.setNativeAdLimit(app, 0);
        VipActivity host = vip();
        AdStandIn.loads.clear();
        host.loadCpAd(host);
        assertTrue(AdStandIn.loads.isEmpty());
    }

    /**
     * Login rejects blank fields, and a success shows on the VIP page once it resumes.
     */
    @Test
    public void loginRejectsEmptyFieldsAndShowsNameOnVipPage() {
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity page = controller.get();
        assertEquals("未登录", page.nicknameText.getText().toString());
        page.loginLayout.performClick();
        // The login screen is built from the intent the VIP page recorded, just as the click would
        // have opened it.
        Intent next = shadowOf(page).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // A name of a single space is rejected like an empty password. Only the third pair
        // succeeds.
        String[][] inputs = {{" ", "pw"}, {"alice", ""}, {"alice", "pw"}};
        for (String[] input : inputs) {
            login.name.setText(input[0]);
            login.pass.setText(input[1]);
            login.login.performClick();
            idle();
            // input == inputs[2] compares references. This works because the loop walks that same
            // array.
            assertEquals(input == inputs[2] ? "登录成功" : "账户或密码不能为空", ShadowToast.getTextOfLatestToast());
            // Only a successful login finishes the screen.
            assertEquals(input == inputs[2], login.isFinishing());
        }
        controller.pause().resume();
        assertEquals("alice", page.nicknameText.getText().toString());
        // Once a name is shown, the login row no longer takes clicks.
        assertFalse(page.loginLayout.isClickable());
    }

    @Test
    public void guestLoginSavesGuestName() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.youke.performClick();
        idle(); // lets ButterKnife's click debouncer enable clicks again for later tests
        // The saved name is read straight from the login preferences; the default "" makes
        // startsWith fail if nothing was saved.
        String name = app.getSharedPreferences(LoginActivity.prefsName, 0).getString(LoginActivity.loginNameKey, "");
        assertTrue(name, name.startsWith("游客"));
        assertTrue(login.isFinishing());
    }

    /**
     * Whether a splash loads, and in which order, depends on the stored limit and on today's
     * launch counts.
     */
    @Test
    public void splashChoiceFollowsTodaysCounts() {
        VipActivity host = vip();
        FrameLayout container = new FrameLayout(host);
        // Limit 100 puts tt first. Round one expects tt then the gdt fallback. After 40 recorded
        // launches, round two expects gdt alone.
        AdConfig.setAdLimit(app, 100);
        String[] expected = {"tt:splash,gdt:splash", "gdt:splash"};
        for (String loads : expected) {
            AdStandIn.loads.clear();
            closed = 0;
            host.loadAdByProbability(true, container, callback, host, 3500);
            idle();
            assertEquals(loads, String.join(",", AdStandIn.loads));
            // Each splash attempt closes the callback exactly once, whether or not an ad was
            // found.
            assertEquals(1, closed);
            // Past 40 launches the first SDK is skipped.
            for (int i = 0; i < 40; i++) {
                AdConfig.recordSplashLaunch(app);
            }
        }
        // Past 40 launches with Tencent first: its no-ad ends the splash instead of coming back to it.
        AdConfig.setAdLimit(app, 0);
        AdStandIn.loads.clear();
        closed = 0;
        host.loadAdByProbability(true, container, callback, host, 3500);
        // Steps at most ten single tasks. One gdt tag and one close then show that nothing fell
        // back to tt.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("gdt:splash", String.join(",", AdStandIn.loads));
        assertEquals(1, closed);
        // More than 10 splash ads shown today: no splash at all.
        for (int i = 0; i < 11; i++) {
            AdConfig.recordChuanLaunch(app);
        }
        AdStandIn.loads.clear();
        closed = 0;
        host.loadAdByProbability(true, container, callback, host, 3500);
        assertTrue(AdStandIn.loads.isEmpty());
        // The close is asserted without idling, so it comes straight from the call, not from a
        // queued task.
        assertEquals(1, closed);
    }
}
