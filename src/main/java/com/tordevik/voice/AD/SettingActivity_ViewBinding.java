/*
 * Assigns SettingActivity's view fields from the inflated layout and sends debounced clicks on the
 * two switches to SettingActivity.onClick; unbind reverses both steps. The constructor resolves
 * each id with Utils lookups that throw when the id is missing or has the wrong view type. It also
 * keeps the switch views in its own fields so their listeners can still be removed after target's
 * fields are nulled. unbind works once per instance: it clears target first, so a second call
 * throws IllegalStateException.
 */
package com.tordevik.voice.AD;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tordevik.voice.R;

/**
 * 视图绑定类：用ButterKnife实现控件与Activity的绑定
 * 替代传统的findViewById，减少重复代码
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses its null state to detect a second call.
     */
    public SettingActivity target; // 绑定的目标Activity

    // 存储带点击事件控件的引用（用于解绑）
    public View personalAdsSwitchView; // personalAdsSwitch开关的View
    /**
     * The switch views are kept here because unbind() nulls target.personalAdsSwitch and
     * target.personalContentSwitch before it removes their click listeners.
     */
    public View personalContentSwitchView; // personalContentSwitch开关的View

    /**
     * 构造方法：实际绑定逻辑（通过ButterKnife注入控件）
     * @param target 目标Activity
     * @param source 目标Activity的根视图
     */
    @UiThread // 强调在主线程执行（控件绑定需在UI线程）
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // 复用的View引用
        View view;

        // 1. 绑定返回按钮
        // Utils.findRequiredViewAsType：查找控件并强转类型（找不到直接抛异常，需确保XML存在该ID）
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_return,
                "field 'ibBack'", ImageButton.class);

        // 2. 绑定personalAdsSwitch开关（个性化广告开关1）
        // Utils.findRequiredView：查找控件，无需指定类型（后续需手动强转）
        view = Utils.findRequiredView(source, R.id.set1, "field 'personalAdsSwitch' and method 'onClick'");
        // 强转为Switch类型（personalAdsSwitch是开关控件）
        target.personalAdsSwitch = Utils.castView(view, R.id.set1, "field 'personalAdsSwitch'", Switch.class);
        // 保存personalAdsSwitch的引用（用于后续解绑）
        personalAdsSwitchView = view;
        // 给personalAdsSwitch绑定点击事件（防抖处理：避免快速连续点击）
        view.setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a
            // quick double tap reaches onClick once.
            @Override
            public void doClick(View v) {
                // 触发SettingActivity的onClick方法（空方法，仅做绑定）
                target.onClick(v);
            }
        });

        // 3. 绑定personalContentSwitch开关（个性化广告开关2）逻辑与personalAdsSwitch一致
        view = Utils.findRequiredView(source, R.id.set2, "field 'personalContentSwitch' and method 'onClick'");
        // castView throws if the view with id set2 is not a Switch, naming the field in the
        // message.
        target.personalContentSwitch = Utils.castView(view, R.id.set2, "field 'personalContentSwitch'", Switch.class);
        // Kept so unbind can remove the listener after target.personalContentSwitch has been
        // nulled.
        personalContentSwitchView = view; // 保存引用用于解绑
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); // 触发空onClick
            }
        });

        // 4. 绑定permissionRow布局（管理权限按钮）
        target.permissionRow = Utils.findRequiredViewAsType(source, R.id.set3,
                "field 'permissionRow'", RelativeLayout.class);
    }

    /**
     * 解绑方法：释放资源，避免内存泄漏
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the target reachable while this.target is cleared and its fields
        // are nulled.
        SettingActivity target = this.target;
        // 防止重复解绑（已解绑则抛异常）
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing before the fields are nulled means any later call fails the null check above.
        this.target = null; // 清空目标引用

        // 1. 释放所有控件的引用
        target.ibBack = null;
        target.personalAdsSwitch = null;
        target.personalContentSwitch = null;
        // ibBack and permissionRow got no listener from this class, so for them only the fields
        // are cleared.
        target.permissionRow = null;

        // 2. 解绑点击事件
        personalAdsSwitchView.setOnClickListener(null);
        // Dropping the reference lets the view be released together with the activity.
        personalAdsSwitchView = null;

        // The saved view is used because target.personalContentSwitch was already set to null
        // above.
        personalContentSwitchView.setOnClickListener(null);
        personalContentSwitchView = null;
    }
}
