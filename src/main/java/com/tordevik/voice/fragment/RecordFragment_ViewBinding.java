/*
 * Wires a RecordFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and sends clicks on the four clickable
 * views to the fragment's onViewClicked. The binding keeps its own reference to each clickable
 * view, so unbind can detach the listeners after the fragment's fields have been cleared. unbind
 * can succeed only once per binding; a second call throws.
 */
package com.tordevik.voice.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordevik.voice.R;

import me.xfans.lib.voicewaveview.VoiceWaveView;

public class RecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a repeated unbind is detected.
   */
  public RecordFragment target;

  public View ivCloseView;

  public View ivSaveView;

  public View toggleView;

  public View onOffSwitchView;

  @UiThread
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field named in the message, if source has no
    // view with that id or the view has the wrong type. A layout that lacks any of these ids
    // therefore cannot be bound at all.
    target.voiceWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'voiceWaveView'", VoiceWaveView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // All four clickable views share the one handler, which receives the tapped view v.
    // onViewClicked must therefore tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", Chronometer.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toggle, "field 'toggle' and method 'onViewClicked'");
    target.toggle = Utils.castView(view, R.id.toggle, "field 'toggle'", ToggleButton.class);
    toggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onAndOFF, "field 'onAndOFF' and method 'onViewClicked'");
    target.onAndOFF = Utils.castView(view, R.id.onAndOFF, "field 'onAndOFF'", Switch.class);
    onOffSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching anything else makes any later unbind call fail at the check
    // above instead of running again.
    this.target = null;

    target.voiceWaveView = null;
    target.ivClose = null;
    target.ivSave = null;
    target.timerView = null;
    target.tvStatus = null;
    target.toggle = null;
    target.onAndOFF = null;

    // Listeners are removed through the binding's own view references because the fragment's
    // fields were nulled just above. This drops each anonymous listener's hold on the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
    onOffSwitchView.setOnClickListener(null);
    onOffSwitchView = null;
  }
}
