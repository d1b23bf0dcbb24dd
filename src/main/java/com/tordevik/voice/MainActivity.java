/*
 * Hosts the four main tabs as fragments in one container and manages the ads shown around them.
 * onCreate finds or creates each tab fragment, shows the first tab or keeps the restored one, then
 * sets up ads. Tab clicks and the voice-package fragment's callback all go through switchFragment,
 * which hides the current fragment, adds or shows the target and tracks it in currentFragment.
 * Banner removal depends on AdPrefs flags, checked in setupAds, onChanged and onResume.
 */
package com.tordevik.voice;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.voice.fragment.MyFragment;
import com.tordevik.voice.fragment.TutorialFragment;
import com.tordevik.voice.fragment.VoiceChangerFragment;
import com.tordevik.voice.fragment.VoicePackageFragment;

import ad.reward.DislikeDialog;
import app.ads.AdConfig;
import app.ads.NetworkTime;
import app.ads.ScreenUtils;
import app.storage.ActivityUtils;
import app.storage.AdPrefs;
import app.storage.BoolCallback;

public class MainActivity extends BaseVideoActivity implements BoolCallback {

    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.tab_home)
    public RadioButton tabHome;
    @BindView(R.id.tab_changer)
    public RadioButton tabChanger;
    @BindView(R.id.tab_jiaocheng)
    public RadioButton tabJiaocheng;
    @BindView(R.id.tab_my)
    public RadioButton tabMy;
    @BindView(R.id.tab_bar)
    public RadioGroup tabBar;
    @BindView(R.id.fl_banner)
    public FrameLayout flBanner;

    public VoicePackageFragment voicePackageFragment;
    public VoiceChangerFragment voiceChangerFragment;
    public TutorialFragment tutorialFragment;
    public MyFragment myFragment;

    /**
     * Starts as a plain Fragment that is never added to the container; after the first switch it
     * holds the fragment on screen, and switchFragment relies on it to know what to hide.
     */
    public Fragment currentFragment = new Fragment();

    @OnClick({R.id.tab_home, R.id.tab_changer, R.id.tab_jiaocheng, R.id.tab_my, R.id.tab_bar})
    public void onViewClicked(View view) {
        // The tab bar itself is bound to this handler but has no case here, so a click on it
        // switches nothing.
        switch (view.getId()) {
            case R.id.tab_home:
                switchFragment(voicePackageFragment).commit();
                break;
            case R.id.tab_changer:
                switchFragment(voiceChangerFragment).commit();
                break;
            case R.id.tab_jiaocheng:
                switchFragment(tutorialFragment).commit();
                break;
            case R.id.tab_my:
                switchFragment(myFragment).commit();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ActivityUtils.applyFullScreen(this);

        AdConfig.fetchRemoteAdConfig(this);
        NetworkTime.fetchNetworkTime(this);

        // After a rotation or a process restore the fragment manager brings back the fragments
        // added before, under their class-name tags: those are reused, not added a second time.
        FragmentManager fragmentManager = getSupportFragmentManager();
        voicePackageFragment = (VoicePackageFragment) fragmentManager.findFragmentByTag(VoicePackageFragment.class.getName());
        voiceChangerFragment = (VoiceChangerFragment) fragmentManager.findFragmentByTag(VoiceChangerFragment.class.getName());
        tutorialFragment = (TutorialFragment) fragmentManager.findFragmentByTag(TutorialFragment.class.getName());
        myFragment = (MyFragment) fragmentManager.findFragmentByTag(MyFragment.class.getName());
        if (voicePackageFragment == null) voicePackageFragment = new VoicePackageFragment();
        if (voiceChangerFragment == null) voiceChangerFragment = new VoiceChangerFragment();
        if (tutorialFragment == null) tutorialFragment = new TutorialFragment();
        if (myFragment == null) myFragment = new MyFragment();

        if (savedInstanceState == null) {
            // 设置默认Fragment到第一项
            switchFragment(voicePackageFragment).commit();
        } else {
            // The restored fragment still shown stays current, in step with its restored tab button.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment.getId() == R.id.frameLayout && !fragment.isHidden()) currentFragment = fragment;
            }
        }


        // Called by the voice-package tab to jump to the changer tab; checking tabChanger keeps
        // the radio group in step, because this switch does not come from a tab click.
        voicePackageFragment.setListener(() -> {
            switchFragment(voiceChangerFragment).commit();
            tabChanger.setChecked(true);
        });

        setupAds();

    }

    /**
     * Does nothing once AdPrefs.isAdClosed is true. Otherwise it loads the cp ad unless today's ad2
     * flag is set, and the banner with its dialog unless today's ad1 flag is set.
     */
    public final void setupAds() {
        if (!AdPrefs.isAdClosed()) {
            if (!AdPrefs.isAd2ClosedToday()) {
                loadCpAd(this);
            }
            if (!AdPrefs.isAd1ClosedToday()) {

                // With choice true the VIP-state rules apply only after a rewarded ad finishes;
                // with false they apply at once, with no ad shown.
                DislikeDialog bannerDislikeDialog = new DislikeDialog(this, choice -> {
                    if (choice) {
                            //反馈看广告
                        loadRandomAd(new AdCallback() {
                            @Override
                            public void onRewarded() {
                                boolean done = false;
                                // State 2 sets the lasting isAdClosed flag, states 1 and 3 set only
                                // today's ad1 flag, and any other value changes nothing.
                                switch (AdConfig.getVipState(MainActivity.this)) {
                                    case 1:
                                        done = true;
                                        break;
                                    case 2:
                                        AdPrefs.setAdClosed(true);
                                        break;
                                    case 3:
                                        done = true;
                                        break;
                                }
                                if (done) {
                                    AdPrefs.setAd1ClosedToday(true);
                                }
                            }

                            @Override
                            public void onClosed() {
                                // This path shows a retry toast and sets no flag, so the banner is
                                // left as it is.
                                Toast.makeText(MainActivity.this,"激励视频失败请重试",Toast.LENGTH_SHORT).show();
                            }
                        }, MainActivity.this);
                    } else {
                        // Same mapping as in onRewarded: state 2 closes ads lastingly, state 1 or
                        // 3 only for today, and any other value changes nothing.
                        boolean done = false;
                        switch (AdConfig.getVipState(MainActivity.this)) {
                            case 1:
                                done = true;
                                break;
                            case 2:
                                AdPrefs.setAdClosed(true);
                                break;
                            case 3:
                                done = true;
                                break;
                            default:
                                break;
                        }
                        if (done) {
                            AdPrefs.setAd1ClosedToday(true);
                        }
                    }

                });
                // The banner goes into flBanner at the full screen width, with the dialog built
                // above passed along for it.
                loadBannerAd(bannerDislikeDialog, flBanner, 60, (int) ScreenUtils.getWidth(this), 50);


            }
        }
    }


    /**
     * Returns the transaction uncommitted, so every caller must call commit. A fragment not yet
     * added is added under its class-name tag, which is what onCreate looks up after a restore;
     * one already added is only shown. If the target is already current and added, it is hidden
     * and shown in one transaction and ends up shown.
     */
    public final FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Example: on first launch voicePackageFragment is not added, so it is added here; tapping
        // the changer tab later also lands here, hiding the package fragment and adding the
        // changer; tapping home again takes the else branch and only swaps visibility.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.frameLayout, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * A true result clears every view from the banner container; false leaves it.
     */
    @Override
    public void onChanged(boolean result) {
        if (result) {
            flBanner.removeAllViews();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Checked on each resume, so a flag set after the banner was loaded, as in the reward path
        // of setupAds, takes the banner down when the screen comes back.
        if (AdPrefs.isAdClosed() || AdPrefs.isAd1ClosedToday()) {
            flBanner.removeAllViews();
        }

    }
}
