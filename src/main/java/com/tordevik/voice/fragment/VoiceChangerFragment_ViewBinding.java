/*
 * Looks up the TabLayout and ViewPager of a VoiceChangerFragment's layout by id and stores them in
 * its fields. unbind clears those fields and the binding's target, and throws if called twice.
 * With no click handlers to detach, the binding keeps no view references of its own.
 */
package com.tordevik.voice.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tordevik.voice.R;

public class VoiceChangerFragment_ViewBinding implements Unbinder {
  public VoiceChangerFragment target;

  @UiThread
  public VoiceChangerFragment_ViewBinding(VoiceChangerFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.voice_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceChangerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
