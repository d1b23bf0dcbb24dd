/*
 * Looks up a PackageTypeActivity's return button, tab strip, list and banner container under a
 * source view, stores them in its fields and sends taps on the return button to onViewClicked.
 * unbind clears those fields and the return listener, and throws if called a second time.
 */
package com.tordevik.voice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class PackageTypeActivity_ViewBinding implements Unbinder {
  public PackageTypeActivity target;

  /**
   * Held separately so unbind can detach the click listener after target.ivReturn has been nulled.
   */
  public View returnView;

  @UiThread
  public PackageTypeActivity_ViewBinding(final PackageTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", RelativeLayout.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining three views get no listeners here; the activity's onCreate attaches its own
    // tab listener after binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_voice, "field 'recyclerView'", RecyclerView.class);
    target.flBanners = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanners'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.flBanners = null;

    returnView.setOnClickListener(null);
    returnView = null;
  }
}
