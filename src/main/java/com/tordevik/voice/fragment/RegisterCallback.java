package com.tordevik.voice.fragment;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Passes the registration result to the UI thread. On success it logs in with the new name.
 */
class RegisterCallback implements Callback {
    final MyFragment fragment;
    final String username;

    RegisterCallback(MyFragment fragment, String name) {
        this.fragment = fragment;
        this.username = name;
    }

    @Override
    public void onSuccess() {
        fragment.getActivity().runOnUiThread(new LoginSuccessRunnable(this));
    }

    @Override
    public void onError(int code, String msg) {
        fragment.getActivity().runOnUiThread(new RegisterErrorRunnable(this, code));
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
