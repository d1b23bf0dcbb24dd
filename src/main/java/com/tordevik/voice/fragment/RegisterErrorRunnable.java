package com.tordevik.voice.fragment;

import com.hyphenate.helpdesk.easeui.widget.ToastHelper;

/**
 * Hides the progress dialog, then either logs in on code 203 or shows a network-unavailable toast
 * for any other code.
 */
class RegisterErrorRunnable implements Runnable {
    private final RegisterCallback callback;
    private final int errorCode;

    RegisterErrorRunnable(RegisterCallback registerCallback, int errorCode) {
        this.callback = registerCallback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (callback.fragment.chatProgressDialog != null && callback.fragment.chatProgressDialog.isShowing()) {
            callback.fragment.chatProgressDialog.dismiss();
        }
        // 203: the account already exists. Logging in with this registration's password succeeds
        // only for an account this device registered.
        if (this.errorCode == 203) {
            callback.fragment.loginChatClient(callback.username, callback.password);
        } else {
            ToastHelper.show(callback.fragment.context, "网络不可用，请稍后再试！");
        }
    }
}
