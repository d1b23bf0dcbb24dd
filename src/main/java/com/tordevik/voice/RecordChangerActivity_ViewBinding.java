/*
 * Wires RecordChangerActivity's views to its fields and its click handling. The constructor looks
 * up each view by id in source, casts it to the declared type and stores it on target; the five
 * clickable views also get a debounced listener that calls target.onViewClicked with the tapped
 * view, and their View references are kept here. unbind must come after construction and may run
 * once: it clears the target's fields and detaches those listeners, and a second call throws.
 */
package com.tordevik.voice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.xfans.lib.voicewaveview.VoiceWaveView;

public class RecordChangerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value is how unbind detects that it
   * already ran.
   */
  public RecordChangerActivity target;

  /**
   * Held so unbind can remove the click listener from the same view; the other *View fields serve
   * the same purpose.
   */
  public View ivReturnView;

  public View rcaYxView;

  public View rcaBjyView;

  public View rcaShareView;

  public View rcaSaveView;

  @UiThread
  public RecordChangerActivity_ViewBinding(final RecordChangerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw if the id is absent from source or the view is not of
    // the requested type, with the quoted description in the message, so a layout change that
    // drops or retypes one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageButton.class);
    ivReturnView = view;
    // Every clickable view routes to the same onViewClicked, so the activity has to tell them
    // apart by the view it receives; the debouncing listener keeps a rapid double tap from
    // delivering two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wave view and both lists get no listener, so no View reference is saved for them.
    target.voiceWaveView = Utils.findRequiredViewAsType(source, R.id.waveform, "field 'voiceWaveView'", VoiceWaveView.class);
    view = Utils.findRequiredView(source, R.id.rv_yx, "field 'rcaYx' and method 'onViewClicked'");
    target.rcaYx = Utils.castView(view, R.id.rv_yx, "field 'rcaYx'", TextView.class);
    rcaYxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_bjy, "field 'rcaBjy' and method 'onViewClicked'");
    target.rcaBjy = Utils.castView(view, R.id.rv_bjy, "field 'rcaBjy'", TextView.class);
    rcaBjyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcaRlv = Utils.findRequiredViewAsType(source, R.id.rca_rlv, "field 'rcaRlv'", RecyclerView.class);
    target.rcaRlv2 = Utils.findRequiredViewAsType(source, R.id.rca_rlv2, "field 'rcaRlv2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rv_share, "field 'rcaShare' and method 'onViewClicked'");
    target.rcaShare = Utils.castView(view, R.id.rv_share, "field 'rcaShare'", TextView.class);
    rcaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_save, "field 'rcaSave' and method 'onViewClicked'");
    target.rcaSave = Utils.castView(view, R.id.rv_save, "field 'rcaSave'", TextView.class);
    rcaSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordChangerActivity target = this.target;
    // Copying the field to a local and nulling it before any clearing makes a repeated unbind
    // throw here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.voiceWaveView = null;
    target.rcaYx = null;
    target.rcaBjy = null;
    target.rcaRlv = null;
    target.rcaRlv2 = null;
    target.rcaShare = null;
    target.rcaSave = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer keep the activity reachable.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    rcaYxView.setOnClickListener(null);
    rcaYxView = null;
    rcaBjyView.setOnClickListener(null);
    rcaBjyView = null;
    rcaShareView.setOnClickListener(null);
    rcaShareView = null;
    rcaSaveView.setOnClickListener(null);
    rcaSaveView = null;
  }
}
