/*
 * Binds the views of MyFragment's layout to the fragment's fields and routes clicks on the
 * clickable ones to the fragment's single onClick method. The constructor looks up each view by id
 * in the source view, casts it into the matching target field, and for each clickable one also
 * keeps the view in a field of its own and sets a debouncing click listener on it. unbind reverses
 * this. It nulls the target fields, removes each stored listener and drops the stored views. It
 * can run only once per binding.
 */
package com.tordevik.voice.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordevik.voice.R;

/**
 * Holds the target and the clickable views from construction until unbind; the fragment's own
 * fields are only written here, never read.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind uses null here as its sign that bindings
   * were already cleared.
   */
  public MyFragment target;

  /**
   * These keep the clickable views apart from the target's fields so unbind can still reach them
   * to remove listeners after the target fields are nulled.
   */
  public View loginView;
  public View myWorkView;
  public View myCollectView;
  public View onAndOffView;
  public View kefuView;
  public View goodView;
  public View cacheView;
  public View yijianView;
  public View guanyuView;
  public View logoutView;
  public View settingView;
  public View xieyiView;
  public View zhengceView;
  public View rlDelayedView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, so a
   * layout change can leave the target only partly bound with an exception thrown.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the target field, stored in its own field,
    // then given a listener.
    View view;
    // Text-only view: bound without a listener, so unbind only nulls it.
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginText'", TextView.class);
    // The quoted description is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.layout_login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.layout_login, "field 'login'", LinearLayout.class);
    loginView = view;
    // Every listener forwards to the same target.onClick, so that method must tell the views apart
    // by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_work, "field 'myWork' and method 'onClick'");
    target.myWork = Utils.castView(view, R.id.rl_my_work, "field 'myWork'", RelativeLayout.class);
    myWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collect, "field 'myCollect' and method 'onClick'");
    target.myCollect = Utils.castView(view, R.id.rl_my_collect, "field 'myCollect'", RelativeLayout.class);
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A Switch with a click listener: the click toggles its checked state before the listener
    // runs, so onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.onAndOFF, "field 'onAndOFF' and method 'onClick'");
    target.onAndOFF = Utils.castView(view, R.id.onAndOFF, "field 'onAndOFF'", Switch.class);
    onAndOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_btn, "field 'kefu' and method 'onClick'");
    target.kefu = Utils.castView(view, R.id.kefu_btn, "field 'kefu'", Button.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_btn, "field 'good' and method 'onClick'");
    target.good = Utils.castView(view, R.id.good_btn, "field 'good'", Button.class);
    goodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_btn, "field 'cache' and method 'onClick'");
    target.cache = Utils.castView(view, R.id.clean_btn, "field 'cache'", Button.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Text view with no listener, placed between the clickable buttons in lookup order only.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.size_text, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yijian_btn, "field 'yijian' and method 'onClick'");
    target.yijian = Utils.castView(view, R.id.yijian_btn, "field 'yijian'", Button.class);
    yijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanyu_btn, "field 'guanyu' and method 'onClick'");
    target.guanyu = Utils.castView(view, R.id.guanyu_btn, "field 'guanyu'", Button.class);
    guanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout_btn, "field 'logout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting_btn, "field 'setting'", Button.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_btn, "field 'xieyi' and method 'onClick'");
    target.xieyi = Utils.castView(view, R.id.xieyi_btn, "field 'xieyi'", Button.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengce_btn, "field 'zhengce' and method 'onClick'");
    target.zhengce = Utils.castView(view, R.id.zhengce_btn, "field 'zhengce'", Button.class);
    zhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delayed, "field 'rlDelayed' and method 'onClick'");
    target.rlDelayed = Utils.castView(view, R.id.rl_delayed, "field 'rlDelayed'", RelativeLayout.class);
    rlDelayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last five views get no listeners, so unbind nulls them but has nothing to detach.
    target.tvDelayed = Utils.findRequiredViewAsType(source, R.id.tv_delayed, "field 'tvDelayed'", TextView.class);
    target.delDay = Utils.findRequiredViewAsType(source, R.id.del_day, "field 'delDay'", Switch.class);
    target.delAlways = Utils.findRequiredViewAsType(source, R.id.del_always, "field 'delAlways'", Switch.class);
    target.rlAlways = Utils.findRequiredViewAsType(source, R.id.rl_always, "field 'rlAlways'", RelativeLayout.class);
    target.rlDay = Utils.findRequiredViewAsType(source, R.id.rl_day, "field 'rlDay'", RelativeLayout.class);
  }

  /**
   * Clears every binding made by the constructor; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails on the check above even if a step below throws.
    this.target = null;

    target.loginText = null;
    target.login = null;
    target.myWork = null;
    target.myCollect = null;
    target.onAndOFF = null;
    target.kefu = null;
    target.good = null;
    target.cache = null;
    target.cacheSize = null;
    target.yijian = null;
    target.guanyu = null;
    target.logout = null;
    target.setting = null;
    target.xieyi = null;
    target.zhengce = null;
    target.rlDelayed = null;
    target.tvDelayed = null;
    target.delDay = null;
    target.delAlways = null;
    target.rlAlways = null;
    target.rlDay = null;

    // Removing each listener breaks the link from the view to the listener, which holds the target
    // fragment.
    loginView.setOnClickListener(null);
    loginView = null;
    myWorkView.setOnClickListener(null);
    myWorkView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    onAndOffView.setOnClickListener(null);
    onAndOffView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    goodView.setOnClickListener(null);
    goodView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    yijianView.setOnClickListener(null);
    yijianView = null;
    guanyuView.setOnClickListener(null);
    guanyuView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    zhengceView.setOnClickListener(null);
    zhengceView = null;
    rlDelayedView.setOnClickListener(null);
    rlDelayedView = null;
  }
}
