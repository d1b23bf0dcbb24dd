/*
 * Runs the launch sequence: consent, remote ad settings, storage permissions, a splash ad, then
 * MainActivity. onCreate either continues at once when the rules were accepted earlier or shows
 * the policy dialog, whose result re-enters checkPermissionsThenStart; that method requests
 * missing permissions or waits one second before showSplashAd. fetchAdConfig may change showAd
 * later through a background query, and the ad's close callback, onPause and onResume share the
 * resumed flag so MainActivity starts only while this screen is in the foreground.
 */
package com.tordevik.voice;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.tordevik.voice.AD.AgreementActivity;

import app.ads.AdConfig;
import app.ads.NetworkTime;
import app.ads.PermissionHelper;
import app.ads.PolicyHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseVideoActivity implements PolicyHelper.PolicyListener {
    private static final int REQUEST_PERMISSION_CODE = 1024;

    /**
     * Two-step gate shared by onResume, onPause and the ad close callback; see goToMainWhenReady.
     */
    public boolean resumed = false;
    public FrameLayout adContainer;
    public TextView skipTextView;
    public String channelName = "vivo"; // default channel, replaced by the manifest's CHANNEL_NAME
    /**
     * Starts true and is reset to true by fetchAdConfig; only a fully read remote row can set it
     * to false.
     */
    public boolean showAd = true;

    @TargetApi(Build.VERSION_CODES.M)
    public final void checkPermissionsThenStart(boolean agreed) {
        // A false value, from a declined policy dialog, shows the consent dialog again instead of
        // continuing; its outcome comes back through onPolicyResult or onDeclined.
        if (!agreed) {
            PolicyHelper.showConsentDialog(this, this);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When a request is needed, only the two storage permissions not yet granted are
            // listed; read granted and write denied gives a one-element array. A non-empty list
            // makes the ad wait for onRequestPermissionsResult, which shows it with no delay; if
            // both are granted, no request is needed, or the device is below M, the ad starts
            // after 1000 ms.
            if (PermissionHelper.isRequestNeeded(this)) {
                List<String> permissions = new ArrayList<>();

                if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (permissions.size() != 0) {
                    String[] permArray = new String[permissions.size()];
                    permissions.toArray(permArray);
                    requestPermissions(permArray, REQUEST_PERMISSION_CODE);
                    return;
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSplashAd();
                        }
                    }, 1000);
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSplashAd();
                    }
                }, 1000);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSplashAd();
                }
            }, 1000);
        }
    }

    public final void showAgreementDialog() {
        PolicyHelper.showPolicyDialog(this, PolicyHelper.getPolicyText(this), this.getResources().getColor(R.color.colorAccent), this);
    }

    /**
     * Finishing right after starting MainActivity keeps the splash off the back stack.
     */
    public final void goToMain(boolean nativeAd) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reads showAd at call time, so a remote reply that arrives later has no effect on this
     * splash. The 3500 is passed through to loadAdByProbability. Does nothing once the screen is
     * finishing or gone, as when back was pressed before the delayed start ran.
     */
    public final void showSplashAd() {
        if (isFinishing() || isDestroyed()) return;
        loadAdByProbability(showAd, adContainer, new AdCallback() {
            @Override
            public void onRewarded() {

            }

            @Override
            public void onClosed() {
                goToMainWhenReady();
            }
        }, this, 3500);
    }

    /**
     * Called when the ad closes. With resumed true the screen is in the foreground and it moves on
     * at once; otherwise it sets resumed to true, the next onResume sees that and calls back in,
     * and the second call finds the flag true and moves on.
     */
    public final void goToMainWhenReady() {
        if (resumed) {
            goToMain(false);
        } else {
            resumed = true;
        }
    }

    /**
     * Calls setAdEnabled(false) on every run, and only a fully read reply row calls it with true.
     * The remote "ad" table is queried only when AdConfig rejects this version or video; when both
     * checks pass, showAd simply stays true.
     */
    public final void fetchAdConfig() {
        showAd = true;
        boolean versionAllowed = AdConfig.shouldShowAdForVersion(this);
        boolean videoAllowed = AdConfig.shouldShowVideo(this);
        AdConfig.setAdEnabled(this, false);

        if (!versionAllowed || !videoAllowed) {
            try {
                AVQuery<AVObject> query = new AVQuery<>("ad");
                query.whereEqualTo("name", channelName);
                query.findInBackground().subscribe(new Observer<List<AVObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AVObject> rows) {
                        // Only the first row for channelName is read. An exception while reading
                        // it skips the return and leaves showAd true, as do an empty reply,
                        // onError and a failure to start the query; settings stored before the
                        // exception remain stored.
                        if (rows.size() > 0) {
                            AVObject row = rows.get(0);
                            try {
                                boolean show = row.getBoolean("showAd");
                                String version = row.getString("version");
                                boolean showVideo = row.getBoolean("VideoAd");
                                int chuanAd = row.getInt("chaunAd");
                                int chuanVideoAd = row.getInt("ChuanVideoAd");
                                AdConfig.setAdLimit(SplashActivity.this, chuanAd);
                                AdConfig.setVideoAdLimit(SplashActivity.this, chuanVideoAd);

                                AdConfig.saveShowState(SplashActivity.this, show, version);
                                AdConfig.setShowVideo(SplashActivity.this, showVideo);
                                // From here on ads stay enabled even if a later read in the same
                                // row throws.
                                AdConfig.setAdEnabled(SplashActivity.this, true);

                                boolean showNative = row.getBoolean("showNavite");
                                AdConfig.setNativeAdEnabled(SplashActivity.this, showNative);

                                int chuanNativeAd = row.getInt("chuanNaviteAd");
                                AdConfig.setNativeAdLimit(SplashActivity.this, chuanNativeAd);

                                boolean bannerAd = row.getBoolean("bannerAd");
                                AdConfig.setBannerAdEnabled(SplashActivity.this, bannerAd);

                                boolean expressAd = row.getBoolean("expressAd");
                                AdConfig.setExpressAdEnabled(SplashActivity.this, expressAd);

                                boolean downtype = row.getBoolean("downtype");
                                AdConfig.putBooleanFlag(SplashActivity.this, "downtype", downtype);

                                int downtime = row.getInt("downtime");
                                NetworkTime.putIntPref(SplashActivity.this, "downtime", downtime);

                                // showAd follows the remote flag only after every field was read
                                // and stored.
                                showAd = show;
                                return;
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                        showAd = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        showAd = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } catch (Exception e) {
                showAd = true;
            }
        }
    }

    @Override
    public void onDeclined() {
        finish();
    }

    @Override
    public void onPolicyResult(boolean accepted) {
        // Accepting stores the current version under LastVersionName, initializes the policy
        // helper with the application context and starts the remote config fetch before the
        // permission step.
        if (accepted) {
            String current = PolicyHelper.getCurrentVersion(this);
            NetworkTime.putStringPref(SplashActivity.this, "LastVersionName", current);
            PolicyHelper.initialize(MyApplication.getAppContext());
            fetchAdConfig();
        }

        // When declined the consent dialog is shown again, otherwise continue to permissions and the splash ad
        checkPermissionsThenStart(accepted);
    }

    @Override
    public void onPrivacyClicked() {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    @Override
    public void onAgreementClicked() {
        startActivity(new Intent(this, AgreementActivity.class));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The skip view is looked up and hidden when the extra is true or missing; with false it
        // keeps its layout visibility and skipTextView stays null.
        if (getIntent().getBooleanExtra("custom_skip_btn", true)) {
            skipTextView = findViewById(R.id.skip_view);
            skipTextView.setVisibility(View.GONE);
        }

        adContainer = findViewById(R.id.splash_container);

        // The channel name comes from the manifest meta-data and picks which "ad" row
        // fetchAdConfig queries, so it has to be read before the fetch below.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        channelName = appInfo.metaData.getString("CHANNEL_NAME");

        // With the rules accepted earlier, the fetch and the permission step run directly;
        // otherwise the policy dialog's callbacks lead to the same two calls through
        // onPolicyResult.
        if (AdConfig.isRuleAccepted(this)) {
            fetchAdConfig();
            checkPermissionsThenStart(true);
        } else {
            showAgreementDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes an ad that closes during the pause defer the move to
        // MainActivity until onResume.
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Follows the request made in checkPermissionsThenStart and shows the ad at once for any
        // request code, whether or not the permissions were granted.
        showSplashAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // goToMainWhenReady runs here only if the ad closed while the activity was paused, which
        // set resumed to true.
        if (resumed) {
            goToMainWhenReady();
        }
        resumed = true;
    }
}
