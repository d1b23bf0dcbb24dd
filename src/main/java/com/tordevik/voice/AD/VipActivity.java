/*
 * Shows the VIP package screen. onCreate finds the views, sets the fixed offer texts and
 * struck-through prices, and wires the back button, the login header and three offer buttons, each
 * of which starts a video through BaseVideoActivity.loadRandomAd. refreshVipStatus runs on every
 * onResume and rebuilds everything that depends on stored state. It reads the nickname from the
 * SharedPreferences file LoginActivity.prefsName, and from AdConfig.getVipState it sets the status
 * text, button labels and clickability, the horizontal scroll position and the promo area. Because
 * this runs on resume, returning from LoginActivity or a video shows the current state without
 * recreating the activity.
 */
package com.tordevik.voice.AD;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordevik.voice.BaseVideoActivity;
import com.tordevik.voice.LoginActivity;
import com.tordevik.voice.R;

import app.ads.AdConfig;

/**
 * VIP会员页面
 * 作用：展示月度/年度/永久VIP套餐，支持通过看视频获取免费VIP
 */
public class VipActivity extends BaseVideoActivity {

    // 🌟 VIP套餐控件
    public LinearLayout loginLayout;          // 登录区域（顶部）
    public TextView nicknameText;             // 用户昵称显示
    public TextView vipStatusText;            // VIP状态文字（如"暂未开通"）
    public TextView monthOfferText;           // 月度套餐优惠文字（如"看1次免费送月度会员"）
    public TextView monthOriginalPriceText;   // 月度原价（带删除线）
    public TextView limitedOfferText;         // 月度限时活动文字（如"限时活动 看视频0元送"）
    /**
     * Label and clickability come from refreshVipStatus: "立即开通(免费)" and clickable in state 0,
     * "已开通" and locked in states 1, 2 and 3.
     */
    public Button openMonthButton;            // 月度套餐按钮（对应第一个VIP）
    public TextView foreverOfferText;         // 永久套餐优惠文字（如"看2次免费送永久会员"）
    public TextView foreverOriginalPriceText; // 永久原价（带删除线）
    public TextView limitedForeverOfferText;  // 永久限时活动文字
    /**
     * Locked only in state 2; states 0, 1 and 3 leave it labelled "立即开通(免费)" and clickable.
     */
    public Button openYearButton;             // 第二个套餐按钮
    /**
     * Set VISIBLE in states 0, 1 and 3 and GONE in state 2 on every refresh, so it reappears if
     * the stored state later changes back.
     */
    public LinearLayout promoLayout;          // 看视频免费送会员区域（底部）
    public TextView promoText;                // 免费送文字（如"看视频免费送会员"）
    public TextView originalPriceText;        // 原价（如"(原价：2.88)"）
    public Button openForeverButton;          // 底部区域按钮
    /**
     * Scrolled to the left edge in state 0 and to the right edge in states 1, 2 and 3.
     */
    public HorizontalScrollView scrollView;   // 横向滚动容器（控制套餐左右滑动）

    // 文字高亮色
    public String themeColor = "#43DED6"; // 青蓝色

