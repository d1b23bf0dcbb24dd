package com.tordevik.voice.fragment;

/**
 * Logs in with the just-registered name and the password it was registered with.
 */
class LoginSuccessRunnable implements Runnable {
    private final RegisterCallback callback;

    LoginSuccessRunnable(RegisterCallback registerCallback) {
        this.callback = registerCallback;
    }

    @Override
    public void run() {
        callback.fragment.loginChatClient(callback.username, callback.password);
    }
}
