/*
 * Shows a settings screen with two switches and a permission row. Each switch's state is saved
 * through AdConfig under "personal1" or "personal2". refreshPersonalSettings passes the OR of the
 * two states to AdSdkManager.setPersonalAdsEnabled, so personalized ads stay enabled while either
 * switch is on. The row opens the system app-details page for this package. onCreate sets the
 * layout, lets ButterKnife fill the view fields through SettingActivity_ViewBinding, then restores
 * each switch before attaching its listener; a toggle updates the field, saves it and refreshes
 * the SDK, in that order.
 */
package com.tordevik.voice.AD;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ad.reward.AdSdkManager;
import app.ads.AdConfig;
import app.storage.ActivityUtils;
import com.tordevik.voice.R;

/**
 * 设置页面
 * 主要功能：个性化广告开关控制
 */
public class SettingActivity extends Activity {

    // 🌟 1. 视图绑定：用ButterKnife简化控件初始化
    @BindView(R.id.ib_return)
    public ImageButton ibBack; // 返回按钮
    /**
     * Assigned by SettingActivity_ViewBinding during ButterKnife.bind, which also gives it a click
     * listener that calls onClick; the toggle itself is handled by the checked-change listener set
     * in onCreate.
     */
    @BindView(R.id.set1)
    public Switch personalAdsSwitch;       // 个性化开关1
    @BindView(R.id.set2)
    public Switch personalContentSwitch;       // 个性化开关2
    /**
     * Bound by the binding class, but its click listener is attached in onCreate through
     * findViewById(R.id.set3), which is the same view.
     */
    @BindView(R.id.set3)
    public RelativeLayout permissionRow; // 管理权限按钮

    // 🌟 2. 个性化开关状态（默认关闭）
    public boolean personal1 = false;
    /**
     * Mirror of personalContentSwitch; refreshPersonalSettings reads both flags, so each must be
     * current before it runs.
     */
    public boolean personal2 = false;

    /**
     * Activity创建时初始化
     * 核心功能：
     * 1.绑定ButterKnife视图
     * 2.设置返回键、权限管理按钮
     * 3.配置个性化开关（读取保存的状态）
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the generated binding looks up
        // required views in it and throws when an id is missing.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this); // 绑定控件（注解自动生成findViewById）

        ActivityUtils.applyFullScreen(this);

        // 🌟 3. 返回按钮：点击关闭当前Activity
        findViewById(R.id.ib_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish(); // 退出设置页面
            }
        });

        // 🌟 4. 管理权限按钮：跳转到系统设置页
        // 作用：方便用户修改应用权限
        findViewById(R.id.set3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转系统应用设置页：android.settings.APPLICATION_DETAILS_SETTINGS
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // 指定跳转到当前应用的设置页（通过应用包名）
                intent.setData(Uri.parse("package:" + SettingActivity.this.getPackageName()));
                // 启动跳转（跳转到系统App详情页，用户可管理权限）
                SettingActivity.this.startActivity(intent);
            }
        });

        // 🌟 5. 个性化开关1：恢复上次保存的状态
        // 读取保存的"personal1"状态
        personal1 = AdConfig.getBooleanFlag(this, "personal1");
        // Restoring before the listener is attached keeps this setChecked from saving the flag or
        // calling the SDK, so the SDK is updated only on a later toggle.
        personalAdsSwitch.setChecked(personal1);
        // 开关状态变化监听：保存状态+刷新广告配置
        personalAdsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field is written first because refreshPersonalSettings reads the fields, not
                // isChecked; e.g. personal1 false with personal2 true gives
                // setPersonalAdsEnabled(true), and only both false gives false.
                personal1 = isChecked; // 更新当前状态
                // 保存开关状态
                AdConfig.putBooleanFlag(SettingActivity.this, "personal1", personal1);
                // 刷新个性化设置（联动修改广告SDK配置）
                refreshPersonalSettings();
            }
        });

        // 🌟 6. 个性化开关2：恢复上次保存的状态（逻辑与开关1一致）
        personal2 = AdConfig.getBooleanFlag(this, "personal2");
        // As with personalAdsSwitch, the state is applied before the listener is attached, so it is
        // not saved again on create.
        personalContentSwitch.setChecked(personal2);
        personalContentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same order as personalAdsSwitch: the field is written first, then saved, then both
                // fields are combined for the SDK.
                personal2 = isChecked; // 更新当前状态
                // 保存开关状态
                AdConfig.putBooleanFlag(SettingActivity.this, "personal2", personal2);
                // 刷新个性化设置（核心逻辑）
                refreshPersonalSettings();
            }
        });
    }

    /**
     * 空点击方法（ButterKnife注解绑定）
     * 开关状态变化已在onCreate内的监听器处理
     */
    @OnClick({R.id.set1, R.id.set2})
    public void onClick(View view) {
        // Both switch ids fall through to an empty case; clicks arrive here from the binding's
        // debounced listener, while the on/off change reaches onCheckedChanged.
        switch (view.getId()) {
            case R.id.set1:
            case R.id.set2:
                // 无额外逻辑（状态变化已在监听器处理）
                break;
        }
    }

    /**
     * 刷新个性化设置（核心逻辑）
     * 作用：联动修改广告SDK的个性化开关
     * 逻辑：只要开关1或开关2有一个开启，就允许个性化广告
     */
    public final void refreshPersonalSettings() {
        // 调用广告SDK的setPersonalAdsEnabled()，控制个性化广告
        // (personal1 || personal2)：逻辑或，任意开关开启则生效
        AdSdkManager.setPersonalAdsEnabled(personal1 || personal2);
    }
}
