package com.tordevik.voice.fragment;

import android.app.Activity;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Passes the registration result to the UI thread. On success it logs in with the new name and
 * its password. Once the user has left the screen the answer is dropped.
 */
class RegisterCallback implements Callback {
    final MyFragment fragment;
    final String username;
    final String password;

    RegisterCallback(MyFragment fragment, String name, String password) {
        this.fragment = fragment;
        this.username = name;
        this.password = password;
    }

    @Override
    public void onSuccess() {
        Activity activity = fragment.getActivity();
        if (activity != null) activity.runOnUiThread(new LoginSuccessRunnable(this));
    }

    @Override
    public void onError(int code, String msg) {
        Activity activity = fragment.getActivity();
        if (activity != null) activity.runOnUiThread(new RegisterErrorRunnable(this, code));
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
