/*
 * Binds WoksActivity's list and back button by id onto its fields and sends debounced back-button
 * clicks to onClick; unbind, allowed once, clears both fields and detaches the listener from the
 * saved view.
 */
package com.tordevik.voice;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WoksActivity_ViewBinding implements Unbinder {
  public WoksActivity target;

  public View ivReturnView;

  @UiThread
  public WoksActivity_ViewBinding(final WoksActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Throws if iv_return is missing or not an ImageButton, so a layout error shows at bind time.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageButton.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WoksActivity target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivReturn = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
