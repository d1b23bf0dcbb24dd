/*
 * Collects a phone number and feedback text and, on submit, reports them as a Baidu Mobile Stats
 * custom event before closing the screen. onCreate finds both EditTexts and then wires the submit
 * and return buttons. The submit handler checks the phone field first, then the feedback field,
 * and sends the event only when both are non-empty.
 */
package com.tordevik.voice.AD;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobstat.StatService;
import com.tordevik.voice.R;

import app.storage.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户建议反馈页面
 * 主要功能：让用户输入手机号+反馈内容，提交后统计反馈数据
 */
public class SuggestionActivity extends FragmentActivity {
    public EditText phoneEditText;    // 手机号输入框
    public EditText feedbackEditText; // 反馈内容输入框

    /**
     * Activity创建时初始化
     * 核心功能：
     * 1.初始化手机号/反馈框
     * 2.提交按钮逻辑（验证输入→上传反馈→提示用户）
     * 3.返回按钮（关闭当前页面）
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.applyFullScreen(this);
        // Must come before the findViewById calls below, which return null while no content view
        // is set.
        setContentView(R.layout.activity_suggestion); // 绑定XML布局

        // 🌟 初始化输入框：通过布局ID获取EditText实例
        phoneEditText = findViewById(R.id.et_phone);     // 手机号输入框
        feedbackEditText = findViewById(R.id.et_feedback); // 反馈内容输入框

        // 🌟 1. 提交按钮点击逻辑（核心功能）
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 步骤1：验证手机号是否为空（空则提示）
                if (phoneEditText.getText().toString().equals("")) {
                    // The check compares the raw text with "", so a field holding only spaces
                    // counts as filled; the feedback field is not checked until the phone field is
                    // non-empty.
                    Toast.makeText(SuggestionActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                }
                // 步骤2：验证反馈内容是否为空（空则提示）
                else if (feedbackEditText.getText().toString().equals("")) {
                    Toast.makeText(SuggestionActivity.this, "请输入您的意见反馈！", Toast.LENGTH_SHORT).show();
                }
                // 步骤3：输入合法→上传反馈数据
                else {
                    // 构建统计参数：反馈内容+手机号
                    Map<String, String> map = new HashMap<>();
                    // Feedback and phone go into one value with no separator before the label;
                    // e.g. feedback "好用" and phone "123" give "好用手机号：123".
                    map.put("建议",
                            feedbackEditText.getText().toString() // 反馈内容
                                    + "手机号：" + phoneEditText.getText().toString() // 手机号
                    );
                    // 百度统计：上传反馈事件（事件ID：suggestion，标签：建议，次数：1）
                    StatService.onEvent(SuggestionActivity.this, "suggestion", "建议", 1, map);
                    // finish() only schedules closing, so the Toast made with this activity on the
                    // next line is still shown.
                    SuggestionActivity.this.finish(); // 提交后关闭页面
                    // 提示用户提交成功
                    Toast.makeText(SuggestionActivity.this, "感谢您的建议或意见，我们会认真采纳！", Toast.LENGTH_LONG).show();
                }
            }
        });

        // 🌟 2. 返回按钮：点击关闭当前页面
        findViewById(R.id.ib_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuggestionActivity.this.finish(); // 退出页面，返回上一级
            }
        });
    }
}
