/*
 * Fills MainActivity's seven view fields from the given root view and routes clicks on the four
 * tab buttons and the tab group to onViewClicked; the fragment container and the banner container
 * are bound without a listener. unbind nulls the fields and removes the five listeners, and throws
 * if called twice, since the first call clears target.
 */
package com.tordevik.voice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; the listeners use the constructor parameter
   * instead. Null after unbind marks the binding as cleared.
   */
  public MainActivity target;

  /**
   * Each clickable view is kept in its own field because unbind must remove the listener from the
   * view itself after the activity's fields are already nulled.
   */
  public View viewTabHome;

  public View viewTabChanger;

  public View viewTabJiaocheng;

  public View viewTabMy;

  public View viewTabBar;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onViewClicked'");
    target.tabHome = Utils.castView(view, R.id.tab_home, "field 'tabHome'", RadioButton.class);
    viewTabHome = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_changer, "field 'tabChanger' and method 'onViewClicked'");
    target.tabChanger = Utils.castView(view, R.id.tab_changer, "field 'tabChanger'", RadioButton.class);
    viewTabChanger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_jiaocheng, "field 'tabJiaocheng' and method 'onViewClicked'");
    target.tabJiaocheng = Utils.castView(view, R.id.tab_jiaocheng, "field 'tabJiaocheng'", RadioButton.class);
    viewTabJiaocheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_my, "field 'tabMy' and method 'onViewClicked'");
    target.tabMy = Utils.castView(view, R.id.tab_my, "field 'tabMy'", RadioButton.class);
    viewTabMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_bar, "field 'tabBar' and method 'onViewClicked'");
    target.tabBar = Utils.castView(view, R.id.tab_bar, "field 'tabBar'", RadioGroup.class);
    viewTabBar = view;
    // The tab group gets a listener too, but onViewClicked has no case for its id, so these clicks
    // change nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not a FrameLayout, so
    // binding fails before setupAds ever uses the banner container.
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tabHome = null;
    target.tabChanger = null;
    target.tabJiaocheng = null;
    target.tabMy = null;
    target.tabBar = null;
    target.flBanner = null;

    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabChanger.setOnClickListener(null);
    viewTabChanger = null;
    viewTabJiaocheng.setOnClickListener(null);
    viewTabJiaocheng = null;
    viewTabMy.setOnClickListener(null);
    viewTabMy = null;
    viewTabBar.setOnClickListener(null);
    viewTabBar = null;
  }
}
