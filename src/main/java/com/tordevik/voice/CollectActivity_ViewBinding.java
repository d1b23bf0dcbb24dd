/*
 * Looks up CollectActivity's list and return button in the given root view, stores them in the
 * activity's fields and routes return-button clicks to its onClick; unbind later clears those
 * fields and the listener, and throws if called a second time.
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

public class CollectActivity_ViewBinding implements Unbinder {
  public CollectActivity target;

  public View viewIbReturn;

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.rlvCollect = Utils.findRequiredViewAsType(source, R.id.rlv_collect, "field 'rlvCollect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_return, "field 'ibReturn' and method 'onClick'");
    target.ibReturn = Utils.castView(view, R.id.ib_return, "field 'ibReturn'", ImageButton.class);
    viewIbReturn = view;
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
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvCollect = null;
    target.ibReturn = null;

    viewIbReturn.setOnClickListener(null);
    viewIbReturn = null;
  }
}