    /**
     * 页面创建时初始化
     * 核心功能：
     * 1.设置状态栏样式
     * 2.绑定控件（登录、套餐按钮等）
     * 3.配置看视频领VIP按钮
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip); // 绑定布局

        // 🌟 1. 设置状态栏颜色（白色背景+深色字体）
        applyStatusBarColor("#ffffff");

        // 🌟 2. 返回按钮：点击关闭当前VIP页面
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 退出页面
            }
        });

        // 🌟 3. 初始化控件
        // 登录区域（顶部）
        loginLayout = findViewById(R.id.vip_login_layout);
        nicknameText = findViewById(R.id.vip_nickname);
        vipStatusText = findViewById(R.id.vip_status);

        // 月度VIP套餐（第一个）
        monthOfferText = findViewById(R.id.vip_month_offer);       // 月度优惠
        monthOriginalPriceText = findViewById(R.id.vip_month_original_price); // 月度原价
        limitedOfferText = findViewById(R.id.vip_month_limited);   // 月度限时活动
        openMonthButton = findViewById(R.id.btn_open_month);        // 月度套餐按钮

        // 永久VIP套餐（第二个）
        foreverOfferText = findViewById(R.id.vip_forever_offer);      // 永久优惠
        foreverOriginalPriceText = findViewById(R.id.vip_forever_original_price); // 永久原价
        limitedForeverOfferText = findViewById(R.id.vip_forever_limited);   // 永久限时活动
        openYearButton = findViewById(R.id.btn_open_year);          // 第二个套餐按钮

        // 底部区域（看视频免费送会员）
        promoLayout = findViewById(R.id.vip_promo_layout);
        promoText = findViewById(R.id.vip_promo_text);                  // 免费送文字
        originalPriceText = findViewById(R.id.vip_original_price); // 原价
        openForeverButton = findViewById(R.id.vip_open_forever);    // 底部区域按钮

        // 横向滚动容器
        scrollView = findViewById(R.id.hsv_packages);

        // 🌟 4. 设置套餐文案（ HTML 处理颜色，确保高亮文字）
        // 月度优惠：看1次视频免费送月度
        monthOfferText.setText(Html.fromHtml("看<font color=\"#FFFC00\">一次</font> 免费送<font color=\"#FFFC00\"> " +
                "月度会员</font>"));
        // 永久优惠：看2次视频免费送永久
        foreverOfferText.setText(Html.fromHtml("看<font color=\"#FF1849\">两次</font> 免费送<font color=\"#FF1849\"> " +
                "永久会员</font>"));

        // 🌟 5. 设置原价删除线（体现促销价格差）
        // The strike-through flag is added to the paint's flags, so anti-aliasing and the rest stay.
        monthOriginalPriceText.getPaint().setFlags(monthOriginalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);     // 月度原价删除线
        foreverOriginalPriceText.getPaint().setFlags(foreverOriginalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 永久原价删除线
        originalPriceText.getPaint().setFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);               // 底部原价删除线

        // 🌟 6. 设置限时活动文字（强调"0元"促销）
        limitedOfferText.setText(Html.fromHtml("限时活动   看视频 <font color=\"#FFFC00\">0元</font> 送"));
        limitedForeverOfferText.setText(Html.fromHtml("限时活动   看视频 <font color=\"#FF1849\">0元</font> 送"));

        // 🌟 7. 登录区域点击→跳转登录页面
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning from LoginActivity triggers onResume, which rereads the stored name.
                startActivity(new Intent(VipActivity.this, LoginActivity.class));
            }
        });

        // 🌟 8. 月度套餐按钮点击→播放视频
        openMonthButton.setOnClickListener(new View.OnClickListener() {
            // refreshVipStatus turns clickability off for a package that is already held, and a
            // tap on a non-clickable view does not reach this listener.
            @Override
            public void onClick(View v) {
                // loadRandomAd()：BaseVideoActivity的视频播放方法
                // 参数1：回调接口；参数2：当前Activity
                loadRandomAd(new AdCallback() {
                    @Override
                    public void onRewarded() {
                    }

                    @Override
                    public void onClosed() {
                        // 提示视频加载失败
                        Toast.makeText(VipActivity.this, "视频加载失败", Toast.LENGTH_SHORT).show();
                    }
                }, VipActivity.this);
            }
        });

// 🌟 9. 第二个套餐按钮点击→同样播放视频
        openYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRandomAd(new AdCallback() {
                    @Override
                    public void onRewarded() {
                    }

                    @Override
                    public void onClosed() {
                        // 提示视频加载失败
                        Toast.makeText(VipActivity.this, "视频加载失败", Toast.LENGTH_SHORT).show();
                    }
                }, VipActivity.this);
            }
        });

        // 🌟 10. 底部区域按钮点击→同样播放视频
        openForeverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button sits inside promoLayout, which is hidden in state 2, so it cannot be
                // tapped in that state.
                loadRandomAd(new AdCallback() {
                    @Override
                    public void onRewarded() {
                    }

                    @Override
                    public void onClosed() {
                        // 提示视频加载失败
                        Toast.makeText(VipActivity.this, "视频加载失败", Toast.LENGTH_SHORT).show();
                    }
                }, VipActivity.this);
            }
        });
    }

    /**
     * 页面恢复时刷新VIP状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up changes made while another screen was
        // on top.
        refreshVipStatus(); // 刷新登录状态和VIP状态
    }

    /**
     * 刷新登录状态与VIP状态
     * 控制状态文字、按钮文字与可点击状态、滚动位置、底部区域可见性
     */
    public final void refreshVipStatus() {
        // 1. 读取本地存储的登录信息（昵称）
        SharedPreferences sharedPreferences = getSharedPreferences(LoginActivity.prefsName, Context.MODE_PRIVATE);
        // A missing key reads as "", which the check below treats as not logged in.
        String loginName = sharedPreferences.getString(LoginActivity.loginNameKey, "");

        // 2. 显示昵称（已登录显示昵称，未登录显示"未登录"）
        if (loginName.equals("")) {
            nicknameText.setText("未登录");
            // onResume runs after onCreate attached the click listener, which also marks the view
            // clickable, so this value is the one that takes effect.
            loginLayout.setClickable(true); // 未登录可点击跳转登录页
        } else {
            nicknameText.setText(loginName);
            loginLayout.setClickable(false); // 已登录禁用跳转
        }

        // 3. 根据VIP状态控制按钮状态和文字
        int vipState = AdConfig.getVipState(this); // 获取VIP状态（0=暂未开通，3=月度，1=年度，2=永久）

        // 未开通
        if (vipState == 0) {
            // This block and the three below are separate ifs on one value, so at most one runs;
            // any value other than 0, 1, 2 or 3 leaves every view as the layout or the previous
            // refresh left it.
            vipStatusText.setText(Html.fromHtml("暂未开通<font " +
                    "color=\"" + themeColor + "\">看视频</font>, 送<font color=\"" + themeColor + "\"> VIP会员</font>"));
            // 两个套餐：显示"立即开通(免费)"，可点击
            openMonthButton.setText("立即开通(免费)");
            openYearButton.setText("立即开通(免费)");
            openMonthButton.setClickable(true);
            openYearButton.setClickable(true);

            // A scroll to the left edge targets x 0 whatever the content width, so unlike the
            // other branches it does not need to wait for layout.
            scrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);

            promoLayout.setVisibility(View.VISIBLE);
            promoText.setText(Html.fromHtml("看视频 <font " +
                    "color=\"" + themeColor + "\">免费送</font>会员"));
            // In state 0 the bottom area shows "(原价：2.88)"; states 1 and 3 show "(原价：8.88)".
            originalPriceText.setText(Html.fromHtml("(原价：2.88)"));
        }
        // 月度VIP（值=3）
        if (vipState == 3) {
            // 状态文字：显示"您已经是：月度VIP"（主题色高亮）
            vipStatusText.setText(Html.fromHtml("您已经是：" +
                    "<font color=\"" + themeColor + "\">月度VIP</font>"));

            // 月度套餐：显示"已开通"，不可点击
            openMonthButton.setText("已开通");
            // State 3 and state 1 below set the same buttons, scroll and promo area; they differ
            // only in the status text.
            openYearButton.setText("立即开通(免费)");
            openMonthButton.setClickable(false);
            openYearButton.setClickable(true);

           // Posted so fullScroll runs after the pending layout pass; before layout the content
           // width can still be 0, and a direct right scroll would then stay at the left.
           scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            });

            // 底部区域：显示
            promoLayout.setVisibility(View.VISIBLE);
            promoText.setText(Html.fromHtml("看视频 <font " +
                    "color=\"" + themeColor + "\">免费送</font>会员"));
            originalPriceText.setText(Html.fromHtml("(原价：8.88)"));
        }

        // 年度VIP（值=1）
        if (vipState == 1) {
            // 状态文字：显示"您已经是：年度VIP"（主题色高亮）
            vipStatusText.setText(Html.fromHtml("您已经是：" +
                    "<font color=\"" + themeColor + "\">年度VIP</font>"));

            // 第一个套餐：显示"已开通"，不可点击
            openMonthButton.setText("已开通");
            openYearButton.setText("立即开通(免费)");
            openMonthButton.setClickable(false);
            openYearButton.setClickable(true);

            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            });

            // 底部区域：显示
            promoLayout.setVisibility(View.VISIBLE);
            promoText.setText(Html.fromHtml("看视频 <font " +
                    "color=\"" + themeColor + "\">免费送</font>会员"));
            originalPriceText.setText(Html.fromHtml("(原价：8.88)"));
        }

        // 永久VIP（值=2）：所有套餐锁定，底部区域隐藏
        if (vipState == 2) {

            vipStatusText.setText(Html.fromHtml("您已经是：" +
                    "<font color=\"" + themeColor + "\">永久VIP</font>"));
            // The same posted scroll as in states 1 and 3, which keeps the right edge in view once
            // layout is done.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            });
            // 所有套餐按钮：显示"已开通"，不可点击
            openMonthButton.setText("已开通");
            openYearButton.setText("已开通");
            openMonthButton.setClickable(false);
            // Both package buttons are locked here, and the promo button disappears with
            // promoLayout below.
            openYearButton.setClickable(false);

            // 底部区域：隐藏
            promoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 自定义状态栏样式
     * @param color 状态栏颜色（十六进制，如"#ffffff"）
     */
    public void applyStatusBarColor(String color) {
        // 设置深色字体（浅色背景配深色文字）
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Window.setStatusBarColor exists from API 21 (LOLLIPOP), so older devices keep their
        // default bar colour; the light-status-bar flag above is set regardless of version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException
            // for anything else; onCreate passes "#ffffff", which is opaque white.
            getWindow().setStatusBarColor(Color.parseColor(color));
        }
    }
}
