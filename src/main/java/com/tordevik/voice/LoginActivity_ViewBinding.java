/*
 * Fills LoginActivity's five view fields from the given root view and routes clicks on the close,
 * login and guest buttons to its single onClick(View), which switches on the clicked id. unbind
 * reverses this by nulling the fields and removing the three click listeners; a second call throws
 * because the first already cleared target.
 */
package com.tordevik.voice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View viewFinish;

  public View viewLogin;

  public View viewYouke;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not the
    // expected type, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageButton.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClick can tell the three buttons apart by getId.
        target.onClick(p0);
      }
    });
    // The two text fields get no listener; their text is read only when the login button is
    // clicked.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youke, "field 'youke' and method 'onClick'");
    target.youke = Utils.castView(view, R.id.youke, "field 'youke'", Button.class);
    viewYouke = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.name = null;
    target.pass = null;
    target.login = null;
    target.youke = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewYouke.setOnClickListener(null);
    viewYouke = null;
  }
}
