/*
 * Attaches an OnActivity's view fields to views found under a source root and routes taps on three
 * of them to target.onClick. unbind later clears those fields and listeners. The constructor must
 * run first, because unbind dereferences the view references it stores. unbind may run only once:
 * a second call finds target null and throws.
 */
package com.tordevik.voice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnActivity_ViewBinding implements Unbinder {
  public OnActivity target;

  /**
   * Kept apart from target.finish so unbind can still detach the listener after it has nulled the
   * target's fields.
   */
  public View finishView;

  public View xieyiView;

  public View zhengceView;

  @UiThread
  public OnActivity_ViewBinding(final OnActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is missing under
    // source or has the wrong type.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageButton.class);
    finishView = view;
    // All three clickable views share target.onClick, so that method has to tell them apart by the
    // view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.appIco = Utils.findRequiredViewAsType(source, R.id.app_ico, "field 'appIco'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", Button.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengce, "field 'zhengce' and method 'onClick'");
    target.zhengce = Utils.castView(view, R.id.zhengce, "field 'zhengce'", Button.class);
    zhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any later unbind fail on the check above instead of
    // touching views whose references are already gone.
    this.target = null;

    target.finish = null;
    target.appIco = null;
    target.appName = null;
    target.versionName = null;
    target.xieyi = null;
    target.zhengce = null;

    finishView.setOnClickListener(null);
    finishView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    zhengceView.setOnClickListener(null);
    zhengceView = null;
  }
}
