/*
 * Assigns WxTutorialActivity's view fields from a layout view and sends debounced clicks on the
 * return button to target.onClick(), which takes no argument; unbind clears the fields and that
 * listener. Every lookup is required, so the constructor throws if any of the six ids is missing
 * or has the wrong view type. unbind throws IllegalStateException on a second call.
 */
package com.tordevik.voice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordevik.voice.view.AutoAdjustHeightImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * 微信教程页面视图绑定类
 * 作用：自动初始化XML布局中控件，减少findViewById写代码
 */
public class WxTutorialActivity_ViewBinding implements Unbinder {
    public WxTutorialActivity target;
    /**
     * Kept so unbind can remove the return button's listener after target.ivReturn has been
     * nulled.
     */
    public View ivReturnView;

    @UiThread // 标记：必须在主线程调用
    public WxTutorialActivity_ViewBinding(final WxTutorialActivity target, View source) {
        this.target = target;

        View view;
        // 绑定返回按钮控件
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
        // 强转为ImageButton类型
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageButton.class);
        ivReturnView = view;
        // 给返回按钮绑定防抖点击事件（避免快速重复点击），指向onClick()方法
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike SettingActivity, the target method takes no View, so the clicked view is
                // not passed on.
                target.onClick();
            }
        });

        // 绑定其余控件
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_image_view, "field 'gifImageView'", GifImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // Utils.findRequiredViewAsType checks that the view is an AutoAdjustHeightImageView and
        // throws otherwise.
        target.autoAdjustHeightImageView = Utils.findRequiredViewAsType(source, R.id.auto_adjust_view, "field 'autoAdjustHeightImageView'", AutoAdjustHeightImageView.class);
    }

    /**
     * 解绑方法：清空控件引用
     */
    @Override
    @CallSuper // 防止子类重写时漏写super
    public void unbind() {
        WxTutorialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared."); // 防重复解绑
        // Cleared before the fields, so any later call fails the null check above.
        this.target = null;

        // 清空所有控件引用
        target.ivReturn = null;
        target.textView1 = null;
        target.textView2 = null;
        target.gifImageView = null;
        target.textView = null;
        target.autoAdjustHeightImageView = null;
        // 清空点击事件
        ivReturnView.setOnClickListener(null);
        // Dropping the reference lets the button be released together with the activity.
        ivReturnView = null;
    }
}
