/*
 * Connects WritingFragment to its layout. The constructor finds the text field, the start button
 * and the switch by id, stores them in the fragment's fields and sends both clicks to onClick
 * through debouncing listeners. unbind reverses this by clearing the fragment's fields, the
 * listeners and the held views, and it may run only once.
 */
package com.tordevik.voice.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordevik.voice.R;

public class WritingFragment_ViewBinding implements Unbinder {
  public WritingFragment target;

  public View wxStartView;

  public View onAndOFFView;

  @UiThread
  public WritingFragment_ViewBinding(final WritingFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if source lacks the id, naming the field in the message.
    target.etWf = Utils.findRequiredViewAsType(source, R.id.Write_fragment, "field 'etWf'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wxStart, "field 'wxStart' and method 'onClick'");
    target.wxStart = Utils.castView(view, R.id.wxStart, "field 'wxStart'", TextView.class);
    wxStartView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onAndOFF, "field 'onAndOFF' and method 'onClick'");
    target.onAndOFF = Utils.castView(view, R.id.onAndOFF, "field 'onAndOFF'", Switch.class);
    onAndOFFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingFragment target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWf = null;
    target.wxStart = null;
    target.onAndOFF = null;

    wxStartView.setOnClickListener(null);
    wxStartView = null;
    onAndOFFView.setOnClickListener(null);
    onAndOFFView = null;
  }
}
